/*
 * Stand-in for the Open Measurement SDK's VAST properties (not served): how a video ad plays.
 */
package com.iab.omid.library.ushareit.adsession.video;

public final class VastProperties {
    private final boolean skippable;
    private final boolean autoPlay;
    private final Position position;

    private VastProperties(boolean skippable, boolean autoPlay, Position position) {
        this.skippable = skippable;
        this.autoPlay = autoPlay;
        this.position = position;
    }

    public static VastProperties createVastPropertiesForNonSkippableVideo(boolean autoPlay, Position position) {
        if (position == null) {
            throw new IllegalArgumentException("Position is null");
        }
        return new VastProperties(false, autoPlay, position);
    }
}
