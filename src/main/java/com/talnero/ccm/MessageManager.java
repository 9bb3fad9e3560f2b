package com.talnero.ccm;

import com.talnero.ccm.msg.CommandMessage;
import com.talnero.ccm.msg.display.SplashDisplayInfo;
import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import funu.TaskExecutor;

/**
 * The command messages that wait to be shown in the app (the splash messages), kept in the
 * "ccm_messages" settings until shown or removed, and the reports of what the user did with them.
 */
public class MessageManager {
    private static final String KEY_SPLASH = "splash";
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
        remove(message);
        JSONArray messages = read();
        messages.put(message.toJson());
        settings().set(KEY_SPLASH, messages.toString());
    }

    public synchronized void remove(CommandMessage message) {
        JSONArray messages = read();
        JSONArray kept = new JSONArray();
        for (int i = 0; i < messages.length(); i++) {
            JSONObject json = messages.optJSONObject(i);
            if (json != null && !message.getId().equals(new CommandMessage(json).getId())) {
                kept.put(json);
            }
        }
        settings().set(KEY_SPLASH, kept.toString());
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

    private synchronized JSONArray read() {
        try {
            return new JSONArray(settings().get(KEY_SPLASH, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static Settings settings() {
        return new Settings(AppContext.getContext(), "ccm_messages");
    }
}
