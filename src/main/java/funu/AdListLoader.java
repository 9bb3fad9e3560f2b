package funu;

import java.util.List;

/**
 * A load of a list of ads, whose listener is told the ads it loaded.
 */
class AdListLoader {
    /** Told the ads that the list load gave. */
    interface Listener {
        void onAdLoaded(List ads);
    }

    Listener listener;
}
