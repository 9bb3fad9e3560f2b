/*
 * Holds one stats entry: twenty fields, set once through the single constructor and read back
 * through getters, with no setters.
 */
package com.lenovo.anyshare.main.stats.bean;

public class StatsRecord {

    private  long   duration;
    private String   source;
    private long     endTime;
    private String title;
    private String subtitle;
    private String action;
    private String path;
    private long   size;
    private long  startTime;
    private String label;
    private String page;
    private String ref;
    private String detail;
    private String message;
    private int    count;
    private String extra;
    private String type;
    private String code;
    private long   timestamp;
    private boolean enabled;

    /**
     * The parameter order differs from the field order, and several neighbouring parameters share
     * a type (startTime/endTime, duration/size, many Strings), so swapped arguments still compile
     * and only show up as wrong values.
     */
    public StatsRecord(String title, String subtitle, String source, boolean enabled, long startTime, long endTime, String action, String label, String message, String path, long duration, long size, String type, String page, String ref, String detail, long timestamp, String code, int count, String extra){
        this.title = title;
        this.subtitle = subtitle;
        this.source = source;
        this.enabled = enabled;
        this.startTime = startTime;
        this.endTime = endTime;
        this.action = action;
        this.label = label;
        this.message = message;
        this.path = path;
        this.duration = duration;
        this.size = size;
        this.type = type;
        this.page = page;
        this.ref = ref;
        this.detail = detail;
        this.timestamp = timestamp;
        this.code = code;
        this.count = count;
        this.extra = extra;
    }

    /**
     * Returned as stored; it is never derived from startTime and endTime, so the three values can
     * disagree.
     */
    public long getDuration(){
        return duration;
    }

    public String getSource() {
        return source;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAction() {
        return action;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getLabel() {
        return label;
    }

    public String getPage() {
        return page;
    }

    public String getRef() {
        return ref;
    }

    public String getDetail() {
        return detail;
    }

    public String getExtra() {
        return extra;
    }

    public int getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
