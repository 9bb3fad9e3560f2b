/*
 * Keyframe animation for Size values. It returns the value callback's result when a callback is
 * set and returns non-null; otherwise it interpolates width and height separately with
 * MiscUtils.lerp.
 */
package funu;

import java.util.List;

public class ShapeKeyframeInterpolator extends ValueKeyframeAnimation<Size> {

    /**
     * The same Size instance is returned by every interpolated call, so callers must copy it if
     * they keep it past the next frame.
     */
    private final Size reusable = new Size();


    public ShapeKeyframeInterpolator(List<Keyframe<Size>> keyframes) {
        super(keyframes);
    }

    @Override
    public Size getValue(Keyframe<Size> keyframe, float keyframeProgress) {
        // Both ends are required even when a value callback would supply the result.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        Size startSize = keyframe.startValue;
        Size endSize = keyframe.endValue;

        if (valueCallback != null) {
            Size callbackValue = valueCallback.update(keyframe.startFrame, keyframe.endFrame, startSize,
                    endSize, keyframeProgress, getInterpolatedKeyframeProgress(), getProgress());
            if (callbackValue != null) {
                return callbackValue;
            }
        }

        reusable.setSize(
                MiscUtils.lerp(startSize.getWidth(), endSize.getWidth(), keyframeProgress),
                MiscUtils.lerp(startSize.getHeight(), endSize.getHeight(), keyframeProgress));
        return reusable;
    }
}
