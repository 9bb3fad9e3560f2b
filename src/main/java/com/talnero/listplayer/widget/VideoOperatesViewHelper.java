/*
 * Maps the four style variants A to D onto drawables and an asset folder name for the operations
 * views. Every getter resolves the style through OperatesViewAbTest. That resolver prefers a value
 * stored in local settings, then a cached or online config value, and finally A.
 */
package com.talnero.listplayer.widget;

import android.text.TextUtils;

import com.talnero.core.ConfigHelper;
import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

import video.watchit.R;

public class VideoOperatesViewHelper {

    public static int getDefaultResId() {
        int resId = -1;
        switch (getOperatesViewStyle()) {
            case A:
            case B:
                resId = R.drawable.a6a;
                break;
            case C:
            case D:
                resId = R.drawable.a6b;
                break;
        }
        // The positive check is a fallback: when no case assigns an id, A's drawable is returned.
        return resId > 0 ? resId : R.drawable.a6a;
    }

    public static OperatesViewAbTest.OperatesViewStyle getOperatesViewStyle() {
        return OperatesViewAbTest.resolveOperatesViewStyle();
    }

    /**
     * B and D use the "like_b" folder; A, C and anything else use "like".
     */
    public static String getLikeFolder() {
        switch (getOperatesViewStyle()) {
            case B:
            case D:
                return "like_b";
            default:
                return "like";
        }
    }

    public static int getLikeIconResId() {
        int resId = -1;
        switch (getOperatesViewStyle()) {
            case B:
            case D:
                resId = R.drawable.a6l;
                break;
            case A:
            case C:
                resId = R.drawable.a6k;
                break;
        }
        return resId > 0 ? resId : R.drawable.a6k;
    }

    public static int getLikeSelectedResId() {
        int resId = -1;
        switch (getOperatesViewStyle()) {
            case B:
            case D:
                resId = R.drawable.a6n;
                break;
            case A:
            case C:
                resId = R.drawable.a6m;
                break;
        }
        return resId > 0 ? resId : R.drawable.a6m;
    }

    public static Settings getOperatesViewSettings() {
        return new Settings(AppContext.getContext(), "operates_view_style");
    }

    public static class OperatesViewAbTest {
        private static OperatesViewStyle cachedStyle;

        private static String getStyleOverride() {
            // Returns null when nothing has been stored under the key.
            String style = getOperatesViewSettings().get("operates_view_style", null);
            return style;
        }

        // A locally stored style wins; otherwise the online config value is used, falling back to A.
        public static OperatesViewStyle resolveOperatesViewStyle() {

            // The override is read on every call, once to test it and once to parse it, and it
            // replaces the cached style each time, so a changed stored value takes effect at once.
            if (!TextUtils.isEmpty(getStyleOverride())) {
                cachedStyle = OperatesViewStyle.valueOf(getStyleOverride());
            }

            // Without an override the config is read only until a style is cached. For example, a
            // config value of "C" is parsed once, and later calls return C without reading the
            // config again.
            if (cachedStyle == null) {
                String styleStr = ConfigHelper.getStringConfig(AppContext.getContext(), "online_operates_view_style_test",
                        OperatesViewStyle.A.toString());

                try {
                    cachedStyle = OperatesViewStyle.valueOf(styleStr);
                } catch (Exception e) {
                    cachedStyle = OperatesViewStyle.A;
                }
            }

            return cachedStyle;
        }

        public enum OperatesViewStyle {
            A, B, C, D
        }
    }
}
