package funu;

import java.util.List;

/**
 * The player's default toolbar: its visibility, its mute button and its resolution menu (the
 * resolutions loaded, one picked).
 */
public final class DefaultToolbar {
    private DefaultToolbar() {
    }

    public interface Listener {
        void onToolbarVisibilityChanged(boolean visible);

        void onMuteChanged(boolean mute);

        void onResolutionsLoaded(List<String> resolutions);

        void onResolutionSelected(String from, String to, boolean manual);
    }
}
