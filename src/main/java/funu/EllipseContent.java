/*
 * Builds the Path of an animated Lottie ellipse from its size and position animations and caches
 * it until something changes. The constructor registers both animations with the layer and listens
 * to them, so any value change clears the cache and invalidates the drawable. setContents attaches
 * simultaneous trim paths that precede this shape, and they are applied each time the path is
 * rebuilt. addValueCallback lets callers override the size or position values.
 */
package funu;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.CircleShape;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

public class EllipseContent implements PathContent, Animation.AnimationListener, KeyPathElement {
    private final LottieDrawable lottieDrawable;
    // true while path holds the current ellipse; cleared when an animation changes
    private boolean pathDirty;
    private final Path path = new Path();
    /**
     * Collects the simultaneous trim paths from setContents; drawItems applies them to every
     * freshly built path.
     */
    private ShapeList pathBuilder = new ShapeList();
    private final CircleShape shape;
    private final Animation<?, PointF> sizeAnimation;
    private final Animation<?, PointF> positionAnimation;
    private final String name;

    public EllipseContent(LottieDrawable lottieDrawable, BaseLayer layer, CircleShape shape) {
        this.name = shape.getName();
        this.lottieDrawable = lottieDrawable;
        this.sizeAnimation = shape.getSize().createAnimation();
        this.positionAnimation = shape.getPosition().createAnimation();
        this.shape = shape;
        layer.addAnimation(this.sizeAnimation);
        layer.addAnimation(this.positionAnimation);
        this.sizeAnimation.addUpdateListener(this);
        this.positionAnimation.addUpdateListener(this);
    }

    /**
     * Clearing the flag makes the next getPath rebuild the ellipse, and invalidating the drawable
     * makes sure that rebuild is actually requested through a redraw.
     */
    private void markDirty() {
        this.pathDirty = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void onValueChanged() {
        markDirty();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Path getPath() {
        if (this.pathDirty) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape yields an empty path that is still marked cached, so it is not reset
        // again until an animation changes.
        if (this.shape.isHidden()) {
            this.pathDirty = true;
            return this.path;
        }
        PointF size = this.sizeAnimation.getValue();
        // For a size of 100 by 60, halfWidth is 50 and halfHeight 30, giving control offsets of
        // about 27.614 and 16.568 for the bezier curves below.
        float halfWidth = size.x / 2.0f;
        float halfHeight = size.y / 2.0f;
        // 0.55228 approximates a quarter circle with a cubic bezier
        float controlPointOffset2 = 0.55228f * halfWidth;
        float controlPointOffsetY2 = 0.55228f * halfHeight;
        this.path.reset();
        // Both branches start at the top point (0, -halfHeight); the reversed one visits the left
        // point first and the other the right point first, so the order of the four quarter curves
        // is mirrored.
        if (this.shape.isReversed()) {
            this.path.moveTo(0.0f, -halfHeight);
            this.path.cubicTo(0.0f - controlPointOffset2, -halfHeight, -halfWidth, 0.0f - controlPointOffsetY2, -halfWidth, 0.0f);
            this.path.cubicTo(-halfWidth, 0.0f + controlPointOffsetY2, 0.0f - controlPointOffset2, halfHeight, 0.0f, halfHeight);
            this.path.cubicTo(0.0f + controlPointOffset2, halfHeight, halfWidth, 0.0f + controlPointOffsetY2, halfWidth, 0.0f);
            this.path.cubicTo(halfWidth, 0.0f - controlPointOffsetY2, 0.0f + controlPointOffset2, -halfHeight, 0.0f, -halfHeight);
        } else {
            this.path.moveTo(0.0f, -halfHeight);
            this.path.cubicTo(0.0f + controlPointOffset2, -halfHeight, halfWidth, 0.0f - controlPointOffsetY2, halfWidth, 0.0f);
            this.path.cubicTo(halfWidth, 0.0f + controlPointOffsetY2, 0.0f + controlPointOffset2, halfHeight, 0.0f, halfHeight);
            this.path.cubicTo(0.0f - controlPointOffset2, halfHeight, -halfWidth, 0.0f + controlPointOffsetY2, -halfWidth, 0.0f);
            this.path.cubicTo(-halfWidth, 0.0f - controlPointOffsetY2, 0.0f - controlPointOffset2, -halfHeight, 0.0f, -halfHeight);
        }
        PointF position = this.positionAnimation.getValue();
        // The ellipse is built around the origin, then shifted to the animated position.
        this.path.offset(position.x, position.y);
        this.path.close();
        // Trims are applied after the offset, to the final positioned outline.
        this.pathBuilder.drawItems(this.path);
        this.pathDirty = true;
        return this.path;
    }

    @Override
    public void setContents(List<GraphNode> contentsBefore, List<GraphNode> contentsAfter) {
        // Only SIMULTANEOUSLY trim paths from contentsBefore are taken, and contentsAfter is not
        // read; listening to each one makes trim changes rebuild the path too.
        for (int i = 0; i < contentsBefore.size(); i++) {
            GraphNode content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    this.pathBuilder.addItem(trimPath);
                    trimPath.addUpdateListener(this);
                }
            }
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(T property, ObservableCell<T> callback) {
        // Properties other than ellipse size and position are ignored; the unchecked casts assume
        // the callback produces PointF values.
        if (property == LottieProperty.ELLIPSE_SIZE) {
            this.sizeAnimation.setValueCallback((ObservableCell<PointF>) callback);
        } else if (property == LottieProperty.POSITION) {
            this.positionAnimation.setValueCallback((ObservableCell<PointF>) callback);
        }
    }
}
