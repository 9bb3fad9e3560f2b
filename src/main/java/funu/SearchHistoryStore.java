package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;
import com.talnero.search.bean.MiddlePage;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The search words kept on the device, in the "search_store" settings: the words the user
 * searched, newest first, and the last list of words that the server gave (SearchRmi's trending
 * words). Both are lists of SearchRecTypes, kept as their JSON.
 */
public class SearchHistoryStore {
    public static List<MiddlePage.SearchHistoryItemBean> items = new ArrayList<>();

    private static final String KEY_HISTORY = "search_history";
    private static final String KEY_SAVED = "saved_words";

    private static volatile SearchHistoryStore instance;

    private final Settings settings = new Settings(AppContext.getContext(), "search_store");

    public static SearchHistoryStore getInstance() {
        if (instance == null) {
            synchronized (SearchHistoryStore.class) {
                if (instance == null) {
                    instance = new SearchHistoryStore();
                }
            }
        }
        return instance;
    }

    /**
     * Queues a "search_delete_item" task for each item, then clears the list, so a second flush
     * queues nothing.
     */
    public static void flush(){
        for (int i = 0; i < items.size(); i++) {
            MiddlePage.SearchHistoryItemBean item = items.get(i);
            TaskScheduler.execute(new SearchHistoryTask("search_delete_item",item));
        }
        items.clear();
    }

    /** Keeps the word as the newest; an older entry with the same word and module goes. */
    public synchronized void addHistory(SearchRecTypes word) {
        List<SearchRecTypes> history = read(KEY_HISTORY);
        remove(history, word.getText(), word.getModule());
        history.add(0, word);
        write(KEY_HISTORY, history);
    }

    /** The words the user searched, newest first. */
    public synchronized List<SearchRecTypes> getHistory() {
        return read(KEY_HISTORY);
    }

    public synchronized void deleteHistory(String text, String module) {
        List<SearchRecTypes> history = read(KEY_HISTORY);
        if (remove(history, text, module)) {
            write(KEY_HISTORY, history);
        }
    }

    /** Drops every kept word of the module. */
    public static void clearHistory(String module) {
        SearchHistoryStore store = getInstance();
        synchronized (store) {
            List<SearchRecTypes> history = store.read(KEY_HISTORY);
            for (Iterator<SearchRecTypes> it = history.iterator(); it.hasNext(); ) {
                if (it.next().getModule().equals(module == null ? "" : module)) {
                    it.remove();
                }
            }
            store.write(KEY_HISTORY, history);
        }
    }

    /** Replaces the kept server list with this one. */
    public synchronized void save(List<SearchRecTypes> words) {
        write(KEY_SAVED, words);
    }

    public synchronized List<SearchRecTypes> getAll() {
        return read(KEY_SAVED);
    }

    public synchronized void clear() {
        settings.remove(KEY_SAVED);
    }

    private static boolean remove(List<SearchRecTypes> words, String text, String module) {
        boolean removed = false;
        for (Iterator<SearchRecTypes> it = words.iterator(); it.hasNext(); ) {
            SearchRecTypes word = it.next();
            if (word.getText().equals(text) && word.getModule().equals(module == null ? "" : module)) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    private List<SearchRecTypes> read(String key) {
        List<SearchRecTypes> words = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(settings.get(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                words.add(new SearchRecTypes(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            settings.remove(key);
        }
        return words;
    }

    private void write(String key, List<SearchRecTypes> words) {
        JSONArray array = new JSONArray();
        for (SearchRecTypes word : words) {
            array.put(word.toJSON());
        }
        settings.set(key, array.toString());
    }
}
