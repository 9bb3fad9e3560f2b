package funu;

/** Sizes of a post's single image in the subs feed: a height capped from above and kept from below. */
public final class SizeUtils {
    private SizeUtils() {
    }

    /** The image's height, at most the cap. */
    public static int scaledHeight(int cap, int height) {
        return Math.min(height, cap);
    }

    /** The height, at least the given smallest height. */
    public static int clampHeight(int height, int minHeight) {
        return Math.max(height, minHeight);
    }
}
