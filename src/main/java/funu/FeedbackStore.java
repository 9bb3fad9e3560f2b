/*
 * Storage contract for feedback sessions and their messages: sessions are looked up by id or
 * listed from an offset, counted, saved in bulk and updated, while messages are listed per
 * session, counted, added to a session and given new send statuses.
 */
package funu;

import com.talnero.sdkfeedback.model.FeedbackMessage;
import com.talnero.sdkfeedback.model.FeedbackSession;

import java.util.List;

public interface FeedbackStore {

    FeedbackSession getSession(String sid);

    List<FeedbackSession> getSessions(int offset);

    int getSessionCount();

    List<FeedbackMessage> getMessages(String sid);

    int getMessageCount();

    void saveSessions(int count, List<FeedbackSession> sessions);

    void updateStatus(FeedbackMessage message, FeedbackMessage.SendStatus status);

    List<FeedbackMessage> addMessages(FeedbackSession session, List<FeedbackMessage> messages);

    void updateSession(FeedbackSession session);
}
