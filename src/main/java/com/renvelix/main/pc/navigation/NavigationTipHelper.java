package com.renvelix.main.pc.navigation;

import com.talnero.unread.UnreadManager;

/**
 * Whether a navigation entry shows its red tip: the hashtag subscription entry while followed
 * hashtags have unread content.
 */
public class NavigationTipHelper {
    public static boolean shouldShowTip(String id) {
        return "tip_navi_tag_subscribe".equals(id) && UnreadManager.getInstance().hasUnread(UnreadManager.Type.HashTag);
    }
}
