package com.talnero.ads.base;

/**
 * The patterns of an ad unit's key: after the network's key may come a one-letter feed type
 * (i, b, t or p) between underscores, as in "img_b_12", before the value.
 */
public final class FeedKeyPatterns {
    private FeedKeyPatterns() {
    }

    /** The type part that may stand between a key and its value: three characters, "_b_". */
    public static String getTypeSeparatorRegex() {
        return "_[ibtp]_";
    }
}
