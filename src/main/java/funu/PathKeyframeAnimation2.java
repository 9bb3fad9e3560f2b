/*
 * Moves a point along a path. For a path keyframe it returns the position at the given fraction of
 * the path's length, unless a value callback supplies an override, and a keyframe without a path
 * yields its start value. One PathMeasure, one float array and one PointF are reused across calls,
 * so the returned point is overwritten by the next call.
 */
package funu;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class PathKeyframeAnimation2 extends BaseListTransform<PointF> {
    private PathKeyframe lastKeyframe;
    private final PointF tempPoint = new PointF();
    private final float[] tempPosition = new float[2];
    private PathMeasure pathMeasure;

    public PathKeyframeAnimation2(List<? extends Keyframe<PointF>> list) {
        super(list);
        this.pathMeasure = new PathMeasure();
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float progress) {
        PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
        Path path = pathKeyframe.getPath();
        if (path == null) {
            PointF startValue = keyframe.startValue;
            return startValue;
        }
        if (this.valueCallback != null) {
            // The callback gets the frames, the start and end values and the linear, raw and
            // interpolated progress; a null result falls through to path sampling.
            PointF pointF = (PointF) this.valueCallback.update(pathKeyframe.startFrame, pathKeyframe.endFrame, pathKeyframe.startValue, pathKeyframe.endValue, getLinearProgress(), progress, getInterpolatedProgress());
            if (pointF != null) {
                return pointF;
            }
        }
        // Re-measure only when the keyframe changes
        if (this.lastKeyframe != pathKeyframe) {
            this.pathMeasure.setPath(path, false);
            this.lastKeyframe = pathKeyframe;
        }
        // Progress scales the total length: a length of 200 with progress 0.25 samples the point
        // 50 units along the path.
        float length = this.pathMeasure.getLength() * progress;
        // The tangent is not needed, so null is passed for it.
        this.pathMeasure.getPosTan(length, this.tempPosition, null);
        this.tempPoint.set(this.tempPosition[0], this.tempPosition[1]);
        return this.tempPoint;
    }
}
