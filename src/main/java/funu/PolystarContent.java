/*
 * Builds the outline of an animated polygon or star as an Android Path for Lottie drawing. The
 * constructor takes one animation per shape property, hands each to the layer and subscribes to
 * it. Any value change clears pathValid and invalidates the drawable, and so does a change in a
 * simultaneous trim path collected by setContents. getPath rebuilds the path lazily from current
 * values, applies those trim paths and caches the result until the next change. addValueCallback
 * lets callers override single properties.
 */
package funu;

import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;

public class PolystarContent implements PathContent, Animation.AnimationListener, KeyPathElement {

    /**
     * Scales the length of star control points by radius and roundness; polygons use a quarter of
     * the radius instead.
     */
    private static final float POLYSTAR_MAGIC_NUMBER = .47829f;

    private final Path path = new Path();
    private final com.airbnb.lottie.Q lottieDrawable;
    private final String name;
    private final PolystarShape.Type type;
    private final boolean hidden;
    private final Animation<?, Float> pointsAnimation;
    private final Animation<?, PointF> positionAnimation;
    private final Animation<?, Float> rotationAnimation;
    private final Animation<?, Float> outerRadiusAnimation;
    private final Animation<?, Float> innerRadiusAnimation;
    private final Animation<?, Float> outerRoundnessAnimation;
    private final Animation<?, Float> innerRoundnessAnimation;

    /**
     * Holds only the simultaneous trim paths from setContents, and applies them to the path on
     * every rebuild.
     */
    private ShapeList trimPathContents = new ShapeList();
    /**
     * False after any change; getPath reuses path only while this is true.
     */
    private boolean pathValid;

    public PolystarContent(final com.airbnb.lottie.Q lottieDrawable, com.airbnb.lottie.model.layer.c baseLayer, PolystarShape polystarShape) {
        this.lottieDrawable = lottieDrawable;
        name = polystarShape.c();
        type = polystarShape.i();
        hidden = polystarShape.j();
        pointsAnimation = polystarShape.f().a();
        positionAnimation = polystarShape.g().a();
        rotationAnimation = polystarShape.h().a();
        outerRadiusAnimation = polystarShape.d().a();
        outerRoundnessAnimation = polystarShape.e().a();

        // Inner radius and inner roundness exist only for stars. For polygons they stay null, so
        // addValueCallback checks them before use.
        if (type == PolystarShape.Type.STAR) {
            innerRadiusAnimation = polystarShape.a().a();
            innerRoundnessAnimation = polystarShape.b().a();
        } else {
            innerRadiusAnimation = null;
            innerRoundnessAnimation = null;
        }

        baseLayer.a(pointsAnimation);
        baseLayer.a(positionAnimation);
        baseLayer.a(rotationAnimation);
        baseLayer.a(outerRadiusAnimation);
        baseLayer.a(outerRoundnessAnimation);
        if (type == PolystarShape.Type.STAR) {
            baseLayer.a(innerRadiusAnimation);
            baseLayer.a(innerRoundnessAnimation);
        }

        pointsAnimation.addUpdateListener(this);
        positionAnimation.addUpdateListener(this);
        rotationAnimation.addUpdateListener(this);
        outerRadiusAnimation.addUpdateListener(this);
        outerRoundnessAnimation.addUpdateListener(this);
        if (type == PolystarShape.Type.STAR) {
            innerRadiusAnimation.addUpdateListener(this);
            innerRoundnessAnimation.addUpdateListener(this);
        }
    }

    /**
     * Places floor(points) vertices on the outer radius, starting at the rotation minus 90
     * degrees. With rotation 0, the first vertex sits straight above the centre, because Android y
     * grows downward. Example: points 4.7, radius 10 and rotation 0 give vertices (0,-10), (10,0),
     * (0,10) and (-10,0), and the fourth segment returns to (0,-10).
     */
    private void createPolygonPath() {
        //@formatter:off
        final int numPoints = (int) Math.floor(pointsAnimation.getValue());
        double currentAngle = 0.0D;
        if (rotationAnimation != null) {
            currentAngle = rotationAnimation.getValue();
        }
        currentAngle = Math.toRadians(currentAngle - 90.0D);

        final double anglePerPoint = (float) (2.0D * Math.PI / numPoints);
        final float outerRoundedness = outerRoundnessAnimation.getValue() / 100f;
        final float radius = outerRadiusAnimation.getValue();

        //Project the first point
        float x = (float) (radius * Math.cos(currentAngle));
        float y = (float) (radius * Math.sin(currentAngle));
        path.moveTo(x, y);
        currentAngle += anglePerPoint;

        // Make the spikes
        for (int i = 0; i < (int) Math.ceil(numPoints); i++) {
            final float nextX = (float) (radius * Math.cos(currentAngle));
            final float nextY = (float) (radius * Math.sin(currentAngle));

            if (outerRoundedness != 0) {
                // Tangent directions at the previous and at the next point
                double previousTangentAngle = (float) (Math.atan2(y, x) - Math.PI / 2d);
                final float cp1x = (float) Math.cos(previousTangentAngle);
                final float cp1y = (float) Math.sin(previousTangentAngle);

                double nextTangentAngle = (float) (Math.atan2(nextY, nextX) - Math.PI / 2d);
                final float cp2x = (float) Math.cos(nextTangentAngle);
                final float cp2y = (float) Math.sin(nextTangentAngle);
                // Each control point sits radius × roundness / 4 from its vertex: radius 10 and
                // roundness 100 (1.0 after scaling) give 2.5.
                final float cpMagnitude = radius * outerRoundedness * .25f;

                path.cubicTo(x - cp1x * cpMagnitude, y - cp1y * cpMagnitude, nextX + cp2x * cpMagnitude, nextY + cp2y * cpMagnitude, nextX, nextY);
            } else {
                path.lineTo(nextX, nextY);
            }

            // Move the next point
            currentAngle += anglePerPoint;
            x = nextX;
            y = nextY;
        }

        // Vertices are computed around the origin and then shifted to the animated position in one
        // step.
        PointF position = positionAnimation.getValue();
        path.offset(position.x, position.y);

        path.close();
        //@formatter:on
    }

