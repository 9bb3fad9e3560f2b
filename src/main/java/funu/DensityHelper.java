package funu;

/**
 * Converts dp to pixels with the screen's density.
 */
public class DensityHelper {
    public static int dipToPx(float dp) {
        return com.talnero.core.utils.ui.DensityUtils.dipToPx(dp);
    }
}
