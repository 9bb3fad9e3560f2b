package com.renvelix.app.init.cloud.command;

import android.text.TextUtils;

import com.talnero.ccm.msg.CommandMessage;

import funu.CacheOwner;
import funu.DefaultNotifyHandler;

/**
 * The app's handler of command messages: a message about a video fetches the video ahead into
 * the push-video cache, so that its notification opens at once, and then shows as a notification.
 */
class CommandHost extends DefaultNotifyHandler {

    @Override
    public void onMessage(CommandMessage message) {
        if (!TextUtils.isEmpty(message.getString("item_id"))) {
            CacheOwner.getInstance().preload(message.toJson());
        }
        super.onMessage(message);
    }
}
