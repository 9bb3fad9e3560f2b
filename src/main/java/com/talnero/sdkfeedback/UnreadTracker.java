package com.talnero.sdkfeedback;

import com.talnero.sdkfeedback.model.FeedbackSession;

import funu.LoginManager;
import funu.TaskExecutor;

import java.util.List;

/**
 * Whether the help desk has answered the user's feedback: loads the sessions from the server and
 * keeps their unread state in FeedbackUnreadManager, whose listeners (the person center's
 * feedback tip) show it. Payment feedback (type 1) is counted apart.
 */
public class UnreadTracker {
    private static final UnreadTracker instance = new UnreadTracker();
    private volatile boolean loading;

    public static UnreadTracker getInstance() {
        return instance;
    }

    /** Loads the state unless a load runs; only a signed-in user has feedback. */
    public void requestLoad(boolean force) {
        if ((loading && !force) || !LoginManager.isLogin()) {
            return;
        }
        loading = true;
        TaskExecutor.execute(new TaskExecutor.Task("feedback_unread") {
            private boolean feedbackUnread;
            private boolean paymentUnread;

            @Override
            public void execute() throws Exception {
                List<FeedbackSession> sessions = FeedbackRepository.getInstance().loadSessions();
                for (FeedbackSession session : sessions) {
                    if (session.isUnread()) {
                        if (session.getFeedbackType() == 1) {
                            paymentUnread = true;
                        } else {
                            feedbackUnread = true;
                        }
                    }
                }
            }

            @Override
            public void callback(Exception e) {
                loading = false;
                if (e == null) {
                    FeedbackUnreadManager.getInstance().setUnread(feedbackUnread, paymentUnread);
                }
            }
        });
    }

    public boolean hasUnread() {
        return FeedbackUnreadManager.getInstance().isFeedbackUnread();
    }

    public boolean isPaymentUnread() {
        return FeedbackUnreadManager.getInstance().isPaymentUnread();
    }
}
