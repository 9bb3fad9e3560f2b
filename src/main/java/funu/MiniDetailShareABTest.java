package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.PackageUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The share test of the mini video detail page: the share apps (package names) that an item
 * offers first, in order, from the cloud config as a JSON array, else the default order.
 */
public class MiniDetailShareABTest {
    private static final String TAG = "MiniDetailShareABTest";
    private static final String[] DEFAULT_SHARE_TYPES = {"com.whatsapp", "com.facebook.katana",
            "com.facebook.orca", "org.telegram.messenger", "com.twitter.android"};
    private static final String[] DEFAULT_SHARE_VIDEO_TYPES = {"com.whatsapp",
            "com.instagram.android", "com.facebook.katana", "org.telegram.messenger"};

    /** The share apps of an item; with installedOnly, those that the device has. */
    public static List<String> getDefaultShareTypes(boolean installedOnly) {
        return getShareTypes("mini_detail_share_types", DEFAULT_SHARE_TYPES, installedOnly);
    }

    /** The share apps of a short video, which can be shared as the video file. */
    public static List<String> getDefaultShareVideoTypes(boolean installedOnly) {
        return getShareTypes("mini_detail_share_video_types", DEFAULT_SHARE_VIDEO_TYPES, installedOnly);
    }

    private static List<String> getShareTypes(String key, String[] defaults, boolean installedOnly) {
        List<String> types = new ArrayList<>();
        String config = ConfigHelper.getString(AppContext.getContext(), key, null);
        try {
            JSONArray array = new JSONArray(config == null ? "[]" : config);
            for (int i = 0; i < array.length(); i++) {
                types.add(array.getString(i));
            }
        } catch (JSONException e) {
            Logger.w(TAG, "bad share types in config " + key);
            types.clear();
        }
        if (types.isEmpty()) {
            types.addAll(Arrays.asList(defaults));
        }
        if (installedOnly) {
            types.removeIf(type -> !PackageUtils.isAppInstalled(AppContext.getContext(), type));
        }
        return types;
    }
}
