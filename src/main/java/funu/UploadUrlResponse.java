package funu;

import org.json.JSONObject;

/**
 * The server's answer to an upload address request: where to send the file (upload_url, valid
 * until expire_time), its cloud path and path, the cloud that stores it, the address to read it
 * back, and status 1 when the server already holds the file.
 */
public class UploadUrlResponse {
    private final JSONObject json;

    public UploadUrlResponse(JSONObject json) {
        this.json = json;
    }

    public String getUploadUrl() {
        return json.optString("upload_url");
    }

    public String getCloudPath() {
        return json.optString("cloud_path");
    }

    public String getPath() {
        return json.optString("path");
    }

    public String getCloudType() {
        return json.optString("cloud_type");
    }

    public String getContentType() {
        return json.optString("content_type");
    }

    public String getDownloadUrl() {
        return json.optString("download_url");
    }

    public long getExpireTime() {
        return json.optLong("expire_time");
    }

    public int getStatus() {
        return json.optInt("status");
    }
}
