/*
 * Computes float animation values from the FloatValuesHolder keyframes held by PropertyKeyframes,
 * using its count, interpolator and evaluator. With exactly two keyframes it caches start, end and
 * delta on the first call and applies the shared interpolator. Otherwise it picks the keyframe
 * pair around the fraction and applies the later keyframe's interpolator. Fractions outside 0..1
 * extrapolate from the first or last pair. Without an evaluator the result is linear; with one,
 * the evaluator's Number is converted to float.
 */
package funu;

import android.view.animation.Interpolator;

import java.util.ArrayList;

import funu.ValuesHolder.FloatValuesHolder;

/**
 * Holds float keyframes and interpolates a value between neighbouring keyframes.
 */
class KeyframeInterpolator extends PropertyKeyframes {

    /**
     * Cleared once the two-keyframe values are cached and never set again, so that path keeps the
     * values read on its first call.
     */
    private boolean firstCall = true;

    public KeyframeInterpolator(FloatValuesHolder... values) {
        super(values);
    }

    @Override
    public Object getValue(float fraction) {
        return interpolate(fraction);
    }

    /**
     * Interpolates a float value for the given fraction.
     *
     * @param fraction The elapsed fraction of the animation
     * @return The animated value, interpolated between the two keyframes.
     */
    public float interpolate(float fraction) {
        // For example, keyframe values 10 and 30 give delta 20, and fraction 0.25 with no
        // interpolator or evaluator returns 10 + 0.25 * 20 = 15.
        if (count == 2) {
            if (firstCall) {
                firstCall = false;
                startValue = ((FloatValuesHolder) keyframes.get(0)).getFloatValue();
                endValue = ((FloatValuesHolder) keyframes.get(1)).getFloatValue();
                deltaValue = endValue - startValue;
            }

            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }

            if (evaluator == null) {
                return startValue + (fraction * deltaValue);
            } else {
                return ((Number) evaluator.evaluate(fraction, startValue, endValue)).
                        floatValue();
            }
        }

        // At or below 0 the first pair is used. For example, fraction -0.5 over values 0 to 10 at
        // fractions 0 and 1 gives interval -0.5 and value -5.
        if (fraction <= 0f) {
            final FloatValuesHolder prevKeyframe = (FloatValuesHolder) keyframes.get(0);
            final FloatValuesHolder nextKeyframe = (FloatValuesHolder) keyframes.get(1);
            final float prevValue = prevKeyframe.getFloatValue();
            final float nextValue = nextKeyframe.getFloatValue();
            final float prevFraction = prevKeyframe.getFraction();
            final float nextFraction = nextKeyframe.getFraction();
            final Interpolator interpolator = nextKeyframe.getInterpolator();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            // The pair's fractions must differ; equal fractions make the division yield infinity
            // or NaN.
            final float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            if (evaluator == null) {
                return prevValue + (intervalFraction * (nextValue - prevValue));
            } else {
                return ((Number) evaluator.evaluate(intervalFraction, prevValue, nextValue)).
                        floatValue();
            }
        } else if (fraction >= 1f) {
            // At or above 1 the last pair extrapolates the same way. For example, fraction 1.5
            // over values 0 to 10 at fractions 0 and 1 gives 15.
            final FloatValuesHolder prevKeyframe = (FloatValuesHolder) keyframes.get(count - 2);
            final FloatValuesHolder nextKeyframe = (FloatValuesHolder) keyframes.get(count - 1);
            final float prevValue = prevKeyframe.getFloatValue();
            final float nextValue = nextKeyframe.getFloatValue();
            final float prevFraction = prevKeyframe.getFraction();
            final float nextFraction = nextKeyframe.getFraction();
            final Interpolator interpolator = nextKeyframe.getInterpolator();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            final float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            if (evaluator == null) {
                return prevValue + (intervalFraction * (nextValue - prevValue));
            } else {
                return ((Number) evaluator.evaluate(intervalFraction, prevValue, nextValue)).
                        floatValue();
            }
        }
        // The scan stops at the first keyframe whose fraction exceeds the input, so keyframes must
        // be in ascending fraction order. For example, values 0, 100 and 50 at fractions 0, 0.5
        // and 1 with fraction 0.75 give interval 0.5 and value 100 + 0.5 * (50 - 100) = 75.
        FloatValuesHolder prevKeyframe = (FloatValuesHolder) keyframes.get(0);
        for (int i = 1; i < count; ++i) {
            FloatValuesHolder nextKeyframe = (FloatValuesHolder) keyframes.get(i);
            if (fraction < nextKeyframe.getFraction()) {
                final Interpolator interpolator = nextKeyframe.getInterpolator();
                if (interpolator != null) {
                    // The interpolator reshapes the overall fraction before it is rescaled into
                    // the pair's interval.
                    fraction = interpolator.getInterpolation(fraction);
                }
                final float intervalFraction = (fraction - prevKeyframe.getFraction()) /
                        (nextKeyframe.getFraction() - prevKeyframe.getFraction());
                final float prevValue = prevKeyframe.getFloatValue();
                final float nextValue = nextKeyframe.getFloatValue();
                if (evaluator == null) {
                    return prevValue + (intervalFraction * (nextValue - prevValue));
                } else {
                    return ((Number) evaluator.evaluate(intervalFraction, prevValue, nextValue)).
                            floatValue();
                }
            }
            prevKeyframe = nextKeyframe;
        }
        // shouldn't get here
        return ((Number) keyframes.get(count - 1).getValue()).floatValue();
    }

    @Override
    public KeyframeInterpolator clone() {
        final ArrayList<ValuesHolder> keyframes = this.keyframes;
        int numKeyframes = keyframes.size();
        final FloatValuesHolder[] newKeyframes = new FloatValuesHolder[numKeyframes];
        for (int i = 0; i < numKeyframes; ++i) {
            newKeyframes[i] = (FloatValuesHolder) keyframes.get(i).clone();
        }
        return new KeyframeInterpolator(newKeyframes);
    }

    /**
     * startValue, endValue and deltaValue are filled only by the two-keyframe path, on its first
     * call.
     */
    private float startValue;

    private float deltaValue;

    private float endValue;
}
