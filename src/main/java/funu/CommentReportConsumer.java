/*
 * Sends a "report" stats event for a comment when a report reason is chosen, read through the view
 * holder's presenter. Nothing is sent while the presenter has no comment view. The event carries
 * the comment's content, type, own and parent ids, the chosen reason text and the time since the
 * holder's start.
 */
package funu;

import android.os.SystemClock;

import com.lenovo.anyshare.main.stats.bean.StatsEvent;

import java.util.HashMap;
import java.util.Map;

class CommentReportConsumer implements Consumer<Object> {

    CommentReportConsumer(final ReportReasonListener viewHolder, Integer reportIndex) {
        this.viewHolder = viewHolder;
        this.reportIndex = reportIndex;
    }

    final Integer reportIndex;
    final ReportReasonListener viewHolder;

    @Override
    public void accept(Object v) throws Exception {
        if (viewHolder.presenter.commentView != null) {
            StatsEvent.Builder builder = new StatsEvent.Builder();

            // Only a context that implements StatsTracker is attached as the event's tracker.
            if (viewHolder.presenter.commentView.getContext() instanceof com.talnero.core.stats.StatsTracker) {
                builder.setStatsTracker((com.talnero.core.stats.StatsTracker) viewHolder.presenter.commentView.getContext());
            }

            int itemPosition = viewHolder.presenter.commentView.getAdapterPosition(viewHolder.comment);
            PveStatsBuilder pveBuilder = viewHolder.presenter.commentView.getPVEBuilder();
            // The event name is the view's PVE path with the comment's adapter position appended,
            // e.g. "/comment/3".
            pveBuilder.append("/comment/" + itemPosition);
            builder.setEventName(pveBuilder.build());

            Map<String, Object> extras = new HashMap<>();
            extras.put("content_id", viewHolder.comment.itemId);
            extras.put("item_type", viewHolder.comment.itemType);
            extras.put("comment_id", viewHolder.comment.id);
            extras.put("parent_comment_id", viewHolder.comment.parentId);
            builder.setExtras(extras);

            builder.setSource("report");
            builder.setPageName("200");
            // The item id field holds elapsed milliseconds since viewHolder.startTime as text,
            // e.g. 1500; elapsedRealtime is not affected by wall-clock changes.
            builder.setItemId(String.valueOf(SystemClock.elapsedRealtime() - viewHolder.startTime));
            builder.setPortal("OK");
            // reportIndex is unboxed here, so null throws NullPointerException, and it must be a
            // valid index into REPORT_REASONS.
            builder.setTarget(CommentPresenter.REPORT_REASONS[reportIndex]);
            StatsReporter.report(builder.build());
        }
    }
}
