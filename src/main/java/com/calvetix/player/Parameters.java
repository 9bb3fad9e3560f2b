package com.calvetix.player;

/**
 * The IJK engine's playback settings, made by {@link Builder}: the network timeout (us), the
 * frames and packets that it buffers, the adaptive-quality estimates (0: the player's own), the
 * live cache (ms), accurate seeking and the item's info for the live stats.
 */
public class Parameters {
    private long timeout = 15000000L;
    private long minFrames = 30L;
    private long packetsIncStep = 30L;
    private long packetsMaxNumber = 50L;
    private long packetsResetNumber = 30L;
    private long estimateNum;
    private long biasPercent;
    private long stableIndices;
    private long weightIndices;
    private long collectInterval;
    private long switchThreshold;
    private long packetsInterval;
    private long videoStartQuality;
    private long videoQualityThreshold;
    private long liveStreamMaxCacheDuration;
    private boolean accurateSeek = true;
    private String itemInfo = "";
    private boolean hardwareDecode;

    public long getTimeout() {
        return timeout;
    }

    public long getMinFrames() {
        return minFrames;
    }

    public long getPacketsIncStep() {
        return packetsIncStep;
    }

    public long getPacketsMaxNumber() {
        return packetsMaxNumber;
    }

    public long getPacketsResetNumber() {
        return packetsResetNumber;
    }

    public long getEstimateNum() {
        return estimateNum;
    }

    public long getBiasPercent() {
        return biasPercent;
    }

    public long getStableIndices() {
        return stableIndices;
    }

    public long getWeightIndices() {
        return weightIndices;
    }

    public long getCollectInterval() {
        return collectInterval;
    }

    public long getSwitchThreshold() {
        return switchThreshold;
    }

    public long getPacketsInterval() {
        return packetsInterval;
    }

    public long getVideoStartQuality() {
        return videoStartQuality;
    }

    public long getVideoQualityThreshold() {
        return videoQualityThreshold;
    }

    public long getLiveStreamMaxCacheDuration() {
        return liveStreamMaxCacheDuration;
    }

    public boolean isAccurateSeek() {
        return accurateSeek;
    }

    public String getItemInfo() {
        return itemInfo;
    }

    /** Whether hardware decoding was asked for. */
    public boolean isHardwareDecode() {
        return hardwareDecode;
    }

    public static class Builder {
        private boolean hardwareDecode;

        public Builder setHardwareDecode(boolean hardwareDecode) {
            this.hardwareDecode = hardwareDecode;
            return this;
        }

        public Parameters build() {
            Parameters parameters = new Parameters();
            parameters.hardwareDecode = hardwareDecode;
            return parameters;
        }
    }
}
