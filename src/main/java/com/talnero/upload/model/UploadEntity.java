/*
 * Holds the state of one file upload: its own copy of the request, plus the server-assigned URL,
 * cloud path, expiry, status, size, MD5 and multipart details. An entity is built either fresh
 * from an UploadRequest, which stamps the creation time and reads size and MD5 from disk, or
 * restored from a JSONObject with snake_case keys, which does not touch the file. The chained
 * setters return this so that several server fields can be applied in sequence. Status is kept as
 * a plain int that UploadTask converts to and from its Status enum.
 */
package com.talnero.upload.model;

import android.text.TextUtils;

import funu.Md5Util;
import funu.StorageUtils;

import java.io.File;

import org.json.JSONObject;

public class UploadEntity {
    private UploadRequest request;

    /**
     * Both constructors overwrite this default with the request's tag, which UploadTask uses to
     * look up callbacks.
     */
    private String tag = "";

    private String uploadUrl;
    private int status;
    /**
     * Set to the current time only by the request constructor; the JSON constructor restores the
     * saved value.
     */
    private long createTime;
    /**
     * Epoch milliseconds; zero means the URL never expires, and a JSON entity without
     * "expire_time" gets zero.
     */
    private long expireTime;
    private long fileSize;
    private String md5;
    private String cloudPath;
    private String downloadUrl;
    private String uploadSource;
    private boolean multipartUpload;
    private int partCnt; //分片上传 文件分片数量
    private String contentMd5s; //分块上传 每块md5
    private String etags;  // 分块上传之后各分块的etags
    private String contentType;  // 上传文件类型
    private String response; // the server's answer to the finished upload

    public UploadEntity setUploadSource(String uploadSource) {
        this.uploadSource = uploadSource;
        return this;
    }

    public UploadEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public UploadEntity setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public UploadEntity(UploadRequest request) {
        // Stores a new UploadRequest built from the given one, so setPath writes to this entity's
        // own request object and not to the caller's.
        this.request = new UploadRequest(request);
        createTime = System.currentTimeMillis();
        tag = request.getTag();
        // Must run after request is assigned because it reads the file path; fileSize is still 0
        // and md5 null here, so both are computed.
        computeFileInfo();
    }

    /**
     * Missing keys fall back to org.json defaults: "" for strings, 0 for numbers and false for
     * booleans. The file is not read here, and response is never restored.
     */
    public UploadEntity(JSONObject json) {
        request = new UploadRequest(json);
        tag = request.getTag();
        uploadUrl = json.optString("upload_url");
        status = json.optInt("status");
        createTime = json.optLong("create_time");
        fileSize = json.optLong("file_size");
        md5 = json.optString("md5");
        cloudPath = json.optString("cloud_path");
        uploadSource = json.optString("upload_source");
        expireTime = json.optLong("expire_time");
        multipartUpload = json.optBoolean("is_multipart_upload");
        contentMd5s = json.optString("content_md5s");
        etags = json.optString("etags");
        partCnt = json.optInt("part_cnt");
        contentType = json.optString("file_content_type");
        downloadUrl = json.optString("download_url");
    }

    /**
     * Fills only the values that are still unset: size when it is zero or less, and MD5 when it is
     * empty. A restored entity with file_size 2048 keeps 2048 even if the file has changed. If the
     * file is missing, both values stay as they are.
     */
    public void computeFileInfo() {
        File file = new File(request.getFilePath());
        if (file.exists()) {
            if (fileSize <= 0) {
                fileSize = StorageUtils.getFileSize(file);
            }
            if(TextUtils.isEmpty(md5)) {
                md5 = Md5Util.md5OfFile(file.getPath());
            }
        }
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getContentType() {
        return contentType;
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * Reads the request's path field directly; this is the field that setPath and
     * UploadTask.applyResponse overwrite.
     */
    public String getPath() {
        return request.path;
    }

    public void setPath(String path) {
        request.path = path;
    }

    public String getMd5() {
        return md5;
    }
    public int getPartCnt() {
        return partCnt;
    }

    public UploadRequest getRequest() {
        return request;
    }

    public int getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public String getUploadSource() {
        return uploadSource;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    /**
     * A 10 s safety margin: with expireTime 100000, the URL counts as expired from time 90001 on.
     * Zero means it never expires.
     */
    public boolean isExpired() {
        if (expireTime != 0) {
            return System.currentTimeMillis() + 10 * 1000 > expireTime;
        }
        return false;
    }

    public boolean isMultipartUpload() {
        return multipartUpload;
    }

    @Override
    public String toString() {
        // Leaves out contentType, downloadUrl and response.
        return "UploadEntity{" +
                "mRequest=" + request +
                ", mTag='" + tag + '\'' +
                ", mUploadUrl='" + uploadUrl + '\'' +
                ", mStatus=" + status +
                ", mCreateTime=" + createTime +
                ", mExpireTime=" + expireTime +
                ", mFileSize=" + fileSize +
                ", mMd5='" + md5 + '\'' +
                ", mCloudPath='" + cloudPath + '\'' +
                ", mUploadSource='" + uploadSource + '\'' +
                ", isMultipartUpload=" + multipartUpload +
                ", mPartCnt=" + partCnt +
                ", mContentMd5s='" + contentMd5s + '\'' +
                ", mETags='" + etags + '\'' +
                '}';
    }

    public String getCloudPath() {
        return cloudPath;
    }

    public String getContentMd5s() {
        return contentMd5s;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getEtags() {
        return etags;
    }

    public void setCloudPath(String cloudPath) {
        this.cloudPath = cloudPath;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
