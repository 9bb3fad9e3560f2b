/*
 * Handles OK on the comment report dialog. The chosen Int index selects a reason from
 * CommentPresenter.REPORT_REASONS, the view model files the report with the post and the comment's
 * position, and a toast confirms. Without a context, nothing happens.
 */
package funu

import com.talnero.core.utils.ui.ToastHelper
import com.talnero.widget.dialog.base.OnOkListener
import video.watchit.R

class ReportOptionListener<T>(
    private val presenter: CommentPresenter2,
    private val comment: Comment2
) : OnOkListener<Any> {

    override fun onOk(t: Any?) {
        val feature = presenter.view
        val context = presenter.view.context ?: return
        presenter.viewModel.report(
            context,
            comment.id,
            CommentPresenter.REPORT_REASONS[t as Int],
            feature.postEntity,
            feature.getDataPosition(comment),
            comment
        )
        ToastHelper.showText(context.getString(R.string.aga), 0)
    }

}
