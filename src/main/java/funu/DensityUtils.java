/*
 * Exposes dp-to-pixel conversion as dpToPx, delegating to the inherited DensityHelper.dipToPx.
 */
package funu;

public final class DensityUtils extends DensityHelper {
    public static int dpToPx(float dp) {
        return DensityHelper.dipToPx(dp);
    }
}
