package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

/**
 * Which video page a notification opens: the mini video detail page unless the cloud config turns
 * it off ("mini_detail_enable") or blocks it ("mini_detail_block"); else the video landing page.
 */
public final class VideoPageConfig {
    private VideoPageConfig() {
    }

    public static boolean isMiniDetailEnabled() {
        return ConfigHelper.getBoolean(AppContext.getContext(), "mini_detail_enable", true);
    }

    public static boolean isMiniDetailBlocked() {
        return ConfigHelper.getBoolean(AppContext.getContext(), "mini_detail_block", false);
    }
}
