package funu;

import android.os.SystemClock;
import android.text.TextUtils;

import com.lenovo.anyshare.main.stats.bean.StatsEvent;
import com.talnero.core.stats.PageInfo;
import com.talnero.net.rmframework.client.MobileClientException;

import java.util.HashMap;

/**
 * Sends a stats event when a comment report request fails. Nothing is sent while commentView is
 * null.
 */
class CommentErrorReporter implements ThrowingConsumer<Throwable> {
    final CommentItemHolder owner;
    final Integer typeIndex;

    CommentErrorReporter(CommentItemHolder commentItemHolder,Integer num) {
        owner = commentItemHolder;
        typeIndex = num;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {

        if (owner.outer.commentView != null) {


            StatsEvent.Builder builder = new StatsEvent.Builder();
            if (owner.outer.commentView.getContext() instanceof PageInfo) {
                builder.setStatsTracker((PageInfo) owner.outer.commentView.getContext());
            }
            int adapterPosition = owner.outer.commentView.getAdapterPosition(owner.comment);

            PveStatsBuilder pVEBuilder = owner.outer.commentView.getPVEBuilder();

            pVEBuilder.append("/comment/" + adapterPosition);
            builder.setPve(pVEBuilder.build());
            HashMap hashMap = new HashMap();
            hashMap.put("content_id", owner.comment.contentId);
            hashMap.put("item_type", owner.comment.itemType);
            hashMap.put("comment_id", owner.comment.commentId);
            hashMap.put("parent_comment_id", owner.comment.parentCommentId);
            builder.setExtras(hashMap);

            // The page name carries the MobileClientException error code, or -1 for any other
            // throwable.
            builder.setPageName(String.valueOf(throwable instanceof MobileClientException ? ((MobileClientException) throwable).error : -1));

            // The item id carries the milliseconds since startTime. For example, starting at 1000
            // and failing at 1350 gives "350".
            builder.setItemId(String.valueOf(SystemClock.elapsedRealtime() - owner.startTime));

            builder.setPortal(TextUtils.isEmpty(throwable.getMessage()) ? "ERROR" : throwable.getMessage());
           
            // typeIndex must be a valid index into REPORT_REASONS. A null value fails when it is
            // unboxed.
            builder.setTarget(CommentPresenter.REPORT_REASONS[typeIndex]);
            builder.setSource("report");

            StatsReporter.report(builder.build());
        }
    }
}
