/*
 * Log tags chosen once, when the interface is initialized; SDK builds get the "SDK_" variants.
 */
package funu;

public interface RequestTags {

	String requestHandleTag = com.talnero.ads.utils.SdkEnv.isSdk()
			? "SDK_AdRequestHandle" : "AD_RequestHandle";

	String startLoadTag = com.talnero.ads.utils.SdkEnv.isSdk()
			? "SDK_AdStartLoad" : "AD_StartLoadEX";

	String requestHandleExTag = com.talnero.ads.utils.SdkEnv.isSdk()
			? "SDK_AdRequestHandleEX" : "AD_RequestHandleEX";

}
