/*
 * Media item that adds an auto-play flag, a duration and a playback position as plain fields with
 * accessors.
 */
package funu;

import android.text.TextUtils;

public class OnlineDataSource extends MediaItem {
    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isHttpUrl() {

        // The prefix test is case-sensitive and matches both "http" and "https" URLs. A null or
        // empty URL gives false.
        return !TextUtils.isEmpty(getUrl()) && getUrl().startsWith("http");

    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getDuration() {
        return duration;
    }

    public long getPosition() {
        return position;
    }

    private boolean autoPlay;
    private long duration;
    private long position;

}