    /**
     * Draws a star that alternates between the outer and inner radius in 2 × ceil(points) segments
     * of half a point's angle each. For 5.5 points that is 12 segments with a step of 2π/5.5. The
     * start is shifted by half a step times (1 - 0.5) and lies on a radius between inner and
     * outer.
     */
    private void createStarPath() {
        //@formatter:off
        float numPointsF = pointsAnimation.getValue();
        double currentAngle = 0D;
        if (rotationAnimation != null) {
            currentAngle = rotationAnimation.getValue();
        }
        currentAngle = Math.toRadians(currentAngle - 90.0D);

        float anglePerPoint = (float) (2D * Math.PI / numPointsF);
        float halfAnglePerPoint = anglePerPoint / 2.0f;

        // The fractional part of the point count; 0 for whole counts, which skips every
        // partial-point adjustment below.
        float partialPointAmount = numPointsF - (int) numPointsF;
        if (partialPointAmount != 0) {
            currentAngle += halfAnglePerPoint * (1f - partialPointAmount);
        }

        float outerRadius = outerRadiusAnimation.getValue();
        float innerRadius = innerRadiusAnimation.getValue();
        //convert to scalar
        float innerRoundedness = innerRoundnessAnimation != null ? innerRoundnessAnimation.getValue() / 100f : 0f;
        float outerRoundedness = outerRoundnessAnimation != null ? outerRoundnessAnimation.getValue() / 100f : 0f;

        float x;
        float y;
        //we will track these for calculating roundedness
        float previousX;
        float previousY;
        float partialPointRadius = 0;
        //Project the first point
        if (partialPointAmount != 0) {
            // If the point count is not an integer, then a section would have to be drawn between
            //  two radii instead of from the outerRadius to the (rotated by half angle of offset)
            //  same radius position
            partialPointRadius = innerRadius + partialPointAmount * (outerRadius - innerRadius);
            x = (float) (partialPointRadius * cos(currentAngle));
            y = (float) (partialPointRadius * sin(currentAngle));
            path.moveTo(x, y);
            // Example: inner 5, outer 10 and a fractional part of 0.5 start the outline on radius
            // 7.5. This step then covers a quarter of a full point's angle.
            currentAngle += anglePerPoint * partialPointAmount / 2f;
        } else {
            x = (float) (outerRadius * cos(currentAngle));
            y = (float) (outerRadius * sin(currentAngle));
            path.moveTo(x, y);
            currentAngle += halfAnglePerPoint;
        }

        double startNumPoints = Math.ceil(numPointsF) * 2;
        //Create Star
        boolean longSegment = false;
        // longSegment starts false, so even segments run in to the inner radius and odd segments
        // run back out to the outer radius.
        for (int i = 0; i < startNumPoints; i++) {
            float radius = longSegment ? outerRadius : innerRadius;
            float dTheta = halfAnglePerPoint;

            // The last two segments cover only the partial point
            if (partialPointRadius != 0 && i == startNumPoints - 2) {
                dTheta = anglePerPoint * partialPointAmount / 2f;
            }
            // dTheta is added after a point is placed, so the narrowed step of the second-to-last
            // segment sets the angle of the last point, which also takes the partial radius. With
            // 5.5 points the final angle equals the start angle plus 2π, so the outline closes on
            // its first point.
            if (partialPointRadius != 0 && i == startNumPoints - 1) {
                radius = partialPointRadius;
            }

            previousX = x;
            previousY = y;
            x = (float) (radius * cos(currentAngle));
            y = (float) (radius * sin(currentAngle));

            if (innerRoundedness == 0 && outerRoundedness == 0) {
                path.lineTo(x, y);
            } else {
                float cp1Theta = (float) (atan2(previousY, previousX) - Math.PI / 2f);
                float cp1Dx = (float) cos(cp1Theta);
                float cp1Dy = (float) sin(cp1Theta);

                float cp2Theta = (float) (atan2(y, x) - Math.PI / 2f);
                float cp2Dx = (float) cos(cp2Theta);
                float cp2Dy = (float) sin(cp2Theta);

                // The first control point belongs to the previous vertex and the second to the new
                // one, so each takes its own vertex's radius and roundness. On a long segment the
                // previous vertex is the inner one.
                float cp1Roundedness = longSegment ? innerRoundedness : outerRoundedness;
                float cp2Roundedness = longSegment ? outerRoundedness : innerRoundedness;
                float cp1Radius = longSegment ? innerRadius : outerRadius;
                float cp2Radius = longSegment ? outerRadius : innerRadius;

                float cp1x = cp1Radius * cp1Roundedness * POLYSTAR_MAGIC_NUMBER * cp1Dx;
                float cp1y = cp1Radius * cp1Roundedness * POLYSTAR_MAGIC_NUMBER * cp1Dy;
                float cp2x = cp2Radius * cp2Roundedness * POLYSTAR_MAGIC_NUMBER * cp2Dx;
                float cp2y = cp2Radius * cp2Roundedness * POLYSTAR_MAGIC_NUMBER * cp2Dy;

                // With a fractional count, the handles at the partial point are scaled down by the
                // fractional part: the first one leaving it and the last one arriving at it.
                if (partialPointAmount != 0) {
                    if (i == 0) {
                        cp1x *= partialPointAmount;
                        cp1y *= partialPointAmount;
                    } else if (i == startNumPoints - 1) {
                        cp2x *= partialPointAmount;
                        cp2y *= partialPointAmount;
                    }
                }

                path.cubicTo(previousX - cp1x, previousY - cp1y, x + cp2x, y + cp2y, x, y);
            }

            currentAngle += dTheta;
            longSegment = !longSegment;
        }

        PointF position = positionAnimation.getValue();
        path.offset(position.x, position.y);
        path.close();
        //@formatter:on
    }

