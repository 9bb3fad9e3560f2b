/*
 * Immutable snapshot of charging state and battery level; DEFAULT is not charging, with level 1.0.
 */
package funu;

public final class BatteryState {
    public static final BatteryState DEFAULT = new BatteryState(false, 1.0f);
    private final boolean charging;
    private final float level;

    BatteryState(boolean charging, float level) {
        this.charging = charging;
        this.level = level;
    }

    public boolean isLowBattery() {
        // Low means below 0.15 while not charging, so a level of 0.10 while charging is not low.
        return this.level < 0.15f && !this.charging;
    }

    public boolean isCharging() {
        return this.charging;
    }
}
