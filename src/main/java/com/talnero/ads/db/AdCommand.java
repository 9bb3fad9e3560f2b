/*
 * Holds one ad download command for an app package, parsed from JSON, plus the status and retry
 * counters that CommandHandler and FileDownloadTask update while they download, verify and cache
 * its file.
 */
package com.talnero.ads.db;

import com.talnero.ads.utils.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCommand {
    public long startDate;
    public long endDate;
    public int maxRetryCount; // 10 when missing from the JSON

    /**
     * Stays "none" until updateStatus changes it; executeCommands skips a command only when this
     * is "success".
     */
    public String status = "none";
    public String remark;
    public int retryCount = 0;

    public String fileUrl = "";
    public String fileType;
    public int fileEncrypt;
    public long fileSize;
    public long fileOriginSize;
    public String fileOriginMd5;
    public String fileEncryptMd5;

    public String pkgName;
    public int apkVer;

    public int condNw;

    public AdCommand() {
    }

    /**
     * True once endDate has passed according to TimeUtils.isPast; executeCommands removes such
     * commands from the database instead of running them.
     */
    public boolean isExpired() {
        return TimeUtils.isPast(this.endDate);
    }

    /**
     * Every key is read with an opt method, so a missing key gives 0 or an empty string rather
     * than an exception; status, remark and retryCount keep their field defaults.
     */
    public AdCommand(JSONObject jsonObj) throws JSONException {
        startDate = jsonObj.optLong("start_date");
        endDate = jsonObj.optLong("end_date");
        maxRetryCount = jsonObj.optInt("max_retry_count", 10);
        fileType = jsonObj.optString("file_type");
        fileSize = jsonObj.optLong("file_size");
        fileOriginSize = jsonObj.optLong("file_origin_size");
        fileOriginMd5 = jsonObj.optString("file_origin_md5");
        fileEncryptMd5 = jsonObj.optString("file_encrypt_md5");
        fileUrl = jsonObj.optString("file_url");
        fileEncrypt = jsonObj.optInt("file_encrypt");
        pkgName = jsonObj.optString("pkg_name");
        apkVer = jsonObj.optInt("apk_ver");
        condNw = jsonObj.optInt("cond_nw");
    }
}
