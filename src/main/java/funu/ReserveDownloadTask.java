/*
 * Resolves and starts a reserved app download for one ReserveInfo. run first lets
 * requestReservationInfo fill in a missing download URL or tracker list from the server, then
 * checks in order for: no URL, a filtered reservation, too little storage, a blocked URL,
 * autoStart off, an existing download. Only past all of these does it build and start a
 * DownloadTask. info is changed in place and saved through AdSettings, and the listener hears only
 * the -3, -4 and -5 outcomes.
 */
package funu;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.download.DownloadTask;
import com.talnero.ads.net.http.HttpClient;
import com.talnero.ads.net.http.HttpResponse;
import com.talnero.core.net.NetworkStatus;
import com.talnero.ads.reserve.db.ReserveInfo;
import com.talnero.ads.sharemob.ShareMobConfig;
import com.talnero.ads.sharemob.internal.ProductInfo;
import com.talnero.ads.utils.AdListCleaner;
import com.talnero.ads.utils.BatteryUtils;
import com.talnero.ads.utils.CommonUtils;
import com.talnero.ads.utils.DeviceUtils;
import com.talnero.ads.utils.NetworkStateUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约下载的异步任务
 *
 */
final class ReserveDownloadTask implements Runnable {
	/**
	 * The task context.
	 */
	final Context context;
	/**
	 * Mutated by both the request and run, and saved through AdSettings on several paths.
	 */
	final ReserveInfo info;
	final AdJsonLoader.Callback listener;
	/**
	 * When false, run stops after the checks without starting a download; it is also handed to
	 * AdJsonLoader.handleNoStorage.
	 */
	final boolean autoStart;

	ReserveDownloadTask(ReserveInfo info, AdJsonLoader.Callback listener, Context context, boolean autoStart) {
		this.info = info;
		this.listener = listener;
		this.context = context;
		this.autoStart = autoStart;
	}

	/**
	 * A null cid gives an empty string. If building the device info throws, the empty starting
	 * object is returned as "{}".
	 */
	private String buildRequestJson(String cid) {
		if (cid == null) {
			return "";
		}

		JSONObject values = new JSONObject();
		try {
			values = buildDeviceInfo(ContextHolder.getContext());
			values.put("cid", cid);

			return values.toString();
		} catch (Exception ignore) {
		}

		return values.toString();
	}

