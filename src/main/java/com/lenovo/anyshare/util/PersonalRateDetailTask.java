/*
 * Submits one "personal_rate" feedback message with a type id and extra info on the executor's
 * worker thread. When the server returns both a session and a message, the session is stored with
 * feedback type 0. The message is stored as SENT under the random local id that was sent with it.
 * The callback logs success, or failure with the exception message.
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

final class PersonalRateDetailTask extends TaskExecutor.Task {

    final Integer typeId;
    final String extraInfo;
    final String content;

    PersonalRateDetailTask(String content, Integer typeId, String extraInfo) {
        this.content = content;
        this.typeId = typeId;
        this.extraInfo = extraInfo;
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
        // The same UUID goes into the request and later becomes the message's local id, so the
        // stored copy matches the submitted one.
        String str = UUID.randomUUID().toString();
        Pair pair = FeedbackApi.submitFeedback("personal_rate", "help_trans", this.content, null, null, str, null, this.typeId, this.extraInfo, false);
        // If either half is null nothing is stored locally, yet the callback still logs success
        // because no exception was thrown.
        if (pair.first != null && pair.second != null) {
            FeedbackStore feedbackStore = FeedbackManager.getInstance();
            FeedbackSession feedbackSession = (FeedbackSession) pair.first;
            // Set before updateSession so that the stored session carries type 0.
            feedbackSession.setFeedbackType(0);
            feedbackStore.updateSession((FeedbackSession) pair.first);
            FeedbackMessage feedbackMessage = (FeedbackMessage) pair.second;
            feedbackMessage.setLocalId(str);
            // The status is set on the object and also passed to updateStatus, so the message and
            // the store agree.
            feedbackMessage.setSendStatus(FeedbackMessage.SendStatus.SENT);
            feedbackStore.updateStatus(feedbackMessage, FeedbackMessage.SendStatus.SENT);
        }
    }
}
