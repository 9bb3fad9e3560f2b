/*
 * Keeps one shared in-memory list of search hot words, filled first from locally stored searches
 * and then, once the saved remote load time is old enough, from a remote fetch. A
 * LocalRemoteLoader calls loadLocal or loadRemoteData and reports back through onLocalResponse or
 * onRemoteResponse; each response may replace the list, regroups it by category and pushes it to
 * every registered listener. Two atomic flags stop a second local or remote load from starting
 * while one is running. A language_change event hands the manager to an InitTask2 on TaskExecutor.
 */
package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.rmi.SearchRmi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class HotWordManager implements FeedFragmentView, CallbackLoader.Callback2<List<SearchRecTypes>>, RemoteCallbackLoader.Callback<List<SearchRecTypes>> {
    /**
     * Null when action bar search is disabled at construction; load and loadRemote then return
     * without doing anything.
     */
    LocalRemoteLoader<List<SearchRecTypes>> loader;
    private final AtomicBoolean localLoading;
    private final AtomicBoolean remoteLoading;
    /**
     * Listeners get this list itself, not a copy, so a listener holding it sees every later clear
     * and refill.
     */
    private final List<SearchRecTypes> hotWords;
    private final HashMap<String, List<SearchRecTypes>> groupedHotWords;
    private final List<HotWordListener> listeners;
    private boolean localLoaded;

    public interface HotWordListener {
        void onHotWordsLoaded(List<SearchRecTypes> list);
    }

    /**
     * Holder idiom: the instance, and with it the event registration in the constructor, is
     * created on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final HotWordManager INSTANCE = new HotWordManager();
    }

    private long getLastLoadTime() {
        return Prefs.getLong4("search_hot_word_load_key", 0L);
    }

    private static boolean isSearchEnabled() {
        return SearchEngineManager.isActionBarSearchEnabled(AppContext.get());
    }

    private long getLoadInterval() {
        return ConfigHelper.getLong(AppContext.get(), "hot_word_load_interval", 36000000L);
    }

    /**
     * Called only after a remote fetch returns a non-empty list, so an empty or failed fetch
     * leaves the next local response free to try the remote load again.
     */
    void saveLoadTime(long loadTime) {
        Prefs.putLong("search_hot_word_load_key", loadTime);
    }

    /**
     * Clears the flags and the list but keeps groupedHotWords and the listeners; clear() also
     * drops the listeners.
     */
    final void reset() {
        this.localLoaded = false;
        this.localLoading.set(false);
        this.remoteLoading.set(false);
        this.hotWords.clear();
    }

    @Override
    public boolean isFragmentAdded() {
        return true;
    }

    /**
     * A listener added twice is kept once, so it is notified once per update.
     */
    public void addListener(HotWordListener hotWordListener) {
        if (this.listeners.contains(hotWordListener)) {
            return;
        }
        this.listeners.add(hotWordListener);
    }

    @Override
    public List<SearchRecTypes> loadLocal() throws Exception {
        Logger.debug("HotWordManager", "loadHotWord from Local");
        return SearchRmi.getStoredSearches();
    }

    @Override
    public List<SearchRecTypes> loadRemoteData() throws Exception {
        Logger.debug("HotWordManager", "loadHotWord remote");
        List<SearchRecTypes> fetchSearchHistory = SearchRmi.fetchSearchHistory();
        if (fetchSearchHistory != null && !fetchSearchHistory.isEmpty()) {
            saveLoadTime(System.currentTimeMillis());
        }
        return fetchSearchHistory;
    }

    public void clear() {
        reset();
        this.listeners.clear();
    }

    /**
     * Example: words w1, w2, w3 with categories a, b, a give {a: [w1, w3], b: [w2]}. Null or empty
     * input leaves the map empty.
     */
    private void buildGroups(List<SearchRecTypes> list) {
        this.groupedHotWords.clear();
        if (list == null || list.size() == 0) {
            return;
        }
        Iterator<SearchRecTypes> it = list.iterator();
        while (it.hasNext()) {
            SearchRecTypes hotWord = it.next();
            String category = hotWord.getCategory();
            List<SearchRecTypes> group = this.groupedHotWords.get(category);
            if (group == null) {
                group = new ArrayList<>();
            }
            group.add(hotWord);
            this.groupedHotWords.put(category, group);
        }
    }

    /**
     * Sends the cached list if it has words, or the empty list if a local load already finished
     * empty. While a local load is running it returns and lets onLocalResponse notify; otherwise
     * it starts the local load.
     */
    public void load() {
        LocalRemoteLoader<List<SearchRecTypes>> hotWordLoader = this.loader;
        if (hotWordLoader == null) {
            return;
        }
        if (this.hotWords != null && !this.hotWords.isEmpty()) {
            notifyListeners(this.hotWords);
        } else if (this.localLoaded) {
            notifyListeners(this.hotWords);
        } else if (this.localLoading.get()) {
        } else {
            this.localLoading.set(true);
            hotWordLoader.startLocalLoad();
        }
    }

    public void loadRemote() {
        LocalRemoteLoader<List<SearchRecTypes>> hotWordLoader = this.loader;
        if (hotWordLoader == null) {
            return;
        }
        if (this.remoteLoading.get()) {
            return;
        }
        this.remoteLoading.set(true);
        hotWordLoader.startRemoteLoad();
    }

    @Override
    public void onLocalResponse(List<SearchRecTypes> list) {
        Logger.debug("HotWordManager", "loadHotWord onLocalResponse");
        this.localLoaded = true;
        this.localLoading.set(false);
        // An empty local result keeps whatever list is already held instead of wiping it.
        if (list != null && !list.isEmpty()) {
            this.hotWords.clear();
            this.hotWords.addAll(list);
            buildGroups(this.hotWords);
        }
        notifyListeners(this.hotWords);
        // The saved time defaults to 0, so before any successful remote fetch the gap is the full
        // epoch time and a remote load starts; after that it runs once the configured interval,
        // 36000000 ms (10 hours) by default, has passed. Math.abs also starts a load when the
        // saved time lies ahead of the clock by at least the interval.
        if (Math.abs(System.currentTimeMillis() - getLastLoadTime()) >= getLoadInterval()) {
            loadRemote();
        }
    }

    public void onProfileChange() {
        Logger.info("HotWordManager", "PROFILE_CHANGE ::");
        TaskExecutor.execute(new InitTask2(this));
    }

    @Override
    public void onListenerChange(String event, Object arg) {
        Logger.debug("HotWordManager", "onListenerChange " + event);
        if ("language_change".equals(event)) {
            onProfileChange();
        }
    }

    @Override
    public void onRemoteResponse(List<SearchRecTypes> list, Throwable error) {
        this.remoteLoading.set(false);
        Logger.debug("HotWordManager", "loadHotWord remote size : " + (list == null ? " 0 " : String.valueOf(list.size())) + "\n" + error);
        // On error the held list is kept and sent again; on success it is replaced, even by an
        // empty result.
        if (error != null) {
            notifyListeners(this.hotWords);
            return;
        }
        this.hotWords.clear();
        if (list != null && !list.isEmpty()) {
            this.hotWords.addAll(list);
        }
        buildGroups(this.hotWords);
        notifyListeners(this.hotWords);
    }

    public void removeListener(HotWordListener hotWordListener) {
        this.listeners.remove(hotWordListener);
    }

    private void notifyListeners(List<SearchRecTypes> list) {
        for (HotWordListener hotWordListener : this.listeners) {
            hotWordListener.onHotWordsLoaded(list);
        }
    }

    private HotWordManager() {
        this.localLoading = new AtomicBoolean(false);
        this.remoteLoading = new AtomicBoolean(false);
        this.hotWords = new ArrayList<>();
        this.groupedHotWords = new HashMap<>();
        this.listeners = new ArrayList<>();
        this.localLoaded = false;
        // Without search enabled, neither the loader nor the language listener is set up for the
        // life of the singleton.
        if (isSearchEnabled()) {
            EventBus.getInstance().addListener("language_change", this);
            this.loader = new LocalRemoteLoader<>(this, this);
        }
    }

    public static HotWordManager getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
