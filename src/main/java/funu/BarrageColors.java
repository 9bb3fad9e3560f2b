package funu;

/**
 * Background colours of the full-screen barrage's pills: a short video's, other videos', and a
 * liked comment's.
 */
public final class BarrageColors {
    public static final int DEFAULT_BG_COLOR = 0x66000000;
    public static final int SHORT_VIDEO_BG_COLOR = 0x4D000000;
    public static final int HIGHLIGHT_BG_COLOR = 0x99E53935;
}
