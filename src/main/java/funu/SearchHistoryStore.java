package funu;

import com.talnero.search.bean.MiddlePage$SearchHistoryItemBean;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryStore {
    public static List<MiddlePage$SearchHistoryItemBean> items = new ArrayList<>();
    /**
     * Queues a "search_delete_item" task for each item, then clears the list, so a second flush
     * queues nothing.
     */
    public static void flush(){
        for (int i = 0; i < items.size(); i++) {
            MiddlePage$SearchHistoryItemBean item = items.get(i);
            TaskScheduler.execute(new SearchHistoryTask("search_delete_item",item));
        }
        items.clear();
    }
}
