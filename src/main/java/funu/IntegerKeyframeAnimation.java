/*
 * Integer keyframe animation: the current keyframe and the interpolated progress give an int
 * between the keyframe's start and end values, unless a value callback supplies its own.
 */
package funu;

import java.util.List;

public class IntegerKeyframeAnimation extends BaseListTransform<Integer> {
    public IntegerKeyframeAnimation(List<Keyframe<Integer>> list) {
        super(list);
    }

    public int getIntValue() {
        return getValueAt(getCurrentKeyframe(), getInterpolatedProgress());
    }

    public int getValueAt(Keyframe<Integer> keyframe, float f) {
        Object obj;
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        int intValue = ((Integer) keyframe.startValue).intValue();
        int intValue2 = ((Integer) keyframe.endValue).intValue();
        ObservableCell<Integer> observableCell = this.valueCallback;
        // A callback that returns null falls back to interpolation. endFrame is unboxed here, so
        // it must be set whenever a callback exists.
        if (observableCell != null && (obj = observableCell.update(keyframe.startFrame, keyframe.endFrame.floatValue(), Integer.valueOf(intValue), Integer.valueOf(intValue2), f, getLinearProgress(), getProgress())) != null) {
            return ((Integer) obj).intValue();
        }
        // Progress is clamped first, so -0.3 acts as 0 and 1.4 acts as 1.
        return IntLerp.lerp(MathUtils.clamp(f, 0.0f, 1.0f), intValue, intValue2);
    }

    @Override // funu.BaseListTransform
    Integer getValue(Keyframe<Integer> keyframe, float f) {
        return Integer.valueOf(getValueAt(keyframe, f));
    }
}
