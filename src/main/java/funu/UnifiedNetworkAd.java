/*
 * An ad loader base that chooses its request manager by network id. If AdSettings allows a unified
 * parallel count for networkUnifiedId (the default is true), a manager is created for that id.
 * Otherwise the inherited manager is used.
 */
package funu;

import com.talnero.ads.AdRequestManager;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.BaseAdLoader;

public abstract class UnifiedNetworkAd extends BaseAdLoader {

	protected UnifiedNetworkAd(AdContext config) {
		super(config);
	}

	@Override
	protected AdRequestManager createAdRequestManager() {
		boolean needParallelCountUnified
				= AdSettings.needParallelCountUnified(networkUnifiedId, true);
		AppLogger.log("AD.NetworkUnifiedBase", "#createAdRequestManager sourceId = "
				+ sourceId + "; networkUnifiedId = " + networkUnifiedId
				+ "; needParallelCountUnified = " + needParallelCountUnified);
		if (needParallelCountUnified) {
			return AdRequestManager.create(adContext, networkUnifiedId, adInfo, extras);
		}
		return super.createAdRequestManager();
	}

}
