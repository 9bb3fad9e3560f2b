/*
 * Turns a throwable passed to this consumer into a stats event about a comment report. Nothing is
 * sent unless the owner's presenter still has a comment view. Generic event fields carry the
 * details. The page name holds the MobileClientException error code, or -1 for other throwables.
 * The item id holds milliseconds since the owner's startTime, the portal holds the message or
 * "ERROR", and the target holds the report reason.
 */
package funu;

import android.os.SystemClock;
import android.text.TextUtils;

import com.lenovo.anyshare.main.stats.bean.StatsEvent;
import com.talnero.core.stats.PageInfo;
import com.talnero.net.rmframework.client.MobileClientException;

import java.util.HashMap;

class CommentErrorReporter implements Consumer<Throwable> {
    final ReportReasonListener owner;
    final Integer typeIndex;

    CommentErrorReporter(ReportReasonListener commentItemHolder,Integer num) {
        owner = commentItemHolder;
        typeIndex = num;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {

        if (owner.presenter.commentView != null) {


            StatsEvent.Builder builder = new StatsEvent.Builder();
            if (owner.presenter.commentView.getContext() instanceof PageInfo) {
                builder.setStatsTracker((PageInfo) owner.presenter.commentView.getContext());
            }
            int adapterPosition = owner.presenter.commentView.getAdapterPosition(owner.comment);

            PveStatsBuilder pVEBuilder = owner.presenter.commentView.getPVEBuilder();

            // Builds the event name by appending /comment/<adapter position> to the view's own
            // path builder.
            pVEBuilder.append("/comment/" + adapterPosition);
            builder.setEventName(pVEBuilder.build());
            HashMap hashMap = new HashMap();
            hashMap.put("content_id", owner.comment.itemId);
            hashMap.put("item_type", owner.comment.itemType);
            hashMap.put("comment_id", owner.comment.id);
            hashMap.put("parent_comment_id", owner.comment.parentId);
            builder.setExtras(hashMap);

            builder.setPageName(String.valueOf(throwable instanceof MobileClientException ? ((MobileClientException) throwable).error : -1));

            builder.setItemId(String.valueOf(SystemClock.elapsedRealtime() - owner.startTime));

            builder.setPortal(TextUtils.isEmpty(throwable.getMessage()) ? "ERROR" : throwable.getMessage());
           
            // typeIndex must be non-null and a valid index into REPORT_REASONS; otherwise unboxing
            // or the array access throws out of accept.
            builder.setTarget(CommentPresenter.REPORT_REASONS[typeIndex]);
            builder.setSource("report");

            StatsReporter.report(builder.build());
        }
    }
}
