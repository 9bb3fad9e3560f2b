/*
 * Immutable bundle of nine animatable properties: transform, position, scale, rotation, opacity,
 * skew, skew angle, anchor and rotation angle, each exposed through a getter. createContent wraps
 * this object in a TransformMatrix. toContent returns null, so callers using the ContentModel path
 * get no content object.
 */
package funu;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public class ShapeContentData implements Marker9, ContentModel {
  private final KeyedDataSource<PointF, PointF> position;
  private final IntegerListAdapter opacity;
  private final AnimatableFloatValue rotation;
  private final KeyframeList transform;
  private final AnimatableFloatValue rotationAngle;
  private final AnimatableFloatValue anchor;
  private final AnimatableFloatValue skew;
  private final AnimatableFloatValue skewAngle;
  private final KeyframeAnimator scale;

  public ShapeContentData() {
    // Every property is null here, so all getters return null and consumers must allow for that.
    this(null, null, null, null, null, null, null, null, null);
  }

  public TransformMatrix createContent() {
    // The matrix receives this object itself, so it reads the same property objects these getters
    // return.
    return new TransformMatrix(this);
  }

  public KeyframeList getTransform() {
    return transform;
  }

  public AnimatableFloatValue getSkewAngle() {
    return skewAngle;
  }

  public IntegerListAdapter getOpacity() {
    return opacity;
  }

  public KeyedDataSource<PointF, PointF> getPosition() {
    return position;
  }

  public AnimatableFloatValue getRotation() {
    return rotation;
  }

  public KeyframeAnimator getScale() {
    return scale;
  }

  public AnimatableFloatValue getAnchor() {
    return anchor;
  }

  public AnimatableFloatValue getRotationAngle() {
    return rotationAngle;
  }

  public AnimatableFloatValue getSkew() {
    return skew;
  }

  /**
   * Parameter order differs from field declaration order: transform comes first and rotationAngle
   * last, so match arguments by parameter name when calling.
   */
  public ShapeContentData(KeyframeList transform, KeyedDataSource<PointF, PointF> position,
                   KeyframeAnimator scale, AnimatableFloatValue rotation, IntegerListAdapter opacity,
                   AnimatableFloatValue skew, AnimatableFloatValue skewAngle, AnimatableFloatValue anchor,
                   AnimatableFloatValue rotationAngle) {
    this.transform = transform;
    this.position = position;
    this.scale = scale;
    this.rotation = rotation;
    this.opacity = opacity;
    this.skew = skew;
    this.skewAngle = skewAngle;
    this.anchor = anchor;
    this.rotationAngle = rotationAngle;
  }

  @Override
  public GraphNode toContent(LottieDrawable drawable, BaseLayer layer) {
    return null;
  }
}
