package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

/**
 * Whether Vimeo videos may be opened, by the cloud config's "vimeo_enable" switch (off unless
 * the config turns it on).
 */
public class VimeoConfig {
    public static boolean isEnabled() {
        return ConfigHelper.getBooleanConfig(AppContext.getContext(), "vimeo_enable", false);
    }
}
