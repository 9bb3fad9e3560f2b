package com.talnero.download.task;

import com.talnero.content.base.ContentItem;
import com.talnero.content.item.AppItem;
import com.talnero.content.item.VideoContent;
import com.talnero.core.lang.ContentType;

import org.json.JSONException;

/**
 * One download of the download center: the content being downloaded, where from and to, how far
 * it has got and in which state it stands.
 */
public class DownloadRecord implements DownloadTask {

    /** The state of a download; {@link #value()} is the number that the store keeps. */
    public enum Status {
        WAITING(0), AUTO_PAUSE(1), PROCESSING(2), USER_PAUSE(3), MOBILE_PAUSE(4), ERROR(5),
        NO_ENOUGH_STORAGE(6), COMPLETED(7);

        private final int value;

        Status(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /** The status stored as the number; an unknown number reads as WAITING. */
        public static Status fromInt(int value) {
            for (Status status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return WAITING;
        }
    }

    private final String downloadId;
    private final ContentType contentType;
    private ContentItem item;
    private final String url;
    private final String source;
    private final String sourceType;
    private String filePath;
    private long totalSize;
    private long downloadedSize;
    private long speed;
    private Status status = Status.WAITING;

    public DownloadRecord(String downloadId, ContentType contentType, ContentItem item, String url,
                          String source, String sourceType) {
        this.downloadId = downloadId;
        this.contentType = contentType;
        this.item = item;
        this.url = url;
        this.source = source;
        this.sourceType = sourceType;
        this.totalSize = item == null ? 0 : item.getSize();
    }

    public String getDownloadId() {
        return downloadId;
    }

    /** The record's id, as getDownloadId gives it. */
    public String getId() {
        return downloadId;
    }

    /** The kind of file the record downloads (the download's resolution, as getSourceType gives it). */
    public String getType() {
        return sourceType;
    }

    /** The id of the download task: the record's download id. */
    public String getTaskId() {
        return downloadId;
    }

    /** The key that tells one download from another: its URL. */
    public String getDownloadKey() {
        return url;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public ContentItem getItem() {
        return item;
    }

    public ContentItem getContentItem() {
        return item;
    }

    /** The record's content read as its type's item: a video's as a VideoContent. */
    public ContentItem loadItem() throws JSONException {
        return contentType == ContentType.VIDEO && item != null ? new VideoContent(item.toJSON()) : item;
    }

    /**
     * The record's content as an item of the type (of its own type for null): an app's as an
     * AppItem, a video's as a VideoContent.
     */
    public ContentItem toContentItem(ContentType type) {
        ContentType as = type == null ? contentType : type;
        if (item == null) {
            return null;
        }
        if (as == ContentType.APP) {
            return item instanceof AppItem ? item : new AppItem(item.toJSON());
        }
        try {
            return as == ContentType.VIDEO ? new VideoContent(item.toJSON()) : item;
        } catch (JSONException e) {
            return item;
        }
    }

    public void setContentItem(ContentItem item) {
        this.item = item;
    }

    public String getDisplayName() {
        return item == null ? null : item.getName();
    }

    public String getSource() {
        return source;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** Sets how far the download has got: bytes done of bytes in all. */
    public void setProgress(long downloadedSize, long totalSize) {
        this.downloadedSize = downloadedSize;
        this.totalSize = totalSize;
    }

    /** Keeps the record's change in the download center's records. */
    public void update() {
        funu.SettingsHolder.getInstance().saveRecord(this);
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getFileSize() {
        return totalSize;
    }

    /** How much has come, as getDownloadedSize gives it. */
    public long getCompletedSize() {
        return downloadedSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    /** Bytes a second at the last progress. */
    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public Status getStatus() {
        return status;
    }

    /** Sets the status from its stored number (see {@link Status#value()}). */
    public void setState(int state) {
        this.status = Status.fromInt(state);
    }
}
