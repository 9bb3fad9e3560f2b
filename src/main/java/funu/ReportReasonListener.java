package funu;

import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.widget.dialog.base.OnOkListener;

import io.reactivex.disposables.Disposable;
import video.watchit.R;

/**
 * Sends the report of a comment once a reason has been chosen in the report dialog; the result
 * and the time it took are reported as stats.
 */
class ReportReasonListener implements OnOkListener<Integer> {
    final CommentPresenter presenter;
    final Comment2 comment;
    long startTime;

    ReportReasonListener(CommentPresenter presenter, Comment2 comment) {
        this.presenter = presenter;
        this.comment = comment;
    }

    @Override
    public void onOk(Integer reasonIndex) {
        Disposable disposable = presenter.repository.deleteItem(comment.id, CommentPresenter.REPORT_REASONS[reasonIndex])
                .doOnSubscribe(new ElapsedTimeConsumer(this))
                .subscribe(new CommentReportConsumer(this, reasonIndex), new CommentErrorReporter(this, reasonIndex));
        presenter.disposables.add(disposable);
        ToastUtils.show(R.string.aga, 0);
    }
}
