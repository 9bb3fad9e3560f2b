package com.renvelix.main.pc.navigation;

import com.lenovo.anyshare.activity.SettingsTip;
import com.talnero.unread.UnreadManager;
import com.talnero.upgrade.UpgradeConfig;

import funu.TipSettingStore;

/**
 * Whether a navigation entry shows its red tip: the hashtag subscription entry while followed
 * hashtags have unread content, or any entry whose tip flag is set in the tips store.
 */
public class NavigationTipHelper {
    public static boolean shouldShowTip(String id) {
        return "tip_navi_tag_subscribe".equals(id) && UnreadManager.getInstance().hasUnread(UnreadManager.Type.HashTag)
                || TipSettingStore.readTip(id, false);
    }

    /** Sets the entry's tip flag; opening an entry clears it. */
    public static void setShowTip(String id, boolean show) {
        TipSettingStore.writeTip(id, show);
    }

    /** The settings entry's red dot: an upgrade is offered or a settings tip is on. */
    public static boolean shouldShowSettingsDot() {
        return UpgradeConfig.hasUpgradeTip() || SettingsTip.hasTip();
    }
}
