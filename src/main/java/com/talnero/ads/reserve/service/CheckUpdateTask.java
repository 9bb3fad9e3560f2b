/*
 * Runnable that fetches reserve config JSON from a URL and asks its ReserveAlarmService whether
 * the given package needs updating. A null response counts as a failure and stops the service's
 * checking. Otherwise success is reported before the config is parsed, and an update is applied
 * only when the service approves it.
 */
package com.talnero.ads.reserve.service;

import com.talnero.ads.utils.TimeUtils;

import funu.AppLogger;
import funu.ReserveConfig;
import funu.ReserveUtils;

import org.json.JSONObject;

class CheckUpdateTask implements Runnable {
    final ReserveAlarmService service;
    final String url;
    final String packageName;

    CheckUpdateTask(ReserveAlarmService service, String url, String packageName) {
        this.service = service;
        this.url = url;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        JSONObject jsonObject = ReserveUtils.requestJson(url);
        AppLogger.log(service.tag, "check and update reserve");
        if (jsonObject == null) {
            service.onRequestFailed();
            service.stopCheck();
            return;
        }
        service.onRequestSucceeded();
        ReserveConfig config = ReserveConfig.fromJson(jsonObject);

        if (service.shouldUpdate(packageName, config)) {
            // Prepending the empty string turns the converted content into the String passed as
            // md5.
            String md5 = "" + TimeUtils.convert(config.getContent());
            service.updateReserve(packageName, md5, config);
        }
    }
}
