package funu;

import com.talnero.search.bean.MiddlePage;
import com.talnero.search.bean.base.IChildBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the kept search history off the main thread and shows it on the start page.
 */
class HotwordClickTask extends TaskExecutor.Task {
    final HotSearchPresenter owner;
    final String engine;
    private final List<MiddlePage.SearchHistoryItemBean> historyItems = new ArrayList<>();

    HotwordClickTask(HotSearchPresenter owner, String engine) {
        this.owner = owner;
        this.engine = engine;
    }

    @Override
    public void execute() {
        for (SearchRecTypes word : SearchHistoryStore.getInstance().getHistory()) {
            MiddlePage.SearchHistoryItemBean item = new MiddlePage.SearchHistoryItemBean(word.getText(), word.getModule());
            item.setActionType(word.getActionType());
            item.setActionValue(word.getActionValue());
            item.setLang(word.getLang());
            // Marked as a history child, as SearchMiddlePageFragment.insertSearchHistory marks a new one.
            IChildBean.ChildInfo childInfo = new IChildBean.ChildInfo();
            childInfo.setType(1);
            item.setChildInfo(childInfo);
            historyItems.add(item);
        }
    }

    @Override
    public void callback(Exception e) {
        SearchHotView host = owner.fragmentHost;
        if (e == null && host != null) {
            host.updateSearchHistoryData(historyItems);
        }
    }
}
