package com.talnero.push;

import android.content.Context;

import org.json.JSONObject;

/**
 * Takes the pushed data of the type it is registered for with PushManager.
 */
public interface PushListener {
    void onPushData(Context context, JSONObject data);
}
