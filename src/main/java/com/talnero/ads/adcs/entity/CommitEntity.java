package com.talnero.ads.adcs.entity;

import android.content.Context;
import android.os.Build;

import com.talnero.core.utils.device.DeviceHelper;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A batch of collected events that are uploaded together, with the header that tells the server
 * whose they are (app, version, device, system and language at the upload).
 */
public class CommitEntity {
    private final String commitId;
    private final long createTime;
    private final JSONObject header = new JSONObject();

    public CommitEntity(String commitId, long createTime) {
        this.commitId = commitId;
        this.createTime = createTime;
    }

    public String getCommitId() {
        return commitId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void prepareHeader(Context context) throws JSONException {
        header.put("commit_id", commitId);
        header.put("create_time", createTime);
        header.put("app_id", context.getPackageName());
        try {
            header.put("app_ver", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            header.put("app_ver", "");
        }
        header.put("device_id", DeviceHelper.getDeviceId(context));
        header.put("os_ver", Build.VERSION.SDK_INT);
        header.put("model", Build.MODEL);
        header.put("lang", Locale.getDefault().toString());
    }

    public JSONObject toHeaderJson() {
        return header;
    }
}
