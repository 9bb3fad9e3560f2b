package com.talnero.sdkfeedback;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unread replies to the user's feedback and payment feedback, kept in the "feedback_unread"
 * settings. A listener is told the current state as soon as it is added.
 */
public class FeedbackUnreadManager {
    public interface OnFeedbackUnreadListener {
        void onFeedbackUnreadChanged(boolean feedbackUnread, boolean paymentUnread);
    }

    private final Settings settings = new Settings(AppContext.get(), "feedback_unread");
    private final List<OnFeedbackUnreadListener> listeners = new CopyOnWriteArrayList<>();

    public static FeedbackUnreadManager getInstance() {
        return Holder.instance;
    }

    public void addListener(OnFeedbackUnreadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        listener.onFeedbackUnreadChanged(settings.getBoolean("feedback", false), settings.getBoolean("payment", false));
    }

    public void removeListener(OnFeedbackUnreadListener listener) {
        listeners.remove(listener);
    }

    /** Keeps the unread state and tells the listeners. */
    public void setUnread(boolean feedbackUnread, boolean paymentUnread) {
        settings.setBoolean("feedback", feedbackUnread);
        settings.setBoolean("payment", paymentUnread);
        for (OnFeedbackUnreadListener listener : listeners) {
            listener.onFeedbackUnreadChanged(feedbackUnread, paymentUnread);
        }
    }

    public boolean isFeedbackUnread() {
        return settings.getBoolean("feedback", false);
    }

    public boolean isPaymentUnread() {
        return settings.getBoolean("payment", false);
    }

    private static class Holder {
        private static final FeedbackUnreadManager instance = new FeedbackUnreadManager();
    }
}
