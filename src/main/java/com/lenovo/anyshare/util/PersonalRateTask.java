/*
 * Submits one "personal_rate" message with only its text on the worker thread. When the server
 * returns both a session and a message, it stores them locally: the session with feedback type 0,
 * the message as SENT under the UUID sent with it. The callback logs success or failure.
 */
package com.lenovo.anyshare.util;

import androidx.core.util.Pair;

import com.talnero.sdkfeedback.api.FeedbackApi;
import com.talnero.sdkfeedback.model.FeedbackMessage;
import com.talnero.sdkfeedback.model.FeedbackSession;

import funu.EventLogger;
import funu.FeedbackManager;
import funu.FeedbackStore;
import funu.TaskExecutor;

import java.util.UUID;

final class PersonalRateTask extends TaskExecutor.Task {

    final String content;

    PersonalRateTask(String content) {
        this.content = content;
    }

    @Override
    public void callback(Exception e) {
        if (e == null) {
            EventLogger.logEvent("personal_rate", "success", null);
        } else {
            EventLogger.logEvent("personal_rate", "failed", e.getMessage());
        }
    }

    @Override
    public void execute() throws Exception {
        String str = UUID.randomUUID().toString();
        // The type id and extra info are passed as null, unlike the detail task.
        Pair pair = FeedbackApi.submitFeedback("personal_rate", "help_trans", this.content, null, null, str, null, null, null, false);
        // A null half skips local storage, but since nothing throws, the callback still logs
        // success.
        if (pair.first != null && pair.second != null) {
            FeedbackStore feedbackStore = FeedbackManager.getInstance();
            FeedbackSession feedbackSession = (FeedbackSession) pair.first;
            feedbackSession.setFeedbackType(0);
            feedbackStore.updateSession((FeedbackSession) pair.first);
            FeedbackMessage feedbackMessage = (FeedbackMessage) pair.second;
            feedbackMessage.setLocalId(str);
            feedbackMessage.setSendStatus(FeedbackMessage.SendStatus.SENT);
            feedbackStore.updateStatus(feedbackMessage, FeedbackMessage.SendStatus.SENT);
        }
    }
}
