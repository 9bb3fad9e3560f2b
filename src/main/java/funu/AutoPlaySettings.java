package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * The list auto-play mode that the data-use page keeps in "data_usage_config": 0 plays on any
 * network (also while unset), 1 only on Wi-Fi, 2 is the page's third mode.
 */
public final class AutoPlaySettings {
    private static final AutoPlaySettings INSTANCE = new AutoPlaySettings();

    public static AutoPlaySettings getInstance() {
        return INSTANCE;
    }

    private int getMode() {
        return new Settings(AppContext.get()).getInt("data_usage_config", 0);
    }

    public boolean isAnyNetworkEnabled() {
        return getMode() <= 0;
    }

    public boolean isWifiEnabled() {
        return getMode() == 1;
    }

    public boolean isAutoPlayEnabled() {
        return getMode() == 2;
    }
}
