package com.talnero.ccm.handler;

import android.content.Context;

import com.talnero.ccm.CommandEngine;
import com.talnero.ccm.base.CommandStatus;
import com.talnero.ccm.msg.CommandMessage;

/**
 * Runs the cloud commands of one type. CommandCenter makes one through its (Context) constructor
 * for each command of a registered type.
 */
public abstract class CommandHandler {

    /**
     * Told how a command's work that goes on after execute returns ended.
     */
    public interface ResultCallback {
        void onSuccess(String param);

        void onFailed(String param, String code);
    }

    protected final Context mContext;

    public CommandHandler(Context context) {
        this.mContext = context;
    }

    /**
     * Runs the command and returns its status: COMPLETED or ERROR when it is done, RUNNING when
     * it goes on and reports later through updateStatus and reportStatus.
     */
    public abstract CommandStatus execute(CommandMessage msg);

    public void updateStatus(CommandMessage msg, CommandStatus status) {
        msg.setStatus(status);
    }

    public void reportStatus(CommandMessage msg, String status, String detail) {
        CommandEngine.getInstance().reportStatus(msg, status, detail);
    }

    public void updateProperty(CommandMessage msg, String key, String value) {
        msg.setProperty(key, value);
    }
}
