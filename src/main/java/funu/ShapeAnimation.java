/*
 * Keyframe animation of GradientColor values that interpolates into one result object created
 * once.
 */
package funu;

import com.airbnb.lottie.model.content.GradientColor;

import java.util.List;

public class ShapeAnimation extends BaseListTransform<GradientColor> {
  private final GradientColor colorResult;

  public ShapeAnimation(List<Keyframe<GradientColor>> keyframes) {
    super(keyframes);

    // Array size comes from the first keyframe's start value; a null start gives zero-length
    // arrays.
    int dimensions = 0;
    GradientColor firstShape = keyframes.get(0).startValue;
    if (firstShape != null) {
      dimensions = firstShape.getSize();
    }
    colorResult = new GradientColor(new float[dimensions], new int[dimensions]);
  }

  @Override
  GradientColor getValue(Keyframe<GradientColor> keyframe, float keyframeProgress) {
    // The same instance is returned every time, so a caller holding an earlier value sees it
    // change on the next call.
    colorResult.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
    return colorResult;
  }
}
