package funu;

import android.content.Context;

/**
 * The feedback module's service, looked up through the router under "/feedback/service/feedback".
 */
public interface FeedbackService {
    void showGuideEvaluateDialog(Context context);

    boolean isPresetHelp(Context context, String feedbackHelpId);

    void clearFeedback();

    void onPlayerErrorFeedbackClick(String msg);
}
