package funu;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.talnero.rateui.GradeCustomDialogFragment;
import com.talnero.sdkfeedback.FeedbackUnreadManager;
import com.talnero.sdkfeedback.api.FeedbackApi;

import java.util.UUID;

/**
 * The implementation that RouteRegistry registers for {@link FeedbackService}: the rating dialog
 * as the evaluate guide, the feedback kept for the signed-in user cleared, and a playback error
 * sent as a feedback ("feedback_create", portal "player_error") without a page.
 */
public class FeedbackServiceImpl implements FeedbackService {

    /** Shows the rating dialog over an activity that can hold it. */
    @Override
    public void showGuideEvaluateDialog(Context context) {
        if (context instanceof FragmentActivity) {
            new GradeCustomDialogFragment().safeShow(((FragmentActivity) context).getSupportFragmentManager(), "guideEvaluate");
        }
    }

    @Override
    public boolean isPresetHelp(Context context, String feedbackHelpId) {
        return false;
    }

    /** Drops the kept sessions and messages and the unread answer that the person center shows. */
    @Override
    public void clearFeedback() {
        FeedbackManager.getInstance().clear();
        FeedbackUnreadManager.getInstance().setUnread(false, false);
    }

    @Override
    public void onPlayerErrorFeedbackClick(final String msg) {
        TaskExecutor.execute(new TaskExecutor.Task("player_error_feedback") {
            @Override
            public void execute() throws Exception {
                FeedbackApi.submitFeedback("player_error", null, msg, null, null, UUID.randomUUID().toString(), null, null, null, false);
            }
        });
    }
}
