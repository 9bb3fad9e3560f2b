package funu;

import video.watchit.R;

/**
 * The full-screen barrage's sizes (dimension resources) and text colours.
 */
public final class BarrageRes {
    public static final int textSize = R.dimen.barrage_text_size;
    public static final int paddingStartEnd = R.dimen.barrage_padding_start_end;
    public static final int paddingTopBottom = R.dimen.barrage_padding_top_bottom;
    public static final int intervalBetweenLines = R.dimen.barrage_interval_between_lines;
    public static final int minIntervalBetweenItems = R.dimen.barrage_min_interval_between_items;
    public static final int maxIntervalBetweenItems = R.dimen.barrage_max_interval_between_items;
    /** Text colour over a short video. */
    public static final int shortVideoColor = 0xFFFFFFFF;
    /** Text colour over other videos. */
    public static final int otherColor = 0xFFFFE082;
}
