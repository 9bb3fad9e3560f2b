/*
 * Animation keyframe holding start and end values, a frame range and an interpolator, with
 * progress and typed values computed lazily and cached. Progress is a position expressed as a
 * fraction of the composition's duration. getEndProgress builds on getStartProgress, and
 * containsProgress treats the two as a half-open range. A keyframe built from one value has no
 * composition, spans progress 0 to 1, and is a hold keyframe because its interpolator is null.
 */
package funu;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
  public final Interpolator interpolator;
  private final LottieComposition endProgressOwner;
  // Cached values start at sentinel values until first computed
  private float endProgress = Float.MIN_VALUE;
  public final float startFrame;
  public T endValue;
  private float endValueFloat = -3987645.8f;
  public final T startValue;
  private int endValueInt = 784923401;
  private float startProgress = Float.MIN_VALUE;
  private float startValueFloat = -3987645.8f;
  public Float endFrame;
  private int startValueInt = 784923401;
  public PointF inTangent = null;
  public PointF outTangent = null;

  public Keyframe(T startValue) {
    super();
    endProgressOwner = null;
    this.startValue = startValue;
    endValue = startValue;
    this.interpolator = null;
    startFrame = Float.MIN_VALUE;
    endFrame = Float.MAX_VALUE;
  }

  public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
    super();
    endProgressOwner = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public float getEndProgress() {
    float v1 = 1f;
    if(endProgressOwner == null) {
      return v1;
    }

    // 1.401298e-45f is Float.MIN_VALUE, the unset marker for endProgress. A null endFrame makes
    // the keyframe run to progress 1.
    if(endProgress == 1.401298e-45f) {
      if(endFrame == null) {
        endProgress = v1;
      }
      else {
        // Example: composition start 0, duration 60 frames, startFrame 30 and endFrame 45 give 0.5
        // + 15/60 = 0.75.
        endProgress = this.getStartProgress() + (endFrame - startFrame) / endProgressOwner.getDurationFrames();
      }
    }

    return endProgress;
  }

  public float getEndValueFloat() {
    if(endValueFloat == -3987645.8f) {
      // The cast throws ClassCastException unless endValue is a Float; the int getters likewise
      // need Integer values.
      endValueFloat = (Float) endValue;
    }

    return endValueFloat;
  }

  public int getEndValueInt() {
    if(endValueInt == 784923401) {
      endValueInt = (Integer) endValue;
    }

    return endValueInt;
  }

  public float getStartProgress() {
    if(endProgressOwner == null) {
      return 0f;
    }

    if(startProgress == 1.401298e-45f) {
      // Measured from the composition's start frame, so startFrame 30 with start 0 and duration 60
      // gives 0.5.
      startProgress = (startFrame - endProgressOwner.getStartFrame()) / endProgressOwner.getDurationFrames();
    }

    return startProgress;
  }

  public float getStartValueFloat() {
    if(startValueFloat == -3987645.8f) {
      startValueFloat = (Float) startValue;
    }

    return startValueFloat;
  }

  public int getStartValueInt() {
    if(startValueInt == 784923401) {
      startValueInt = (Integer) startValue;
    }

    return startValueInt;
  }

  public boolean isHold() {
    if(interpolator == null) {
      return true;
    }

    return false;
  }

  @Override
  public String toString() {
    return "Keyframe{startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
  }

  public boolean containsProgress(float progress) {
    if(progress >= this.getStartProgress() && progress < this.getEndProgress()) {
      return true;
    }

    return false;
  }
}
