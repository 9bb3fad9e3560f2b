package com.talnero.sdkfeedback;

import androidx.core.util.Pair;

import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.sdkfeedback.api.FeedbackApi;
import com.talnero.sdkfeedback.model.FeedbackMessage;
import com.talnero.sdkfeedback.model.FeedbackSession;

import funu.FeedbackManager;
import funu.FeedbackStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The feedback chat's sessions and messages: read from the server and kept in the app's feedback
 * store, and the user's messages sent into a session. A message is sending from its creation
 * until the server answers.
 */
public class FeedbackRepository {
    private static final FeedbackRepository instance = new FeedbackRepository();
    private final Set<String> sending = ConcurrentHashMap.newKeySet();
    private final Map<String, List<FeedbackMessage>> messages = new ConcurrentHashMap<>();

    public static FeedbackRepository getInstance() {
        return instance;
    }

    /** The user's sessions from the server, latest first; each one's messages are kept. */
    public List<FeedbackSession> loadSessions() throws MobileClientException {
        Map<FeedbackSession, List<FeedbackMessage>> list = FeedbackApi.listFeedback();
        FeedbackStore store = FeedbackManager.getInstance();
        for (Map.Entry<FeedbackSession, List<FeedbackMessage>> entry : list.entrySet()) {
            store.updateSession(entry.getKey());
            store.addMessages(entry.getKey(), entry.getValue());
            messages.put(entry.getKey().getSid(), entry.getValue());
        }
        return new ArrayList<>(list.keySet());
    }

    /** The session's messages, oldest first, as the server has them now. */
    public List<FeedbackMessage> loadMessages(String sid) throws MobileClientException {
        loadSessions();
        List<FeedbackMessage> list = messages.get(sid);
        return list == null ? new ArrayList<>() : list;
    }

    /** A new message of the user's for the session, not sent yet. */
    public FeedbackMessage createTextMessage(String sid, String text) {
        FeedbackMessage message = new FeedbackMessage(null, sid, text, UUID.randomUUID().toString(),
                System.currentTimeMillis(), "user");
        sending.add(message.getLocalId());
        return message;
    }

    /**
     * Sends the message into its session, its pictures by their upload keys; it ends as sent, or
     * failed when the server refuses.
     */
    public void send(FeedbackMessage message, String portal) throws MobileClientException {
        sending.add(message.getLocalId());
        Map<String, String> images = null;
        for (String path : message.getImgUrls()) {
            images = images == null ? new LinkedHashMap<>() : images;
            images.put(FeedbackApi.buildKey("1", new File(path)), path);
        }
        try {
            Pair<FeedbackSession, FeedbackMessage> result = FeedbackApi.submitFeedback(portal, null,
                    message.getMessageContent(), null, images, message.getLocalId(), message.getSessionId(), null, null, false);
            message.setSendStatus(result.second == null ? FeedbackMessage.SendStatus.FAILED : FeedbackMessage.SendStatus.SENT);
        } catch (MobileClientException e) {
            message.setSendStatus(FeedbackMessage.SendStatus.FAILED);
            throw e;
        } finally {
            sending.remove(message.getLocalId());
            FeedbackManager.getInstance().updateStatus(message, message.getSendStatus());
        }
    }

    public boolean isSending(FeedbackMessage message) {
        return message.getLocalId() != null && sending.contains(message.getLocalId());
    }
}