    /**
     * Runs on every animation and trim-path update, so the next getPath call rebuilds the path.
     */
    private void invalidate() {
        pathValid = false;
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void onValueChanged() {
        invalidate();
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns the cached path while it is valid. A hidden shape yields an empty path that is also
     * cached. Otherwise the path is reset, rebuilt for the shape type, closed, trimmed by the
     * collected trim paths and cached.
     */
    @Override
    public Path getPath() {
        if (pathValid) {
            return path;
        }

        path.reset();

        if (hidden) {
            pathValid = true;
            return path;
        }

        switch (type) {
            case STAR:
                createStarPath();
                break;
            case POLYGON:
                createPolygonPath();
                break;
        }

        path.close();

        trimPathContents.drawItems(path);

        pathValid = true;
        return path;
    }

    /**
     * Keeps only the trim paths of type SIMULTANEOUSLY from the contents before this shape, and
     * listens to them so their changes invalidate the path. contentsAfter is not read.
     */
    @Override public void setContents(List<GraphNode> contentsBefore, List<GraphNode> contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            GraphNode content = contentsBefore.get(i);
            if (!(content instanceof TrimPathContent)) {
                continue;
            }
            TrimPathContent trimPath = (TrimPathContent) content;
            if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                trimPathContents.addItem(trimPath);
                trimPath.addUpdateListener(this);
            }
        }
    }

    @Override
    public void resolveKeyPath(com.airbnb.lottie.model.d keyPath, int depth, List<com.airbnb.lottie.model.d> accumulator,
            com.airbnb.lottie.model.d currentPartialKeyPath) {
        MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    /**
     * Routes a callback to the animation for the given property. Inner radius and inner roundness
     * callbacks are dropped for polygons, whose inner animations are null, and unmatched
     * properties are ignored.
     */
    @Override
    public <T> void addValueCallback(T property, ObservableCell<T> callback) {
        if (property == com.airbnb.lottie.W.s) {
            pointsAnimation.setValueCallback((ObservableCell<Float>) callback);
        } else if (property == com.airbnb.lottie.W.t) {
            rotationAnimation.setValueCallback((ObservableCell<Float>) callback);
        } else if (property == com.airbnb.lottie.W.j) {
            positionAnimation.setValueCallback((ObservableCell<PointF>) callback);
        } else if (property == com.airbnb.lottie.W.u && innerRadiusAnimation != null) {
            innerRadiusAnimation.setValueCallback((ObservableCell<Float>) callback);
        } else if (property == com.airbnb.lottie.W.v) {
            outerRadiusAnimation.setValueCallback((ObservableCell<Float>) callback);
        } else if (property == com.airbnb.lottie.W.w && innerRoundnessAnimation != null) {
            innerRoundnessAnimation.setValueCallback((ObservableCell<Float>) callback);
        } else if (property == com.airbnb.lottie.W.x) {
            outerRoundnessAnimation.setValueCallback((ObservableCell<Float>) callback);
        }
    }
}
