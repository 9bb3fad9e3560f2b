/*
 * Builds the outline of an animated rounded rectangle for a Lottie layer. The constructor takes
 * position, size and corner-radius animations from the rectangle model, registers them with the
 * layer and listens for their updates. Any update clears pathDirty and invalidates the drawable.
 * getPath rebuilds only while that flag is false and sets it after building, so a true flag means
 * the cached path is current. Simultaneous trim-path contents found before this one are applied to
 * each rebuilt outline.
 */
package funu;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.Q;
import com.airbnb.lottie.W;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.content.f;
import com.airbnb.lottie.model.d;
import com.airbnb.lottie.model.layer.c;

import java.util.List;

public class RoundedRectContent implements BaseAnimation.AnimationListener, KeyPathElement, PathContent {

    /**
     * The same Path instance is reset and refilled on every rebuild and handed to every caller.
     */
    private final Path path = new Path();
    /**
     * Scratch bounds reused for each corner arc.
     */
    private final RectF rect = new RectF();

    private final String name;
    private final boolean hidden;
    private final Q lottieDrawable;
    private final BaseAnimation<?, PointF> positionAnimation;
    private final BaseAnimation<?, PointF> sizeAnimation;
    private final BaseAnimation<?, Float> cornerRadiusAnimation;

    private ShapeList trimPaths = new ShapeList();
    /**
     * True while the cached path matches the current animation values.
     */
    private boolean pathDirty;

    public RoundedRectContent(Q lottieDrawable, c layer, f rectangle) {
        name = rectangle.b();
        hidden = rectangle.e();
        this.lottieDrawable = lottieDrawable;
        positionAnimation = rectangle.c().a();
        sizeAnimation = rectangle.d().a();
        cornerRadiusAnimation = rectangle.a().a();

        layer.a(positionAnimation);
        layer.a(sizeAnimation);
        layer.a(cornerRadiusAnimation);

        positionAnimation.addUpdateListener(this);
        sizeAnimation.addUpdateListener(this);
        cornerRadiusAnimation.addUpdateListener(this);
    }

    private void markDirty() {
        // Clearing the flag forces the next getPath to rebuild; invalidateSelf asks the drawable
        // to redraw.
        pathDirty = false;
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void onValueChanged() {
        markDirty();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        if (pathDirty) {
            return path;
        }
        path.reset();

        // A hidden rectangle gives an empty path, which is still cached until the next update.
        if (hidden) {
            pathDirty = true;
            return path;
        }

        PointF size = sizeAnimation.getValue();
        // Position is the centre, so each edge lies half the size away from it.
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;

        // A null radius animation means square corners.
        float radius = cornerRadiusAnimation == null ? 0f :
                ((FloatKeyframe) cornerRadiusAnimation).getFloatValue();
        // The radius is capped at half the shorter side. For a 100 by 40 size and radius 30,
        // halfHeight is 20, so the radius becomes 20 and the short sides become full semicircles.
        float maxRadius = Math.min(halfWidth, halfHeight);
        if (radius > maxRadius) {
            radius = maxRadius;
        }

        PointF position = positionAnimation.getValue();
        // The outline starts on the right edge just below the top-right corner and runs clockwise
        // on screen, with y pointing down: right edge, bottom-right arc, bottom edge, bottom-left
        // arc, left edge, top-left arc, top edge, top-right arc.
        path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);
        path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);
        if (radius > 0) {
            // Each corner arc is inscribed in a 2r by 2r square at that corner. Start angles 0,
            // 90, 180 and 270 pick the bottom-right, bottom-left, top-left and top-right quarters.
            // forceMoveTo false joins each arc to the previous segment.
            rect.set(position.x + halfWidth - 2 * radius, position.y + halfHeight - 2 * radius,
                    position.x + halfWidth, position.y + halfHeight);
            path.arcTo(rect, 0, 90, false);
        }
        path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);
        if (radius > 0) {
            rect.set(position.x - halfWidth, position.y + halfHeight - 2 * radius,
                    position.x - halfWidth + 2 * radius, position.y + halfHeight);
            path.arcTo(rect, 90, 90, false);
        }
        path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);
        if (radius > 0) {
            rect.set(position.x - halfWidth, position.y - halfHeight, position.x - halfWidth + 2 * radius,
                    position.y - halfHeight + 2 * radius);
            path.arcTo(rect, 180, 90, false);
        }
        path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);
        if (radius > 0) {
            rect.set(position.x + halfWidth - 2 * radius, position.y - halfHeight, position.x + halfWidth,
                    position.y - halfHeight + 2 * radius);
            path.arcTo(rect, 270, 90, false);
        }
        path.close();

        // The finished outline goes to the collected trim contents before it is cached.
        trimPaths.drawItems(path);
        pathDirty = true;
        return path;
    }

    @Override
    public void setContents(List<GraphNode> contentsBefore, List<GraphNode> contentsAfter) {
        // Only contents before this one are scanned, and only SIMULTANEOUSLY trims are kept. This
        // object listens to each kept trim so a trim change also forces a rebuild; contentsAfter
        // is not used.
        for (int i = 0; i < contentsBefore.size(); i++) {
            GraphNode content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPathContent = (TrimPathContent) content;
                if (trimPathContent.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    trimPaths.addItem(trimPathContent);
                    trimPathContent.addUpdateListener(this);
                }
            }
        }
    }

    @Override
    public void resolveKeyPath(d keyPath, int depth, List<d> accumulator, d currentPartialKeyPath) {
        // Key-path matching is delegated, with this object passed as the content being matched.
        MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(T property, ObservableCell<T> callback) {
        // Property keys are compared by identity. The matching animation gets the callback cast to
        // its value type, and unknown keys are ignored.
        if (property == W.h) {
            sizeAnimation.setValueCallback((ObservableCell<PointF>) callback);
        } else if (property == W.j) {
            positionAnimation.setValueCallback((ObservableCell<PointF>) callback);
        } else if (property == W.i) {
            cornerRadiusAnimation.setValueCallback((ObservableCell<Float>) callback);
        }
    }
}
