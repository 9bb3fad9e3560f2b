package com.talnero.ccm;

import android.content.Context;

import com.talnero.ccm.base.CommandStatus;
import com.talnero.ccm.handler.CommandHandler;
import com.talnero.ccm.msg.CcmMessage;
import com.talnero.ccm.msg.CommandMessage;
import com.talnero.ccm.msg.display.SplashDisplayInfo;
import com.talnero.core.Logger;
import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import funu.ServiceRegistry;

/**
 * Takes the cloud commands from the server ("cmd_list") or from a push, runs each through the
 * handler of its type (a command of no registered type is a message for the notify handler, kept
 * in the message box too), and tells the server each command's status ("cmd_report").
 */
public class CommandEngine {
    private static final String TAG = "CMD.CommandEngine";
    private static final CommandEngine sInstance = new CommandEngine();
    private final Map<String, CommandMessage> handled = new HashMap<>();

    public static CommandEngine getInstance() {
        return sInstance;
    }

    /**
     * Fetches the commands for the portal and runs them. False when the server can't be reached,
     * so the worker retries.
     */
    public boolean runCommands(Context context, int portal) {
        Map<String, Object> params = new HashMap<>();
        params.put("portal", portal);
        try {
            Object data = RmBaseClient.request(MobileClientManager.Method.GET, ApiHost.getHost(), "cmd_list", params);
            if (data instanceof JSONObject) {
                runAll(context, ((JSONObject) data).optJSONArray("commands"));
            }
            return true;
        } catch (MobileClientException e) {
            Logger.d(TAG, "runCommands portal " + portal + ": " + e);
            return false;
        }
    }

    /**
     * Runs pushed commands: one command, or an object with a "commands" array.
     */
    public void execute(Context context, int portal, JSONObject json) {
        if (json == null) {
            return;
        }
        JSONArray commands = json.optJSONArray("commands");
        if (commands == null) {
            commands = new JSONArray().put(json);
        }
        runAll(context, commands);
    }

    private void runAll(Context context, JSONArray commands) {
        if (commands == null) {
            return;
        }
        for (int i = 0; i < commands.length(); i++) {
            JSONObject json = commands.optJSONObject(i);
            if (json != null) {
                handle(context, new CommandMessage(json));
            }
        }
    }

    /**
     * A command already handled in this process is not run again.
     */
    public CommandStatus handle(Context context, CommandMessage msg) {
        synchronized (handled) {
            if (handled.containsKey(msg.getId())) {
                return handled.get(msg.getId()).getStatus();
            }
            handled.put(msg.getId(), msg);
        }
        CommandStatus status;
        CommandHandler handler = CommandCenter.getInstance().createHandler(context, msg.getType());
        try {
            msg.setStatus(CommandStatus.RUNNING);
            if (handler != null) {
                status = handler.execute(msg);
            } else if (msg.getDisplayInfo() instanceof SplashDisplayInfo) {
                MessageManager.getInstance().add(msg);
                status = CommandStatus.WAITING;
            } else {
                MessageManager.getInstance().keep(msg);
                ServiceRegistry.getSecondary().onMessage(msg);
                status = CommandStatus.COMPLETED;
            }
        } catch (RuntimeException e) {
            Logger.d(TAG, "handle " + msg.getId() + ": " + e);
            status = CommandStatus.ERROR;
        }
        msg.setStatus(status);
        if (status != CommandStatus.RUNNING) {
            reportStatus(msg, status.name().toLowerCase(Locale.US), null);
        }
        return status;
    }

    /**
     * The command of the id that this process has received, or null.
     */
    public CommandMessage getMessage(String cmdId) {
        synchronized (handled) {
            return handled.get(cmdId);
        }
    }

    /** The message box, newest first. */
    public List<CcmMessage> listMessages() {
        return MessageManager.getInstance().listBox();
    }

    public List<CcmMessage> listUnreadMessages() {
        List<CcmMessage> unread = new ArrayList<>();
        for (CcmMessage message : listMessages()) {
            if (!message.isRead()) {
                unread.add(message);
            }
        }
        return unread;
    }

    /**
     * A page of the box: up to count messages after the one of lastId (from the newest when it is
     * null or gone), of the given kind (MsgCommand), or of any kind when it is -1.
     */
    public List<CcmMessage> loadMessages(String lastId, int count, int type) {
        List<CcmMessage> all = listMessages();
        int start = 0;
        for (int i = 0; lastId != null && i < all.size(); i++) {
            if (lastId.equals(all.get(i).getId())) {
                start = i + 1;
                break;
            }
        }
        List<CcmMessage> page = new ArrayList<>();
        for (int i = start; i < all.size() && page.size() < count; i++) {
            if (type == -1 || all.get(i).getMsgInfo().getType() == type) {
                page.add(all.get(i));
            }
        }
        return page;
    }

    public void removeMessage(CcmMessage msg) {
        MessageManager.getInstance().removeFromBox(msg);
    }

    /** Tells the server off the main thread. */
    public void reportShown(CcmMessage msg) {
        MessageManager.getInstance().updateStatus(msg, "shown");
    }

    public void reportClick(CcmMessage msg) {
        MessageManager.getInstance().updateStatus(msg, "clicked");
    }

    public void onMessageHandled(CommandMessage msg) {
        msg.setStatus(CommandStatus.COMPLETED);
        reportStatus(msg, "completed", null);
    }

    /**
     * Tells the server; a failure is only logged.
     */
    public void reportStatus(CommandMessage msg, String status, String detail) {
        reportStatus(msg.getId(), status, detail);
    }

    public void reportStatus(String cmdId, String status, String detail) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd_id", cmdId);
        params.put("status", status);
        params.put("detail", detail);
        try {
            RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "cmd_report", params);
        } catch (MobileClientException e) {
            Logger.d(TAG, "reportStatus " + cmdId + ": " + e);
        }
    }
}
