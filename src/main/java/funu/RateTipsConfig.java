package funu;

import java.util.List;

/** Builds the rating dialog's tips, one a star. */
public interface RateTipsConfig {
    /**
     * values: the configured subtitles, comma-separated (may be empty); defaultValuesRes: the
     * string array used where no value is configured; titleResIds: one title a tip.
     */
    List<RateTipInfo> buildTips(String values, int defaultValuesRes, int[] titleResIds);
}
