package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

/**
 * Cloud setting of the subs tab's batch-follow bar: whether it hides while the list scrolls down
 * and comes back when it scrolls up (cloud flag {@code batch_follow_scroll_toggle}, on by default).
 */
public class BatchFollowConfig {
    public static boolean isShowTime() {
        return ConfigHelper.getBoolean(AppContext.getContext(), "batch_follow_scroll_toggle", true);
    }
}
