/*
 * Keyframe animation of gradient colors whose createAnimation builds a ShapeAnimation from the
 * stored keyframes.
 */
package funu;

import com.airbnb.lottie.model.content.GradientColor;

import java.util.List;

public class PathKeyframeAnimation extends KeyframeAnimation<GradientColor, GradientColor> {
    public PathKeyframeAnimation(List<Keyframe<GradientColor>> list) {
        super(list);
    }

    @Override
    public Animation<GradientColor, GradientColor> createAnimation() {
        return new ShapeAnimation(this.keyframes);
    }
}
