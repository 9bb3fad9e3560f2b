/*
 * Wraps two ad-layer calls for one placement id: checking for a cached ad and starting a preload.
 * A null AdInfo or any exception ends either call quietly, with isAdReady then returning false.
 */
package funu;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.utils.AdListCleaner;

public class FeedAdHelper {
	/**
	 * 检查广告是否已就绪
	 */
	public static boolean isAdReady(String placementId) {
		try {
			AdInfo adInfo = AdListCleaner.createAdInfo(placementId);
			if (adInfo == null) {
				return false;
			}
			return AdLayerManager.hasCachedAd(adInfo);
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 预加载广告
	 */
	public static void preloadAd(String pid) {
		AppLogger.log("AD.FeedAdLoaderHelper", pid + "#preloadAd");
		try {
			AdInfo adInfo = AdListCleaner.createAdInfo(pid);
			if (adInfo == null) {
				return;
			}
			AdLayerManager.preload(adInfo, false, null);
		} catch (Exception e) {
		}
	}
}
