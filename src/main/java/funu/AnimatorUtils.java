/*
 * Tells whether animations are on, meaning the animator duration scale is not zero. On API 26 and
 * up it asks ValueAnimator directly. On older levels it reads the hidden scale through reflection,
 * trying the method first and then the static field. Each member is looked up once and cached
 * behind its own lock, and if no route gives an answer, animations are reported as enabled.
 */
package funu;

import android.animation.ValueAnimator;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AnimatorUtils {
    /**
     * A looked-up flag records that a lookup was tried, so a failed reflection attempt is not
     * repeated and the cached member stays null.
     */
    private static boolean fieldLookedUp = false;
    private static Field durationScaleField = null;
    private static final Object fieldLock = new Object();
    private static boolean methodLookedUp = false;
    private static Method durationScaleMethod = null;
    private static final Object methodLock = new Object();

    public static boolean areAnimationsEnabled() {
        if (Build.VERSION.SDK_INT >= 26) {
            return ValueAnimator.areAnimatorsEnabled();
        }
        if (Build.VERSION.SDK_INT >= 17) {
            Method durationScaleMethod = getDurationScaleMethod();
            if (durationScaleMethod != null) {
                try {
                    // A scale of 0.0 means animations are off; an exception here falls through to
                    // the field route and then to the default.
                    return ((Float) durationScaleMethod.invoke(null, new Object[0])).floatValue() != 0.0f;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (Build.VERSION.SDK_INT >= 16) {
            Field durationScaleField = getDurationScaleField();
            if (durationScaleField != null) {
                try {
                    return ((Float) durationScaleField.get(null)).floatValue() != 0.0f;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Default when no route answered, for example API 16 with the field not found.
        return true;
    }

    private static Method getDurationScaleMethod() {
        synchronized (methodLock) {
            // The check and the assignment run under methodLock, so concurrent callers share one
            // lookup; methodLookedUp is set even when the lookup fails.
            if (!methodLookedUp) {
                try {
                    durationScaleMethod = ValueAnimator.class.getDeclaredMethod("getDurationScale", new Class[0]);
                    durationScaleMethod.setAccessible(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                methodLookedUp = true;
            }
            return durationScaleMethod;
        }
    }

    private static Field getDurationScaleField() {
        synchronized (fieldLock) {
            if (!fieldLookedUp) {
                try {
                    durationScaleField = ValueAnimator.class.getDeclaredField("sDurationScale");
                    durationScaleField.setAccessible(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fieldLookedUp = true;
            }
            return durationScaleField;
        }
    }
}
