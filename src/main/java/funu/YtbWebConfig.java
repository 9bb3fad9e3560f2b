package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

/** Whether a video may be opened in the web player page, as the cloud config says (off by default). */
public class YtbWebConfig {
    public static boolean isWebEnabled() {
        return ConfigHelper.getBoolean(AppContext.getContext(), "ytb_web_enable", false);
    }
}