	/**
	 * A request is made when either downloadUrl or advertiserTracker is empty and the network is
	 * up; any exception ends it silently through the catch.
	 */
	private void requestReservationInfo() {
		try {
			// 已经有 info 信息
			if (!TextUtils.isEmpty(info.downloadUrl) && !TextUtils.isEmpty(info.advertiserTracker)) {
				return;
			}
			if (!NetworkStateUtils.isNetworkAvailable(ContextHolder.getContext())) {
				return;
			}

			String json;
			Map<String, String> headers = new HashMap<String, String>();
			HttpResponse httpResp;
			// Mode 0 sends cid as a header; any other mode sends device info and cid as a JSON
			// body to the address from getReservationUrl.
			if (AdClock.getMode() == 0) {
				String url = AdTestServerConfig.useTestServers(ContextHolder.getContext())
						? "https://api-test.adserver.example/get_reservation_info"
						: "https://api.adapi.example/get_reservation_info";

				headers.clear();
				headers.put("cid", info.cid);

				httpResp = HttpClient.request("reserve", url, null, headers, 30 * 1000, 30 * 1000);
			} else {
				String url = getReservationUrl();
				String body = buildRequestJson(info.cid);

				headers.clear();
				headers.put("Content-Type", "application/json");
				headers.put("Accept-Charset", "UTF-8");

				// The first value is the address actually requested; the second, when not empty,
				// is sent as the Host header.
				Pair<String, String> result = AdTestServerConfig.resolveUrl(url);
				if (!TextUtils.isEmpty(result.second)) {
					headers.put("Host", result.second);
				}

				// Only for production servers without plain transfer, a non-empty body is wrapped
				// as "s2" with Base64 of the encrypted bytes or as "s" with the encrypted string;
				// if encryption throws, the body becomes "{}".
				if (!AdTestServerConfig.useTestServers(ContextHolder.getContext())
						&& !ShareMobConfig.isPlainTransfer()) {
					JSONObject values = new JSONObject();
					if (!TextUtils.isEmpty(body)) {
						try {
							if (ShareMobConfig.useNewEncoding()) {
								values.put("s2", Base642.encode(Encryptor.encryptBytes(body)));
							} else {
								values.put("s", Encryptor.encryptString(body));
							}
						} catch (Exception ignored) {
						}
						body = values.toString();
					}
				}

				byte[] bytes = body.getBytes();
				httpResp = HttpClient.request("reserve", result.first, headers, bytes, 30 * 1000, 30 * 1000);
			}
			// A missing response, a non-200 code or an empty body returns without saving.
			if (httpResp == null || httpResp.getCode() != 200) {
				return;
			}
			json = httpResp.getBody();
			if (TextUtils.isEmpty(json)) {
				return;
			}

			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.has("code")) {
				int code = jsonObject.optInt("code");
				// Only code 0 copies fields, with optString giving empty strings for absent URLs;
				// any other code still reaches the save with info unchanged.
				if (0 == code) {
					info.downloadUrl = jsonObject.optString("apk_download_url");
					info.gpUrl = jsonObject.optString("gp_url");
					// getString throws when product_info is absent, which skips the rest through
					// the catch, including the save.
					String strProductInfo = jsonObject.getString("product_info");
					if (jsonObject.has("advertiser_tracker")) {
						JSONArray objs = jsonObject.getJSONArray("advertiser_tracker");
						String tracker = "";
						// Joined with commas, so ["a","b","c"] becomes "a,b,c", split back on
						// commas in run; an empty result keeps the old value.
						if (objs != null && objs.length() > 0) {
							tracker = objs.getString(0);
							for (int i = 1; i < objs.length(); i++) {
								tracker += "," + objs.getString(i);
							}
						}
						if (!TextUtils.isEmpty(tracker)) {
							info.advertiserTracker = tracker;
						}
					}
					if (!TextUtils.isEmpty(strProductInfo)) {
						ProductInfo productInfo = new ProductInfo(new JSONObject(strProductInfo));
						info.size = productInfo.getSize();
						info.productName = productInfo.getName();
						info.productIcon = productInfo.getIcon();
						info.productId = productInfo.getId();
					}
				}
			}
			AdSettings.getInstance().update(info);
		} catch (Exception e) {
		}
	}

	private String getReservationUrl() {
		String URL = AdTestServerConfig.useTestServers(ContextHolder.getContext())
				? "https://api-test.adserver.example/v2/get_reservation_info" : "https://api.adserver.example/v2/get_reservation_info";

		return AdClock.buildUrl(URL);
	}

	@Override
	public void run() {
		requestReservationInfo();
		if (TextUtils.isEmpty(info.downloadUrl) && TextUtils.isEmpty(info.gpUrl)) {
			info.status = ReserveInfo.AppStatus.NO_RELEASED;
			// 以4小时为步长，把下次检查时间推到当前时间之后
			long todo = info.nextCheckTime;
			long currentTime = System.currentTimeMillis();
			// Steps forward in 4-hour units until past now: a nextCheckTime 5 hours ago becomes 3
			// hours from now after two steps, and a future time is kept.
			while (todo < currentTime) {
				todo = todo + 4 * 60 * 60 * 1000;
			}
			info.nextCheckTime = todo;
			AdSettings.getInstance().update(info);
			ReserveStats.record("urlIsNull", info);
			if (listener != null) {
				listener.onResult(-3, null);
			}
			return;
		}
		if (ReserveFilter.shouldSkip(ContextHolder.getContext(), info)) {
			return;
		}
		// Uses info.size from the server; on failure NO_STORAGE is saved and the listener gets -4
		// with the download URL.
		if (!AdJsonLoader.hasEnoughStorage(info.size)) {
			info.status = ReserveInfo.AppStatus.NO_STORAGE;
			AdSettings.getInstance().save(info);
			ReserveStats.record("noEnoughStorage", info);
			AdJsonLoader.handleNoStorage(context, info, autoStart);
			if (listener != null) {
				listener.onResult(-4, info.downloadUrl);
			}
			return;
		}
		// 黑名单直接去 Google play
		if ((AdListCleaner.isBlocked(info.downloadUrl)
				|| (TextUtils.isEmpty(info.downloadUrl) && AdListCleaner.isBlocked(info.gpUrl))) && !info.skipGp) {
			// Cleared before the listener call, so -5 always arrives with an empty string. The
			// branch needs skipGp false and either a blocked downloadUrl or an empty downloadUrl
			// with a blocked gpUrl.
			info.downloadUrl = "";
			info.status = ReserveInfo.AppStatus.RELEASED_WAITING_DOWNLOAD;
			AdSettings.getInstance().save(info);
			ReserveStats.record("goGP", info);
			if (listener != null) {
				listener.onResult(-5, info.downloadUrl);
			}
			return;
		}

		if (!autoStart) {
			return;
		}

		// At least one URL is non-empty here, since run returned earlier when both were empty;
		// downloadUrl is preferred.
		String url = info.downloadUrl;
		if (TextUtils.isEmpty(url)) {
			url = info.gpUrl;
		}
		String strSource = info.getExtra("rid");
		int status = AdDownloadHelper.getDownloadStatus(url);
		// Any status other than -1 for this URL ends the task, recorded as had_add_no_start.
		if (status != -1) {
			ReserveStats.record("had_add_no_start", info);
			return;
		}
		// Must come before the builder, which reads info.source in setPidInfo.
		if ("tsinstallfailad".equals(info.type)) {
			info.source = "tsinstallfailad";
		}

		String[] trackers = TextUtils.isEmpty(info.advertiserTracker) ? null : info.advertiserTracker.split(",");

		DownloadTask.Builder builder = new DownloadTask.Builder();
		builder.setAppInfo(info.packageName, info.productName, info.productIcon, info.productId, info.size);
		builder.setPlacement(info.getExtra("placementId"), info.placement);
		builder.setPidInfo(info.getExtra("pid"), info.source, strSource, info.cid);
		builder.setDeviceInfo(info.getExtra("did"), info.getExtra("cpiParam"));
		builder.setUrls(url, info.gpUrl, trackers);
		builder.setCallback(null, new FinalUrlDownloadListener(this));
		builder.setType(0);
		builder.setCategory("ad");
		builder.setSource("reserve_ad");
		builder.setAutoStart(true);
		builder.setP2pInstall(info.getExtra("p2pInstall", 1));
		builder.setFlags(1);
		DownloadTask task = builder.build();
		task.referrer = ReferrerUtils.buildReferrer(info.packageName, info.placement);
		AdDownloadManager.getInstance().startDownload(ContextHolder.getContext(), task);

		// getDelayTime is scaled by 1000 and negated: a value of 5 gives -5000.
		long delayTime = info.getDelayTime() * -1000L;
		ReserveStats.record(info, delayTime);
	}


	/**
	 * Collects device, screen, network, locale, battery and CPU fields for the request body; a
	 * JSONException from any put propagates to buildRequestJson.
	 */
	private JSONObject buildDeviceInfo(Context ctx) throws JSONException {
		JSONObject values = new JSONObject();
		Resources resources = ctx.getResources();
		values.put("cpu_bit", DeviceUtils.is64Bit() ? "64" : "32");
		values.put("geo", buildLocationInfo());
		values.put("device_type", CommonUtils.getDeviceType(ctx).toString());
		values.put("os_type", "android");
		values.put("os_ver", Build.VERSION.SDK_INT);
		values.put("screen_width", resources.getDisplayMetrics().widthPixels);
		values.put("screen_height", resources.getDisplayMetrics().heightPixels);
		values.put("brand", Build.BRAND);
		values.put("manufacturer", Build.MANUFACTURER);
		values.put("device_model", Build.MODEL);
		values.put("dpi", resources.getDisplayMetrics().densityDpi);
		values.put("network", NetworkStatus.getInstance(ctx).getNetworkType());
		int mobilieNetwork = NetworkStatus.getInstance(ctx).getMobileNetwork();
		// A value of -1001 from getMobileNetwork leaves mobile_network out.
		if (mobilieNetwork != -1001) {
			values.put("mobile_network", mobilieNetwork);
		}
		values.put("mac", DeviceUtils.getMacAddress(ctx));
		values.put("imei", DeviceUtils.getImei(ctx));
		values.put("imsi", NetworkStatus.getTelephonyStatus(ctx).getImsi());
		values.put("gaid", DeviceUtils.getGaid(ctx));
		values.put("android_id", DeviceUtils.getAndroidId(ctx));
		values.put("timezone", DeviceUtils.getTimeZone());
		values.put("lang", resources.getConfiguration().locale.getLanguage());
		values.put("country", resources.getConfiguration().locale.getCountry());
		values.put("battery_info", BatteryUtils.getBatteryInfo(ctx));
		JSONArray cpuAbis = new JSONArray();
		// On Lollipop and later every supported ABI is listed; older versions list CPU_ABI and
		// CPU_ABI2, skipping empty ones.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			for (String abi : Build.SUPPORTED_ABIS) {
				cpuAbis.put(abi);
			}
		} else {
			if (!TextUtils.isEmpty(Build.CPU_ABI)) {
				cpuAbis.put(Build.CPU_ABI);
			}
			if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
				cpuAbis.put(Build.CPU_ABI2);
			}
		}
		values.put("cpu_abi", cpuAbis);

		return values;
	}

	private JSONObject buildLocationInfo() throws JSONException {
		JSONObject jsGeo = new JSONObject();

		Pair<String, String> latlon = ActionRouter.getInstance().getLocation();
		// lat and lon are added only when a location exists; Float.valueOf throws
		// NumberFormatException on a non-numeric string, which ends in buildRequestJson's catch.
		if (latlon != null) {
			jsGeo.put("lat", Float.valueOf(latlon.first));
			jsGeo.put("lon", Float.valueOf(latlon.second));
		}

		jsGeo.put("station", StationHelper.getStation());

		return jsGeo;
	}
}
