package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.PackageUtils;
import com.talnero.entity.item.SZItem;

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

    /** Whether the menu's download starts at once, without the inline download step. */
    public static boolean isDirectDownloadEnabled() {
        return ConfigHelper.getBoolean(AppContext.getContext(), "mini_detail_direct_download", false);
    }

    /** Whether sharing the item sends the video file, downloaded first, rather than its link. */
    public static boolean isShareDownloadEnabled(SZItem item) {
        return item != null && item.isSupportDownload()
                && ConfigHelper.getBoolean(AppContext.getContext(), "mini_detail_share_download", true);
    }

    /** Whether Telegram gets the video file as the other file share apps do. */
    public static boolean isTelegramShareEnabled() {
        return ConfigHelper.getBoolean(AppContext.getContext(), "mini_detail_share_telegram", false);
    }

    /** Whether the share list offers the extra entries of a video (WhatsApp's status). */
    public static boolean getMorePackages() {
        return ConfigHelper.getBoolean(AppContext.getContext(), "mini_detail_share_more", true);
    }

    /** Keeps the app that the user last shared to. */
    public static void recordShareChannel(String packageName) {
        new Settings(AppContext.getContext()).set("last_share_channel", packageName);
    }
}
