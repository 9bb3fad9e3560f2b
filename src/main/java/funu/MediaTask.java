/*
 * A mutable record for one media item: its title, duration, category, path, tag, expiry, offset
 * and position, plus an optional SZItem and key. Code in the same package can set offset, position
 * and resumeTime through the constructors. The status queries compare fields against zero, against
 * state 1 or against the current time.
 */
package funu;

import com.talnero.entity.item.SZItem;

public class MediaTask {
    public String category;
    public long duration;
    public long expireTime;
    public String key;
    public SZItem item;
    /**
     * offset and position are package-private and have no getters, so outside code can only test
     * them through isOffsetZero and isPositionZero.
     */
    long offset;
    long position;
    public String path;
    /**
     * resumeTime is boxed and stays null when the first constructor is used.
     */
    Long resumeTime;
    /**
     * state is set only by the ten-argument constructor. Otherwise it keeps its default of 0, so
     * isActive returns false.
     */
    public long state;
    public String tag;
    public String title;

    MediaTask(String title2, long duration2, String category2, String path2, long expireTime2, long offset2, long position2, String tag2) {
        this.title = title2;
        this.duration = duration2;
        this.category = category2;
        this.path = path2;
        this.expireTime = expireTime2;
        this.offset = offset2;
        this.position = position2;
        this.tag = tag2;
    }

    public boolean hasItem() {
        return this.item != null;
    }

    public SZItem getItemRef() {
        return this.item;
    }

    public SZItem getItem() {
        return this.item;
    }

    public void setItem(SZItem item) {
        this.item = item;
    }

    public boolean isActive() {
        // Only the exact value 1 counts as active. Any other value, including 0 and 2, returns
        // false.
        return this.state == 1;
    }

    public boolean isExpired() {
        // A value of zero or below means the task never expires. For example, an expireTime of 0
        // gives false, and a positive time already in the past gives true.
        return this.expireTime > 0 && this.expireTime < System.currentTimeMillis();
    }

    public boolean isOffsetZero() {
        return this.offset == 0;
    }

    public boolean isPositionZero() {
        return this.position == 0;
    }

    public void setTitle(String title2) {
        this.title = title2;
    }

    public void setDuration(long duration2) {
        this.duration = duration2;
    }

    public void setCategory(String category2) {
        this.category = category2;
    }

    public void setPath(String path2) {
        this.path = path2;
    }

    public void setOffset(long offset2) {
        this.offset = offset2;
    }

    public void setPosition(long position2) {
        this.position = position2;
    }

    public void setKey(String key2) {
        this.key = key2;
    }

    public String getKey() {
        return this.key;
    }

    public void setTag(String tag2) {
        this.tag = tag2;
    }

    public void setExpireTime(long expireTime2) {
        this.expireTime = expireTime2;
    }

    MediaTask(String takeId, long takePosition, long state2) {
        this.title = takeId;
        this.duration = takePosition;
        this.resumeTime = Long.valueOf(state2);
    }

    /**
     * This is the only constructor that fills in both resumeTime and state.
     */
    MediaTask(String title2, long duration2, String category2, String path2, long expireTime2, long offset2, long position2, String tag2, long resumeTime2, long state2) {
        this.title = title2;
        this.duration = duration2;
        this.category = category2;
        this.path = path2;
        this.expireTime = expireTime2;
        this.offset = offset2;
        this.position = position2;
        this.tag = tag2;
        this.resumeTime = Long.valueOf(resumeTime2);
        this.state = state2;
    }
}
