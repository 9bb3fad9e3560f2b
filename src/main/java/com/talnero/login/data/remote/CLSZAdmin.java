package com.talnero.login.data.remote;

import android.text.TextUtils;

import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Profile edits of the signed-in user; the server needs the login token for each.
 */
public class CLSZAdmin extends RmBaseClient implements LoginMethods.ICLSZAdmin {
    @Override
    public void updateUserInfo(Map<String, Object> info) throws MobileClientException {
        Map<String, Object> params = new HashMap<>(info);
        CommonParams.getInstance().addParams(params);
        request(MobileClientManager.Method.POST, ApiHost.getHost(), "user_info_update", params);
    }

    /**
     * Asks the server where to put the file (upload_url_request), sends the file there with PUT,
     * tells the server it arrived (upload_result_notify) and gives its download_url. An empty path
     * is -1005; a reply without the addresses is -1004; a failed transfer is -1009 or the HTTP
     * status, as with the other calls.
     */
    @Override
    public String getUserValue(String path) throws MobileClientException {
        if (TextUtils.isEmpty(path)) {
            throw new MobileClientException(-1005, "upload path is empty!");
        }
        File file = new File(path);
        Map<String, Object> params = new HashMap<>();
        params.put("file_name", file.getName());
        params.put("content_type", "image/*");
        CommonParams.getInstance().addParams(params);
        Object result = request(MobileClientManager.Method.POST, ApiHost.getHost(), "upload_url_request", params);
        if (!(result instanceof JSONObject) || !((JSONObject) result).has("upload_url")) {
            throw new MobileClientException(-1004, "upload url result is illegal!");
        }
        JSONObject target = (JSONObject) result;
        put(target.optString("upload_url"), file);

        Map<String, Object> notify = new HashMap<>();
        notify.put("cloud_path", target.optString("cloud_path"));
        CommonParams.getInstance().addParams(notify);
        Object done = request(MobileClientManager.Method.POST, ApiHost.getHost(), "upload_result_notify", notify);
        String url = done instanceof JSONObject ? ((JSONObject) done).optString("download_url") : null;
        return TextUtils.isEmpty(url) ? target.optString("download_url") : url;
    }

    private static void put(String uploadUrl, File file) throws MobileClientException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uploadUrl).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(file.length());
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new MobileClientException(status, "upload failed: " + status);
            }
        } catch (IOException e) {
            throw new MobileClientException(-1009, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
