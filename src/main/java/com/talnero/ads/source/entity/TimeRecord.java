/*
 * Holds three timestamps for a record. After construction only the update time can change, through
 * setUpdateTime; the creation and expiry times stay as given.
 */
package com.talnero.ads.source.entity;

public class TimeRecord {
    private long createTime;
    private long expireTime;//过期时间
    private long updateTime;//上次更新时间

    public TimeRecord(long createTime, long expireTime, long updateTime) {
        this.createTime = createTime;
        this.expireTime = expireTime;
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
