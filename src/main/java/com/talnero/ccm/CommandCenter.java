package com.talnero.ccm;

import android.content.Context;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.talnero.ccm.handler.CommandHandler;
import com.talnero.core.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import funu.IoExecutor;
import funu.WorkManagerSwitch;

/**
 * The handler class of each command type, and the trigger of command runs: each state change
 * (a wake-up, the network coming up, the splash starting) runs the commands for its portal.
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

    /**
     * The run goes to CommandWorker, its portal the state; without WorkManager (switched off by
     * the cloud config, or not set up) it runs on the IO executor.
     */
    public void setState(final Context context, final int state) {
        if (WorkManagerSwitch.isEnabled()) {
            try {
                WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(CommandWorker.class)
                        .setInputData(new Data.Builder().putInt("portal", state).build()).build());
                return;
            } catch (IllegalStateException e) {
                Logger.d("CMD.CommandCenter", "no WorkManager: " + e.getMessage());
            }
        }
        IoExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                CommandEngine.getInstance().runCommands(context, state);
            }
        });
    }
}
