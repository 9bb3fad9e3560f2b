package com.talnero.sdkfeedback;

import androidx.core.util.Pair;

import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.sdkfeedback.api.FeedbackApi;
import com.talnero.sdkfeedback.model.FeedbackMessage;
import com.talnero.sdkfeedback.model.FeedbackSession;

import com.talnero.core.lang.ContentType;
import com.talnero.upload.UploadManager;
import com.talnero.upload.model.UploadEntity;
import com.talnero.upload.model.UploadRequest;

import funu.FeedbackManager;
import funu.FeedbackStore;
import funu.UploadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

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
     * Sends the message into its session, its pictures uploaded first; it ends as sent, or
     * failed when the server refuses.
     */
    public void send(FeedbackMessage message, String portal) throws MobileClientException {
        sending.add(message.getLocalId());
        try {
            Map<String, String> images = message.getImgUrls().isEmpty() ? null : upload(message.getImgUrls());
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

    /**
     * Uploads the pictures (UploadManager) and waits for them: their server addresses by upload
     * key. A picture that fails fails the message.
     */
    private static Map<String, String> upload(List<String> paths) throws MobileClientException {
        String tag = "feedback_chat_" + UUID.randomUUID();
        Map<String, String> urls = new ConcurrentHashMap<>();
        CountDownLatch done = new CountDownLatch(paths.size());
        UploadListener listener = new UploadListener() {
            @Override
            public String getTag() {
                return tag;
            }

            @Override
            public void onUploadBatchStart(List<UploadEntity> list) {
            }

            @Override
            public void onUploadStart(UploadEntity entity) {
            }

            @Override
            public void onUploadProgress(UploadEntity entity, long progress, long retryCount) {
            }

            @Override
            public void onUploadError(UploadEntity entity, Exception e) {
                done.countDown();
            }

            @Override
            public void onUploadFinished(UploadEntity entity) {
                urls.put(entity.getRequest().getFilePath(), addressOf(entity));
                done.countDown();
            }

            @Override
            public void onUploadSpeedChanged(UploadEntity entity, long speed, long progress) {
            }
        };
        List<UploadRequest> requests = new ArrayList<>();
        for (String path : paths) {
            requests.add(new UploadRequest.Builder().setModule("watchit").setScene("feedback").setFilePath(path)
                    .setContentType(ContentType.PHOTO).setTaskId(UUID.randomUUID().toString()).setSource(tag).build());
        }
        UploadManager.getInstance().addListener(listener);
        try {
            UploadManager.getInstance().upload(requests);
            done.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            UploadManager.getInstance().clearTag(tag);
        }
        Map<String, String> images = new LinkedHashMap<>();
        for (String path : paths) {
            if (urls.get(path) == null) {
                throw new MobileClientException(-1004, "picture not uploaded: " + path);
            }
            images.put(FeedbackApi.buildKey("1", new File(path)), urls.get(path));
        }
        return images;
    }

    /** Where the server keeps an uploaded file: the upload reply's "download_url", else the upload's own. */
    public static String addressOf(UploadEntity entity) {
        try {
            return new JSONObject(entity.getResponse()).optString("download_url", entity.getDownloadUrl());
        } catch (Exception e) {
            return entity.getDownloadUrl();
        }
    }

    public boolean isSending(FeedbackMessage message) {
        return message.getLocalId() != null && sending.contains(message.getLocalId());
    }
}
