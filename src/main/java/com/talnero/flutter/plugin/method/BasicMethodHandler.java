/*
 * Exposes app, device, locale, network, screen and account values through plain getters. Each
 * getter reads its value anew on every call, either from a helper class or from Build and Locale.
 * Helpers that need a context get the application context of the mContext held by RequestHolder,
 * not mContext itself. No method takes arguments, and each returns a String or an int.
 */
package com.talnero.flutter.plugin.method;

import android.content.Context;
import android.os.Build;

import com.talnero.core.lang.BeylaIdHelper;
import com.talnero.core.net.NetworkStatus;
import com.talnero.core.utils.AppInfo;
import com.talnero.core.utils.Utils;
import com.talnero.core.utils.device.DeviceHelper;
import com.talnero.rmi.AccountService;

import funu.RequestHolder;

import java.util.Locale;

public class BasicMethodHandler extends RequestHolder {
    public BasicMethodHandler(Context context) {
        super(context);
    }

    public String getAppId() {
        return AppInfo.getAppId();
    }

    public int getAppVersionCode() {
        return Utils.getVersionCode(this.mContext.getApplicationContext());
    }

    public String getBeylaId() {
        return BeylaIdHelper.getBeylaId();
    }

    public String getDeviceId() {
        return DeviceHelper.getDeviceId(this.mContext.getApplicationContext());
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getGaid() {
        return DeviceHelper.getGaid(this.mContext.getApplicationContext());
    }

    public String getImei() {
        return DeviceHelper.getImei(this.mContext.getApplicationContext());
    }

    public String getImsi() {
        return DeviceHelper.getImsi(this.mContext.getApplicationContext());
    }

    public String getLang() {
        Locale locale = Locale.getDefault();
        // Locale.toString joins language and country with an underscore, for example en_US, rather
        // than a BCP 47 tag such as en-US.
        return locale.toString();
    }

    public String getMac() {
        return DeviceHelper.getMacAddress(this.mContext.getApplicationContext());
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getNetworkStatus() {
        // Returns only the type name of the status object, so callers get a plain string.
        return NetworkStatus.getNetworkStatus(this.mContext.getApplicationContext()).getNetworkTypeName();
    }

    public int getOsVersion() {
        // This is the API level as an int, for example 30, not the release name string.
        return Build.VERSION.SDK_INT;
    }

    public String getReleaseChannel() {
        return AppInfo.getReleaseChannel();
    }

    public int getScreenHeight() {
        return Utils.getScreenHeight(this.mContext.getApplicationContext());
    }

    public int getScreenWidth() {
        return Utils.getScreenWidth(this.mContext.getApplicationContext());
    }

    public String getToken() {
        // Token and user id are both read from AccountService.getInstance() at call time, so they
        // follow the current login.
        return AccountService.getInstance().getToken();
    }

    public String getUserId() {
        return AccountService.getInstance().getUserId();
    }
}
