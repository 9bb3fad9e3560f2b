package com.talnero.upload.model;

import com.talnero.core.lang.ContentType;

import java.io.File;

import org.json.JSONObject;

/**
 * What to upload: the local file, its content type, the business (module / scene) it is for and
 * the tag (the source, e.g. a post draft's id) that groups it with the other uploads of one job.
 * {@link #path} starts as the file path and becomes the server's path once an upload address is
 * given.
 */
public class UploadRequest {
    private String module;
    private String scene;
    private String filePath;
    private ContentType contentType;
    private String taskId;
    private String source;
    private boolean multipartUpload;
    private int maxRetryTimes = -1;
    private boolean allowBgUpload;
    private boolean allowRetry;
    String path;

    private UploadRequest() {
    }

    public UploadRequest(UploadRequest other) {
        module = other.module;
        scene = other.scene;
        filePath = other.filePath;
        contentType = other.contentType;
        taskId = other.taskId;
        source = other.source;
        multipartUpload = other.multipartUpload;
        maxRetryTimes = other.maxRetryTimes;
        allowBgUpload = other.allowBgUpload;
        allowRetry = other.allowRetry;
        path = other.path;
    }

    /** The request as a stored upload row keeps it (see UploadEntity's JSON form). */
    public UploadRequest(JSONObject json) {
        source = json.optString("tag");
        filePath = json.optString("file_path");
        contentType = ContentType.fromString(json.optString("content_type"));
        scene = json.optString("business_type");
        module = json.optString("business_id");
        maxRetryTimes = json.optInt("retry_times", -1);
        multipartUpload = json.optBoolean("is_multipart_upload");
        allowBgUpload = json.optBoolean("allow_bg_upload");
        allowRetry = json.optBoolean("allow_retry");
        path = json.optString("key", filePath);
    }

    public String getTag() {
        return source == null ? "" : source;
    }

    public String getFilePath() {
        return filePath;
    }

    /** The local file the request was made for, whatever path the server gives it. */
    public String getOriginUrl() {
        return filePath;
    }

    public String getFileName() {
        return filePath == null ? null : new File(filePath).getName();
    }

    public ContentType getContentType() {
        return contentType;
    }

    public String getBusinessType() {
        return scene;
    }

    public String getBusinessId() {
        return module;
    }

    public boolean isMultipartUpload() {
        return multipartUpload;
    }

    /** -1: the upload settings' count applies. */
    public int getMaxRetryTimes() {
        return maxRetryTimes;
    }

    public boolean isAllowBgUpload() {
        return allowBgUpload;
    }

    public boolean isAllowRetry() {
        return allowRetry;
    }

    public static final class Builder {
        private final UploadRequest request = new UploadRequest();

        public Builder setModule(String module) {
            request.module = module;
            return this;
        }

        public Builder setScene(String scene) {
            request.scene = scene;
            return this;
        }

        public Builder setFilePath(String filePath) {
            request.filePath = filePath;
            return this;
        }

        public Builder setContentType(ContentType contentType) {
            request.contentType = contentType;
            return this;
        }

        public Builder setTaskId(String taskId) {
            request.taskId = taskId;
            return this;
        }

        public Builder setSource(String source) {
            request.source = source;
            return this;
        }

        public UploadRequest build() {
            request.path = request.filePath;
            return new UploadRequest(request);
        }
    }
}
