/*
 * Extends FollowableItem for an item that stands for several ids and keeps its own local followed
 * flag. FollowableItemDefaults gives static defaults that an implementation can delegate to.
 * Followed state reads and writes the local flag. The count is -1 and its setter does nothing.
 * Referrer and page are empty, the type is author, the toast is shown and login is not required.
 */
package com.talnero.follow;

import com.talnero.entity.item.FollowableItem;

import java.util.List;

public interface FollowInfo extends FollowableItem {
    /**
     * FollowManager syncs every id in this list in one request and then records the new followed
     * state for each of them.
     */
    List<String> getAllIds();

    @Override
    String getReferrer();

    @Override
    boolean isFollowed();

    boolean isFollowedLocal();

    void setFollowedLocal(boolean followed);

    public final class FollowableItemDefaults {
        public static void setFollowedDefault(FollowInfo followInfo, boolean followed) {
            followInfo.setFollowedLocal(followed);
        }

        public static boolean isFollowedDefault(FollowInfo followInfo) {
            return followInfo.isFollowedLocal();
        }

        public static long getFollowCountDefault(FollowInfo followInfo) {
            return -1L;
        }

        public static void setFollowCountDefault(FollowInfo followInfo, long count) {
        }

        public static String getReferrerDefault(FollowInfo followInfo) {
            return "";
        }

        public static void setShowToastDefault(FollowInfo followInfo, boolean showToast) {
        }

        public static boolean showToastDefault(FollowInfo followInfo) {
            return true;
        }

        public static String getPageDefault(FollowInfo followInfo) {
            return "";
        }

        public static String getTypeDefault(FollowInfo followInfo) {
            return "author";
        }

        public static boolean isLoginRequiredDefault(FollowInfo followInfo) {
            return false;
        }
    }
}
