package com.talnero.ccm;

import android.content.Context;

import com.talnero.ccm.handler.CommandHandler;
import com.talnero.core.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import funu.IoExecutor;

/**
 * The handler class of each command type, and the trigger of command runs: each state change
 * (a wake-up, the network coming up, the splash starting) runs the commands for its portal on the
 * IO executor.
 */
public class CommandCenter {
    private static final CommandCenter sInstance = new CommandCenter();
    private final Map<String, Class<? extends CommandHandler>> handlerTypes = new ConcurrentHashMap<>();

    public static CommandCenter getInstance() {
        return sInstance;
    }

    public void clear() {
        handlerTypes.clear();
    }

    public void registerType(String type, Class<? extends CommandHandler> handlerClass) {
        handlerTypes.put(type, handlerClass);
    }

    /**
     * A new handler for the type, or null when none is registered or it can't be made.
     */
    public CommandHandler createHandler(Context context, String type) {
        Class<? extends CommandHandler> handlerClass = type == null ? null : handlerTypes.get(type);
        if (handlerClass == null) {
            return null;
        }
        try {
            return handlerClass.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            Logger.d("CMD.CommandCenter", "createHandler " + type + ": " + e);
            return null;
        }
    }

    public void setState(final Context context, final int state) {
        IoExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                CommandEngine.getInstance().runCommands(context, state);
            }
        });
    }
}
