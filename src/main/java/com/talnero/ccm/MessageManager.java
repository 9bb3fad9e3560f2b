package com.talnero.ccm;

import com.talnero.ccm.msg.CcmMessage;
import com.talnero.ccm.msg.CommandMessage;
import com.talnero.ccm.msg.display.SplashDisplayInfo;
import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import funu.TaskExecutor;

/**
 * The command messages that wait to be shown in the app (the splash messages), kept in the
 * "ccm_messages" settings until shown or removed, and the reports of what the user did with them;
 * and the message box: the official messages, newest first, each marked read once removed from
 * the waiting ones.
 */
public class MessageManager {
    private static final String KEY_SPLASH = "splash";
    private static final String KEY_BOX = "box";
    private static final MessageManager sInstance = new MessageManager();

    public static MessageManager getInstance() {
        return sInstance;
    }

    /**
     * The oldest splash message that waits to be shown, or null.
     */
    public static CommandMessage loadMessage() {
        JSONArray messages = sInstance.read();
        for (int i = 0; i < messages.length(); i++) {
            JSONObject json = messages.optJSONObject(i);
            if (json != null) {
                CommandMessage message = new CommandMessage(json);
                if (message.getDisplayInfo() instanceof SplashDisplayInfo) {
                    return message;
                }
            }
        }
        return null;
    }

    public synchronized void add(CommandMessage message) {
        drop(KEY_SPLASH, message);
        JSONArray messages = read();
        messages.put(message.toJson());
        settings().set(KEY_SPLASH, messages.toString());
    }

    public synchronized void remove(CommandMessage message) {
        markRead(message.getId());
        drop(KEY_SPLASH, message);
    }

    /** Rewrites the list of the key without the message. */
    private void drop(String key, CommandMessage message) {
        JSONArray messages = read(key);
        JSONArray kept = new JSONArray();
        for (int i = 0; i < messages.length(); i++) {
            JSONObject json = messages.optJSONObject(i);
            if (json != null && !message.getId().equals(new CommandMessage(json).getId())) {
                kept.put(json);
            }
        }
        settings().set(key, kept.toString());
    }

    /** Keeps the message in the box, unread, with the time it came; a message is kept once. */
    public synchronized void keep(CommandMessage message) {
        JSONArray box = read(KEY_BOX);
        JSONArray kept = new JSONArray();
        try {
            kept.put(new JSONObject(message.toJson().toString())
                    .put("create_time", System.currentTimeMillis()).put("read", false));
        } catch (JSONException e) {
            return;
        }
        for (int i = 0; i < box.length(); i++) {
            JSONObject json = box.optJSONObject(i);
            if (json != null && message.getId().equals(new CommandMessage(json).getId())) {
                return;
            }
            if (json != null) {
                kept.put(json);
            }
        }
        settings().set(KEY_BOX, kept.toString());
    }

    /** The box's messages, newest first. */
    public synchronized List<CcmMessage> listBox() {
        JSONArray box = read(KEY_BOX);
        List<CcmMessage> messages = new ArrayList<>();
        for (int i = 0; i < box.length(); i++) {
            JSONObject json = box.optJSONObject(i);
            if (json != null) {
                messages.add(new CcmMessage(json));
            }
        }
        return messages;
    }

    public synchronized void removeFromBox(CommandMessage message) {
        drop(KEY_BOX, message);
    }

    private void markRead(String id) {
        JSONArray box = read(KEY_BOX);
        for (int i = 0; i < box.length(); i++) {
            JSONObject json = box.optJSONObject(i);
            if (json != null && id.equals(new CommandMessage(json).getId())) {
                try {
                    json.put("read", true);
                } catch (JSONException e) {
                    return;
                }
                settings().set(KEY_BOX, box.toString());
                return;
            }
        }
    }

    /** A message shows once. */
    public void reportShown(CommandMessage message) {
        if (message == null) {
            return;
        }
        remove(message);
        updateStatus(message, "shown");
    }

    public void onSplashSkipped(CommandMessage message, long shownMillis) {
        report(message, "skipped", String.valueOf(shownMillis));
    }

    public void onSplashClicked(CommandMessage message) {
        updateStatus(message, "clicked");
    }

    public void updateStatus(CommandMessage message, String status) {
        report(message, status, null);
    }

    /** Tells the server off the main thread. */
    private void report(final CommandMessage message, final String status, final String detail) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CommandEngine.getInstance().reportStatus(message, status, detail);
            }
        });
    }

    private JSONArray read() {
        return read(KEY_SPLASH);
    }

    private synchronized JSONArray read(String key) {
        try {
            return new JSONArray(settings().get(key, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static Settings settings() {
        return new Settings(AppContext.getContext(), "ccm_messages");
    }
}
