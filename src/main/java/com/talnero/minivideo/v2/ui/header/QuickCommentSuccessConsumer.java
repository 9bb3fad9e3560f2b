/*
 * Success callback for a quick-comment request. A non-null comment bumps the item's comment count
 * and broadcasts the old and new counts. It then delivers the comment to the landscape layer or to
 * the detail activity's event model, shows a toast, reports success with the elapsed time, and may
 * show a post-settings tip. A null comment is reported as a failure.
 */
package com.talnero.minivideo.v2.ui.header;

import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.talnero.minivideo.helper.CommentCountManager;
import com.talnero.minivideo.ui.DetailFeedListActivity;
import com.talnero.minivideo.v2.vm.EventViewModel;
import com.talnero.post.PostSettingsHelper;

import funu.Comment2;
import funu.Consumer;

import java.util.concurrent.atomic.AtomicLong;

import video.watchit.R;

class QuickCommentSuccessConsumer implements Consumer<Comment2> {
    final ImmersiveVideoHolder holder;
    final String actionName;
    final AtomicLong startTime;
    final boolean fromDetail;

    QuickCommentSuccessConsumer(ImmersiveVideoHolder holder, String actionName, AtomicLong startTime, boolean fromDetail) {
        this.holder = holder;
        this.actionName = actionName;
        this.startTime = startTime;
        this.fromDetail = fromDetail;
    }

    @Override
    public void accept(Comment2 comment2) throws Exception {
        if (comment2 != null) {
            // The old count is captured before the increment so the change notice carries both,
            // for example 4 then 5. The cast truncates the long count to int.
            int count = (int) holder.item.getCommentCount();
            holder.item.setCommentCount(holder.item.getCommentCount() + 1);
            CommentCountManager.getInstance().notifyCommentChange(holder.item.getContentId(), count, count + 1, comment2, false);
            if (holder.isLandscape()) {
                holder.currentLayer.addComment(comment2);
            } else if (holder.getContext() instanceof DetailFeedListActivity) {
                ViewModelProvider viewModelProvider = new ViewModelProvider(
                        (DetailFeedListActivity) holder.getContext());
                EventViewModel eventModel = viewModelProvider.get(EventViewModel.class);
                eventModel.getSendQuickCommentSuccess().setValue(comment2);
            }

            com.talnero.core.utils.ui.ToastUtils.showToastRes(R.string.g_, 0);
            holder.reportRequestResult(actionName, SystemClock.elapsedRealtime() - startTime.get(), null, fromDetail);
            if (holder.getContext() instanceof FragmentActivity) {
                PostSettingsHelper.showTip((FragmentActivity) holder.getContext());
            }
        } else {
            // A null result still ends the timing and is reported with an IllegalStateException
            // that has an empty message.
            holder.reportRequestResult(actionName, SystemClock.elapsedRealtime() - startTime.get(), new IllegalStateException(""), fromDetail);
        }
    }
}
