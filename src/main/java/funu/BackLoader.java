package funu;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.utils.AdListCleaner;

/**
 * The ads' back load: the layers that the cloud's back load config lists are loaded into the
 * layer cache in the background, ahead of their showing.
 */
public class BackLoader {
    private static final BackLoader instance = new BackLoader();

    public static BackLoader getInstance() {
        return instance;
    }

    public void start() {
        for (String layerId : BackLoadConfig.getLayers()) {
            AdLayerManager.preload(AdListCleaner.createAdInfo(layerId), false, null);
        }
    }
}
