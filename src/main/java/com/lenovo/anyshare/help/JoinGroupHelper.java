package com.lenovo.anyshare.help;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talnero.core.Logger;

import funu.HelpConfig;

/**
 * Opens the user group's link from the help config in the app that takes it.
 */
final class JoinGroupHelper {
    private JoinGroupHelper() {
    }

    static void joinGroup(Context context) {
        String url = HelpConfig.getJoinGroupUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.d("JoinGroupHelper", "no app for " + url);
        }
    }
}
