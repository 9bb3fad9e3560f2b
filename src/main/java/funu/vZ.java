package funu;

/**
 * Converts dp to pixels with the screen's density.
 */
public final class vZ {
    private vZ() {
    }

    public static int a(int dp) {
        return DensityUtils2.dpToPx(dp);
    }

    public static int a(double dp) {
        return DensityUtils2.dpToPx(dp);
    }
}
