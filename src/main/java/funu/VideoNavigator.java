/*
 * Opens the detail screen for video items, with a referrer built from the portal. Both detail
 * methods take the same path. An item whose extra info holds a non-empty "activityTag" opens
 * through the tag-aware launcher. Any other item, including one whose JSON lacks that key, opens
 * through the plain launcher. Local landing does nothing, and both feature checks return false.
 */
package funu;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.entity.item.SZItem;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoNavigator implements VideoLandingRouter {
    /**
     * Portals are matched by substring, testing "history" first, so "history_download" maps to the
     * play list. An empty or unmatched portal gives "".
     */
    private String getReferrerByPortal(String portal, String cardId) {
        if (TextUtils.isEmpty(portal)) {
            return "";
        }
        if (portal.contains("history")) {
            return ReferrerFactory.Companion.buildUserInfoJson("play_list", "history", cardId, "click");
        } else if (portal.contains("download")) {
            return ReferrerFactory.Companion.buildUserInfoJson("download_center", "download_center", cardId, "click");
        }
        return "";
    }

    @Override
    public void startVideoDetail(Context context, String portal, SZItem item) {
        JSONObject extras = item.getExtraInfo();
        if (extras != null) {
            try {
                // getString throws JSONException when the key is missing. The exception is
                // printed, and control falls through to the plain start below.
                String activityTag = extras.getString("activityTag");
                if (!TextUtils.isEmpty(activityTag)) {
                    VideoDetailLauncher.startWithActivityTag(context, item, portal, getReferrerByPortal(portal, item.getCardId()), activityTag, null);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        VideoDetailLauncher.start(context, portal, item, null, null, getReferrerByPortal(portal, item.getCardId()), false, false);
    }

    @Override
    public void startMiniVideoDetail(Context context, String portal, SZItem item) {
        JSONObject extras = item.getExtraInfo();
        if (extras != null) {
            try {
                String activityTag = extras.getString("activityTag");
                if (!TextUtils.isEmpty(activityTag)) {
                    VideoDetailLauncher.startWithActivityTag(context, item, portal, getReferrerByPortal(portal, item.getCardId()), activityTag, null);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        VideoDetailLauncher.start(context, portal, item, null, null, getReferrerByPortal(portal, item.getCardId()), false, false);
    }

    @Override
    public void startVideoLocalLanding(Context context, String portal, String id, String filePath) {

    }

    @Override
    public boolean isSupportOnlineContent() {
        return false;
    }

    @Override
    public boolean isLandingExcludePortal(String portal) {
        return false;
    }
}
