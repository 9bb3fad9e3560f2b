package com.talnero.ccm.base;

import android.content.Context;

import funu.CommandProcessor;

/** A command type's handler, made with the context and the processor that its commands go to. */
public abstract class CommandHandler {
    protected final Context mContext;
    protected final CommandProcessor mProcessor;

    public CommandHandler(Context context, CommandProcessor processor) {
        this.mContext = context;
        this.mProcessor = processor;
    }
}
