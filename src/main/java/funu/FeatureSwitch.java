package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

/**
 * Features that the cloud config switches on: the theme, and the subscription feed's style of
 * recommended authors ("A" or "B"; any other value keeps the mixed feed) and its follow dialog.
 */
public class FeatureSwitch {
    public static boolean isEnabled() {
        return ConfigHelper.getBoolean(AppContext.getContext(), "theme_enable", false);
    }

    public static boolean isRecommendAuthorStyleA() {
        return "A".equals(getRecommendAuthorStyle());
    }

    public static boolean isRecommendAuthorStyleB() {
        return "B".equals(getRecommendAuthorStyle());
    }

    public static boolean isFollowDialogEnabled() {
        return ConfigHelper.getBoolean(AppContext.getContext(), "follow_dialog_enable", false);
    }

    private static String getRecommendAuthorStyle() {
        return ConfigHelper.getString(AppContext.getContext(), "recommend_author_style", "");
    }
}
