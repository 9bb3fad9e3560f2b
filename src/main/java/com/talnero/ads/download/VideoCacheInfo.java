/*
 * Plain holder for one cached video: its file name, path, last-used time and size. Setters fill
 * it, and toString prints it as one comma-separated line.
 */
package com.talnero.ads.download;

public class VideoCacheInfo {
    private String fileName;
    private String videoFilePath;
    private long lastUsedTime;
    private long videoSize;

    public VideoCacheInfo() {

    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setVideoFilePath(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    public String toString() {
        // With only the name and path set, the output looks like "fileName = a.mp4,videoFilePath =
        // /c/a.mp4,lastUsedTime = 0,videoSize = 0", and an unset string prints as null.
        StringBuffer sb = new StringBuffer();
        sb.append("fileName = " + fileName).append(",").append("videoFilePath = " + videoFilePath)
                .append(",").append("lastUsedTime = " + lastUsedTime).append(",")
                .append("videoSize = " + videoSize);
        return sb.toString();
    }

    public void setLastUsedTime(long lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }

    public long getLastUsedTime() {
        return lastUsedTime;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }
}
