package funu;

import com.talnero.search.bean.MiddlePage;

/**
 * Deletes one searched word (the item's word under its module) from the kept history, off the
 * main thread.
 */
class SearchHistoryTask extends TaskExecutor.NamedTask {
    final MiddlePage.SearchHistoryItemBean item;

    SearchHistoryTask(String name, MiddlePage.SearchHistoryItemBean item) {
        super(name);
        this.item = item;
    }

    @Override
    public void execute() {
        SearchHistoryStore.getInstance().deleteHistory(item.getSearchWord(), item.getModule());
    }
}
