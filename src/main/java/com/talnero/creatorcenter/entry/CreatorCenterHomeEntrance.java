package com.talnero.creatorcenter.entry;

import android.content.Context;

import com.talnero.creatorcenter.CreatorCenter;

/**
 * The creator center's entry once its module is installed: opens the page that the entry names
 * ("creator_center", "content_list", "comment_list") as the creator screen's route.
 */
public final class CreatorCenterHomeEntrance {
    private CreatorCenterHomeEntrance() {
    }

    public static void start(Context context, String page) {
        CreatorCenter.Companion.openRoute(context, page);
    }
}
