/*
 * Plain holder for one cached ad: its key, placement id, body text, expiry value and SDK version,
 * plus a debug string of all five.
 */
package funu;

public class AdCache {
    public String body;
    public long expireTime;
    public String key;
    public String placementId;
    public String sdkVersion;

    @Override
    public String toString() {
        return "AdCache{mKey='" + this.key + '\'' + ", mPlacementId='" + this.placementId + '\'' + ", mBody='" + this.body + '\'' + ", mExpire=" + this.expireTime + ", mSDKVersion='" + this.sdkVersion + '\'' + '}';
    }
}
