/*
 * Static facade over a FeedbackService that is looked up from ServiceRouter under a fixed path.
 * Each public method does nothing, or returns false, when the lookup yields null, so callers need
 * no null check.
 */
package funu;

import android.content.Context;

public class FeedbackHelper {

    public static void showEvaluateGuide(Context context) {
        FeedbackService feedbackService = getFeedbackService();
        if (feedbackService != null) {
            feedbackService.showGuideEvaluateDialog(context);
        }
    }

    /**
     * The lookup is not cached, so each helper call asks the router again and sees a service
     * registered later.
     */
    private static FeedbackService getFeedbackService() {
        return ServiceRouter.getInstance().getService("/feedback/service/feedback",
                FeedbackService.class);
    }

    public static boolean isPresetHelp(Context context, String feedbackHelpId) {
        FeedbackService feedbackService = getFeedbackService();
        if (feedbackService != null) {
            return feedbackService.isPresetHelp(context, feedbackHelpId);
        }

        // When no feedback service is available, no help id counts as preset.
        return false;
    }

    public static void clearFeedback() {
        FeedbackService feedbackService = getFeedbackService();
        if (feedbackService != null) {
            feedbackService.clearFeedback();
        }
    }

    public static void onPlayerErrorFeedback(String msg) {
        FeedbackService feedbackService = getFeedbackService();
        if (feedbackService != null) {
            feedbackService.onPlayerErrorFeedbackClick(msg);
        }
    }

}
