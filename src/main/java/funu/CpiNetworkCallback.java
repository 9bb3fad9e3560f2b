/*
 * Holds the details of one CPI request and, when invoked, submits a GpLoadTask tagged
 * "CPI.Network" that receives this callback and the current network info.
 */
package funu;

import android.content.Context;

import com.talnero.ads.utils.CommonUtils;

class CpiNetworkCallback extends TaskBase.TaskCallback {
	final String requestId;
	final Context context;
	final String adType;
	final CpiTracker adLoader;
	final long startTime;
	final String placementId;
	final long timeoutMs;

	CpiNetworkCallback(CpiTracker adLoader, Context context, String placementId, String adType, long startTime, String requestId, long timeoutMs) {
		this.adLoader = adLoader;
		this.context = context;
		this.placementId = placementId;
		this.adType = adType;
		this.startTime = startTime;
		this.requestId = requestId;
		this.timeoutMs = timeoutMs;
	}

	@Override
	public void callback(Exception exception) {
		String id = CommonUtils.getNetworkInfo();
		TaskBase.submit(new GpLoadTask(this, "CPI.Network", id));
	}
}
