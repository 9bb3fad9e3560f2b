/*
 * Push listener that forwards each received JSON payload, with its context, to the
 * PushMessageHandler singleton without inspecting it.
 */
package com.lenovo.anyshare.help;

import android.content.Context;

import funu.PushMessageHandler;

import org.json.JSONObject;

import com.talnero.push.PushListener;

final class PushReceiver implements PushListener {

    PushReceiver() {
    }

    @Override
    public void onPushData(Context context, JSONObject jsonObject) {
        PushMessageHandler.getInstance().handleMessage(context, jsonObject);
    }
}
