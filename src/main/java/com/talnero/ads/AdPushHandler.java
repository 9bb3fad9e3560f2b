package com.talnero.ads;

import android.content.Context;

import com.talnero.push.PushListener;

import funu.PushAdProcessor;

import org.json.JSONObject;

final class AdPushHandler implements PushListener {
    AdPushHandler() {
    }

    @Override
    public void onPushData(Context context, JSONObject data) {
        PushAdProcessor.process(context, data);
    }
}
