/*
 * Holds the settings for starting another app, parsed once from JSON, and decides whether that app
 * is installed in a usable version. The constructor copies each field with opt getters, so a
 * missing key becomes an empty string, zero or false. A null or empty object leaves every field at
 * its Java default, with extraInfo null. checkInstalled looks up the installed version through
 * getVersionCode, and reports each failed case through FriendStartReporter before it returns
 * false.
 */
package funu;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.talnero.core.Logger;

public class FriendProcessConfig {
	private String action;
	private String pkgName;
	private Map<String, String> extraInfo;

	private boolean startPkgFoundNoResult;			// 启好友失败判断标准，找到包后，不判断结果值

	private int intervalTime;
	private int maxCount;
	private int maxSucCount;
	private int minVersionCode;
	private boolean foregroundOpen;
	private boolean idleOpen;

	public FriendProcessConfig(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null || jsonObject.length() <= 0) {
			return;
		}

		action = jsonObject.optString("action");
		pkgName = jsonObject.optString("pkgName");
		// parseExtraInfo returns an empty map rather than null when extraInfo is absent.
		extraInfo = parseExtraInfo(jsonObject.optJSONObject("extraInfo"));
		startPkgFoundNoResult = jsonObject.optBoolean("startPkgFoundNoResult");
		intervalTime = jsonObject.optInt("intervalTime");
		maxCount = jsonObject.optInt("maxCount");
		maxSucCount = jsonObject.optInt("maxSucCount");
		minVersionCode = jsonObject.optInt("minVersionCode");
		foregroundOpen = jsonObject.optBoolean("foregroundOpen");
		idleOpen = jsonObject.optBoolean("idleOpen");
	}

	public boolean checkInstalled(Context context, boolean isFromIdle) {
		if (context == null || TextUtils.isEmpty(pkgName)) {
			return false;
		}

		// getVersionCode returns -1 for a missing package, so three cases follow: a positive
		// version, zero, and negative.
		int versionCode = getVersionCode(context, pkgName);
		if (versionCode > 0) {
			// A missing minVersionCode key reads as 0, so any positive version passes; installed
			// 120 against a minimum of 150 fails and is reported.
			if (versionCode >= minVersionCode) {
				return true;
			}

			FriendStartReporter.report(context, isFromIdle, pkgName, false, "failed_app_version_not_support");
			return false;
		}

		// A package that is found but reports version 0 passes only when startPkgFoundNoResult is
		// set.
		if (versionCode == 0) {
			if (startPkgFoundNoResult) {
				return true;
			}
			FriendStartReporter.report(context, isFromIdle, pkgName, false, "failed_pkg_found_no_result");
			return false;
		}

		FriendStartReporter.report(context, isFromIdle, pkgName, false, "failed_pkg_not_found");
		return false;
	}

	private int getVersionCode(Context context, String pkgName) {
		// The -1 stays in place only when NameNotFoundException is thrown, and it marks the
		// package as missing.
		int versionCode = -1;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
			versionCode = packageInfo.versionCode;
			Logger.log("FriendProcessInfo", "friend pkgName is " + pkgName + "; versionCode is " + versionCode);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Logger.log("FriendProcessInfo", "friend pkg not found");
		}
		return versionCode;
	}

	public String getAction() {
		return action;
	}

	public Map<String, String> getExtraInfo() {
		return extraInfo;
	}

	public int getIntervalTime() {
		return intervalTime;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public int getMaxSucCount() {
		return maxSucCount;
	}

	public String getPkgName() {
		return pkgName;
	}

	public boolean isForegroundOpen() {
		return foregroundOpen;
	}

	public boolean isIdleOpen() {
		return idleOpen;
	}

	private Map<String, String> parseExtraInfo(JSONObject jsonObject) {
		Map<String, String> extraMap = new HashMap<>();
		if (jsonObject != null) {
			Iterator<String> iterator = jsonObject.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = jsonObject.optString(key);
				// Empty keys are skipped, while empty values are kept.
				if (!TextUtils.isEmpty(key)) {
					extraMap.put(key, value);
				}
			}
		}
		return extraMap;
	}
}
