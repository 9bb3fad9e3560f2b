/*
 * Holds four identifiers that map an ad space between a runtime, a host app and a game.
 */
package funu;

import android.text.TextUtils;

public class SpaceMappingInfo {
    private String runtimeSpaceId;
    private String spaceIdInHostApp;
    private String spaceId4GameOnOMC;
    private String adType;

    public SpaceMappingInfo(String runtimeSpaceId, String spaceIdInHostApp, String spaceId4GameOnOMC, String adType) {
        this.runtimeSpaceId = runtimeSpaceId;
        this.spaceIdInHostApp = spaceIdInHostApp;
        this.spaceId4GameOnOMC = spaceId4GameOnOMC;
        this.adType = adType;
    }

    public boolean isValid() {
        // Valid only when the three ids are non-empty and the ad type is itl or rwd in any case.
        // For example, "RWD" passes, while a null or empty type fails.
        return !TextUtils.isEmpty(this.runtimeSpaceId) && !TextUtils.isEmpty(this.spaceIdInHostApp) && !TextUtils.isEmpty(this.spaceId4GameOnOMC) && ("itl".equalsIgnoreCase(this.adType) || "rwd".equalsIgnoreCase(this.adType));
    }

    public String toString() {
        return "SpaceMappingInfo{runtimeSpaceId='" + this.runtimeSpaceId + '\'' + ", spaceIdInHostApp='" + this.spaceIdInHostApp + '\'' + ", spaceId4GameOnOMC='" + this.spaceId4GameOnOMC + '\'' + ", adType='" + this.adType + '\'' + '}';
    }
}
