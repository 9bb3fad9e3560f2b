package com.talnero.ads.sharemob.offline;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import funu.AppLogger;

/**
 * Runs what an ad shown offline asks for once the user goes to connect: its offline action, an
 * intent URI that opens one of the device's pages.
 */
public class OfflineActionRouter {
    private static final OfflineActionRouter instance = new OfflineActionRouter();

    /** Handles the router's messages ({@link MessageDeliverer} hands each on). */
    public interface MessageCallback {
        void onMessage(Message message);
    }

    public static OfflineActionRouter getInstance() {
        return instance;
    }

    /** Opens the action's page; an empty action or one that no page takes does nothing. */
    public void route(Context context, String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        try {
            Intent intent = Intent.parseUri(action, 0);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            AppLogger.debug("AD.OfflineActionRouter", "no page for " + action + ": " + e);
        }
    }
}
