package com.talnero.base.activity;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import funu.NavigationManager;

/**
 * The app's one instance of the pages' shared helpers; its navigator opens a deep link through the
 * app's routes.
 */
public class BaseTodoInstance {
    private static final BaseTodoInstance INSTANCE = new BaseTodoInstance();

    private final Navigator navigator = new Navigator();

    public static BaseTodoInstance get() {
        return INSTANCE;
    }

    public Navigator getNavigator() {
        return navigator;
    }

    /** Opens the pages that a link names. */
    public static class Navigator {
        /** Opens the page of deepLink; false when there is none or no route serves it. */
        public boolean openDetail(Context context, String deepLink) {
            if (context == null || TextUtils.isEmpty(deepLink)) {
                return false;
            }
            return NavigationManager.getInstance().build(Uri.parse(deepLink)).launch(context);
        }
    }
}
