package funu;

import android.content.Context;
import android.text.TextUtils;

import com.iab.omid.library.ushareit.adsession.AdSession;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.sharemob.internal.FriendlyView;
import com.talnero.core.ConfigHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Opens the Open Measurement sessions of the own network's ads.
 */
public class OmHelper {
    private static final String TAG = "AD.OmHelper";

    /**
     * A session for the ad that loads the given vendors' scripts; null without scripts.
     */
    public static AdSession createAdSession(String adId, boolean isVideo, List<FriendlyView> views) {
        if (views == null || views.isEmpty()) {
            return null;
        }
        AppLogger.debug(TAG, "createAdSession adId = " + adId + ", video = " + isVideo + ", vendors = " + views.size());
        return new AdSession();
    }

    /**
     * The test vendor's script that replaces an ad's own while OM testing is on, from the cloud
     * config "sharemob_om_test_verification" ({"vendor", "url", "params"}); null without one.
     */
    public static FriendlyView getTestFriendlyView() {
        Context context = ContextHolder.getContext();
        String value = ConfigHelper.getString(context, "sharemob_om_test_verification");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new FriendlyView(new JSONObject(value));
        } catch (JSONException e) {
            AppLogger.error(TAG, "test verification not valid: " + e);
            return null;
        }
    }
}
