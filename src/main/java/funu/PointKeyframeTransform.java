package funu;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeTransform extends BaseListTransform<PointF> {
  // We need a temporary point to store intermediate values while animating so
  // we don't need to allocate a new vector every frame.
  private final PointF tempPoint = new PointF();

  public PointKeyframeTransform(List<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  /**
   * Returns a point between {@code startValue} and {@code endValue} from the given progress
   * [0, 1].
   */
  @Override public PointF interpolateValue(Keyframe<PointF> keyframe, float keyframeProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    PointF startPoint = keyframe.startValue;
    PointF endPoint = keyframe.endValue;

    // A non-null result from the value callback overrides the linear interpolation.
    if (valueCallback != null) {
      PointF value = valueCallback.update(keyframe.startFrame, keyframe.endFrame,
          startPoint, endPoint, keyframeProgress, getKeyframeProgress(), getProgress());
      if (value != null) {
        return value;
      }
    }

    // Each axis is interpolated linearly: start (0,10), end (4,20) and progress 0.25 give
    // (1,12.5). The same tempPoint is returned on every call, so callers must copy it to keep a
    // value.
    tempPoint.set(
        startPoint.x + (keyframeProgress * (endPoint.x - startPoint.x)),
        startPoint.y + (keyframeProgress * (endPoint.y - startPoint.y)));
    return tempPoint;
  }
}
