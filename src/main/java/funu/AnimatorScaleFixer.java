/*
 * Puts the global animator duration scale back to 1 when it is zero or below. It reads and writes
 * ValueAnimator's static scale field by reflection.
 */
package funu;

import android.animation.ValueAnimator;
import android.os.Build;

import java.lang.reflect.Field;

public class AnimatorScaleFixer {
    public static void resetAnimatorScale() {
        Field mDurationScaleField = null;
        try {
            // Below API 26 the reset is always attempted. From API 26 on it runs only when
            // animators are reported as disabled.
            boolean canReset = Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canReset = !ValueAnimator.areAnimatorsEnabled();
            }
            if (!canReset) {
                return;
            }
            mDurationScaleField = ValueAnimator.class.getDeclaredField("sDurationScale");
            mDurationScaleField.setAccessible(true);
            float mDurationScale = mDurationScaleField.getFloat(null);
            // Only a scale of zero or below is replaced, so any positive scale is left as it is.
            if (mDurationScale <= 0.0f) {
                mDurationScaleField.set(null, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Retry the reset once the field has been resolved
            if (mDurationScaleField != null) {
                // Reached only if the field lookup succeeded and a later step threw. Errors from
                // this second attempt are only printed.
                try {
                    mDurationScaleField.set(null, 1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }
}
