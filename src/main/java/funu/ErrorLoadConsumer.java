/*
 * Handles a failed comment load: with no keyword it shows the error state and clears the footer,
 * otherwise it sets the footer to 1. In both cases it then reports a FAIL stats event tagged with
 * the page, whether any comments are shown and the network state.
 */
package funu;

import android.text.TextUtils;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetUtils;

class ErrorLoadConsumer implements Consumer<Throwable> {
    final CommentPresenter presenter;
    final String keyword;

    ErrorLoadConsumer(CommentPresenter presenter, String keyword) {
        this.presenter = presenter;
        this.keyword = keyword;
    }

    @Override
    public void accept(Throwable t) throws Exception {
        if (TextUtils.isEmpty(keyword)) {
            presenter.commentView.showError();
            presenter.commentView.updateFooterData(null);
        } else {
            presenter.commentView.updateFooterData(1);
        }
        // The page comes from pageCount, so page 2 gives the path /comment/popup-2.
        String page = String.valueOf(presenter.pageCount.get());
        ClickStatsBean bean = presenter.commentView.getStatsBean("/comment/popup-" + page);
        bean.page = page;
        bean.addExtra("has_comment", presenter.commentView.getAdapterItemCount() > 0 ? "1" : "0");
        bean.addExtra("load_result", "FAIL");
        bean.addExtra("has_net", !NetUtils.isConnected(AppContext.getContext()) ? "0" : "1");
        StatsReporter.report(bean);
    }
}
