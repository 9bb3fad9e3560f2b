/*
 * Orders feedback messages by update timestamp, oldest first, returning -1, 0 or 1 from the sign
 * of the long difference.
 */
package funu;

import com.talnero.sdkfeedback.model.FeedbackMessage;

import java.util.Comparator;

class FeedbackTimeComparator implements Comparator<FeedbackMessage> {
    final AbstractRequestHandler handler;

    FeedbackTimeComparator(AbstractRequestHandler abstractRequestHandler) {
        this.handler = abstractRequestHandler;
    }

    @Override
    public int compare(FeedbackMessage message, FeedbackMessage message2) {
        long delta = message.getUpdateTimestamp() - message2.getUpdateTimestamp();
        if (delta == 0) {
            return 0;
        }
        if (delta < 0) {
            return -1;
        }
        return 1;
    }
}
