package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

/**
 * Cloud settings of the recommended-authors picker: whether the user picks the authors to follow
 * by hand, and whether the picked set stays as it is. With neither, the first ten are picked.
 */
public class AuthorSelectConfig {
    public static boolean isManualSelectEnabled() {
        return ConfigHelper.getBoolean(AppContext.getContext(), "author_select_manual", false);
    }

    public static boolean isSelectionLocked() {
        return ConfigHelper.getBoolean(AppContext.getContext(), "author_select_locked", false);
    }
}
