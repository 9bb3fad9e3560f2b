package com.talnero.sdkfeedback.api;

import androidx.core.util.Pair;

import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;
import com.talnero.sdkfeedback.model.FeedbackMessage;
import com.talnero.sdkfeedback.model.FeedbackSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The help feedback calls to the app server.
 */
public class FeedbackApi extends RmBaseClient {

    /**
     * The upload key of a feedback file: its kind, then its size and name, e.g. "1_2048_a.jpg"
     * for a picture.
     */
    public static String buildKey(String type, File file) {
        return type + "_" + file.length() + "_" + file.getName();
    }

    /**
     * Sends one feedback ("feedback_create", POST) and gives back the session that the server
     * opened for it and its first message; either may be null when the reply lacks it. Null
     * arguments are left out of the call. images maps upload keys to local paths.
     */
    public static Pair<FeedbackSession, FeedbackMessage> submitFeedback(String portal, String category, String content,
            String contact, Map<String, String> images, String localId, String sessionId, Integer typeId,
            String extraInfo, boolean withLog) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        CommonParams.getInstance().addParams(params);
        params.put("portal", portal);
        params.put("category", category);
        params.put("content", content);
        params.put("contact", contact);
        params.put("images", images == null ? null : new JSONObject(images));
        params.put("local_id", localId);
        params.put("session_id", sessionId);
        params.put("type_id", typeId);
        params.put("extra", extraInfo);
        params.put("with_log", withLog);
        Object result = request(MobileClientManager.Method.POST, ApiHost.getHost(), "feedback_create", params);
        if (!(result instanceof JSONObject)) {
            throw new MobileClientException(-1004, "feedback result is illegal!");
        }
        JSONObject json = (JSONObject) result;
        return new Pair<>(FeedbackSession.fromJson(json.optJSONObject("session")),
                FeedbackMessage.fromJson(json.optJSONObject("message")));
    }

    /**
     * The user's feedback sessions, latest first, each with its messages ("feedback_list", GET).
     */
    public static Map<FeedbackSession, List<FeedbackMessage>> listFeedback() throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        CommonParams.getInstance().addParams(params);
        Object result = request(MobileClientManager.Method.GET, ApiHost.getHost(), "feedback_list", params);
        if (!(result instanceof JSONObject)) {
            throw new MobileClientException(-1004, "feedback list is illegal!");
        }
        Map<FeedbackSession, List<FeedbackMessage>> sessions = new LinkedHashMap<>();
        JSONArray array = ((JSONObject) result).optJSONArray("sessions");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            FeedbackSession session = FeedbackSession.fromJson(json);
            if (session == null) {
                continue;
            }
            List<FeedbackMessage> messages = new ArrayList<>();
            JSONArray jsonMessages = json.optJSONArray("messages");
            for (int j = 0; jsonMessages != null && j < jsonMessages.length(); j++) {
                FeedbackMessage message = FeedbackMessage.fromJson(jsonMessages.optJSONObject(j));
                if (message != null) {
                    message.setSendStatus(FeedbackMessage.SendStatus.SENT);
                    messages.add(message);
                }
            }
            sessions.put(session, messages);
        }
        return sessions;
    }
}
