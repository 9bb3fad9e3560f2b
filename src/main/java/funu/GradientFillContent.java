/*
 * Fills the merged paths of the shapes after it in its group with a linear or radial gradient. The
 * gradient is driven by four animations: color stops, opacity, start point and end point. Each
 * animation calls back into onValueChanged, which invalidates the drawable so the next frame
 * redraws. connect must run before drawing so the path list is filled. drawCanvas joins those
 * paths under the parent matrix, takes a shader from a cache keyed by the animations' rounded
 * progress, and paints at an alpha combining parent alpha and opacity. Value callbacks can replace
 * the opacity source, add a color filter or override the gradient colors.
 */
package funu;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.collection.LongSparseArray;

import com.airbnb.lottie.model.content.GradientType;

import java.util.ArrayList;
import java.util.List;

public class GradientFillContent implements CanvasDrawer, Animation.AnimationListener, KeyPathElement {
    private final com.airbnb.lottie.model.layer.c layer;
    private final String name;
    /**
     * Both caches are keyed by getGradientHash and only grow. They are cleared only when a color
     * callback is set.
     */
    private final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
    private final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
    private final Path gradientPath = new Path();
    private final Paint fillPaint = new CompatPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF gradientBounds = new RectF();
    private final List<PathContent> pathContents = new ArrayList<>();
    private final GradientType gradientType;
    private final Animation<com.airbnb.lottie.model.content.c, com.airbnb.lottie.model.content.c> colorStops;
    private final Animation<Integer, Integer> opacity;
    private final Animation<PointF, PointF> startPoint;
    private final Animation<PointF, PointF> endPoint;
    private final com.airbnb.lottie.Q lottieDrawable;
    private final boolean hidden;
    /**
     * Progress is rounded to this many steps, so nearby frames share one cached shader.
     */
    private final int cacheSteps;
    private Animation<ColorFilter, ColorFilter> colorFilterAnimation;
    private FixedValueAnimation colorCallback;

    public GradientFillContent(com.airbnb.lottie.Q lottieDrawable, com.airbnb.lottie.model.layer.c layer,
                               com.airbnb.lottie.model.content.d fill) {
        this.layer = layer;
        this.name = fill.e();
        this.hidden = fill.h();
        this.lottieDrawable = lottieDrawable;
        gradientType = fill.d();
        gradientPath.setFillType(fill.b());
        // The cast truncates the quotient toward zero.
        cacheSteps = (int) (lottieDrawable.f().c() / 32.0F);

        colorStops = fill.c().a();
        // All four animations report to this object, so any keyframe change triggers a redraw.
        colorStops.addUpdateListener(this);
        layer.a(colorStops);

        opacity = fill.f().a();
        opacity.addUpdateListener(this);
        layer.a(opacity);

        startPoint = fill.g().a();
        startPoint.addUpdateListener(this);
        layer.a(startPoint);

        endPoint = fill.a().a();
        endPoint.addUpdateListener(this);
        layer.a(endPoint);
    }

    // Cache key built from the progress of the start point, end point and color animations.
    private int getGradientHash() {
        // Example with cacheSteps 10: start progress 0.25 rounds to 3, end progress 0 rounds to 0,
        // and color progress 1.0 gives 10. The hash is 17*31*3=1581, then 1581*31*10=490110. Zero
        // terms are skipped so the product never becomes 0.
        int startPointProgress = Math.round(startPoint.getProgress() * cacheSteps);
        int endPointProgress = Math.round(endPoint.getProgress() * cacheSteps);
        int colorStopProgress = Math.round(colorStops.getProgress() * cacheSteps);
        int hash = 17;
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        if (colorStopProgress != 0) {
            hash = hash * 31 * colorStopProgress;
        }
        return hash;
    }

    private LinearGradient getLinearGradient() {
        int gradientHash = getGradientHash();
        LinearGradient gradient = linearGradientCache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }

        // Current values are read only on a cache miss. A hit returns the shader built earlier for
        // the same rounded progress.
        PointF startPoint = this.startPoint.getValue();
        PointF endPoint = this.endPoint.getValue();
        com.airbnb.lottie.model.content.c gradientColor = colorStops.getValue();
        int[] colors = applyColorCallback(gradientColor.a());
        float[] positions = gradientColor.b();
        gradient =
                new LinearGradient(
                        startPoint.x,
                        startPoint.y,
                        endPoint.x,
                        endPoint.y,
                        colors,
                        positions,
                        Shader.TileMode.CLAMP);

        linearGradientCache.put(gradientHash, gradient);
        return gradient;
    }

    private RadialGradient getRadialGradient() {

        int gradientHash = getGradientHash();
        RadialGradient gradient = radialGradientCache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = this.startPoint.getValue();
        PointF endPoint = this.endPoint.getValue();
        com.airbnb.lottie.model.content.c gradientColor = colorStops.getValue();
        int[] colors = applyColorCallback(gradientColor.a());
        float[] positions = gradientColor.b();
        float x0 = startPoint.x;
        float y0 = startPoint.y;
        float x1 = endPoint.x;
        float y1 = endPoint.y;
        // The radius is the distance from start to end. For example, (0,0) to (3,4) gives 5.
        float r = (float) Math.hypot(x1 - x0, y1 - y0);
        if (r <= 0) {
            // Android's RadialGradient rejects a radius of zero or less, so a start equal to the
            // end gets a tiny radius.
            r = 0.001f;
        }
        gradient = new RadialGradient(x0, y0, r, colors, positions, Shader.TileMode.CLAMP);

        radialGradientCache.put(gradientHash, gradient);

        return gradient;
    }

    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void connect(List<GraphNode> contentsBefore, List<GraphNode> contentsAfter) {
        for (int i = 0; i < contentsAfter.size(); i++) {
            GraphNode content = contentsAfter.get(i);
            if (content instanceof PathContent) {
                // Only PathContent entries after this fill are kept, and contentsBefore is
                // ignored.
                pathContents.add((PathContent) content);
            }
        }
    }

    @Override
    public void drawCanvas(Canvas canvas, Matrix parentMatrix, int parentAlpha) {

        if (hidden) {
            // A hidden fill draws nothing and touches neither the path nor the paint.
            return;
        }


        com.airbnb.lottie.d.a("GradientFillContent#draw");
        gradientPath.reset();
        for (int i = 0; i < pathContents.size(); i++) {
            // Each path is transformed by parentMatrix before merging, so the merged path is
            // already in parent coordinates.
            gradientPath.addPath(pathContents.get(i).getPath(), parentMatrix);
        }
        gradientPath.computeBounds(gradientBounds, false);

        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            shader = getLinearGradient();
        } else {
            shader = getRadialGradient();
        }
        // The gradient points are in the shapes' own coordinates, so the shader gets the same
        // matrix the paths did.
        shader.setLocalMatrix(parentMatrix);
        fillPaint.setShader(shader);
        if (colorFilterAnimation != null) {
            fillPaint.setColorFilter(colorFilterAnimation.getValue());
        }

        // Opacity is a percentage. For parentAlpha 255 and opacity 50: 1.0*50/100=0.5, then
        // 0.5*255=127.5, truncated to 127. The clamp keeps out-of-range results within 0..255.
        int alpha = (int) ((parentAlpha / 255f * (opacity.getValue()).intValue() / 100f) * 255);
        fillPaint.setAlpha(MiscUtils.clamp(alpha, 0, 255));

        canvas.drawPath(gradientPath, fillPaint);
        com.airbnb.lottie.d.b("GradientFillContent#draw");
    }

    @Override
    public void drawRect(RectF rect, Matrix parentMatrix, boolean applyParents) {
        // Builds the same merged path as drawCanvas but only reports its bounds into the caller's
        // rect. applyParents is not read.
        gradientPath.reset();
        for (int i = 0; i < pathContents.size(); i++) {
            gradientPath.addPath(pathContents.get(i).getPath(), parentMatrix);
        }
        gradientPath.computeBounds(rect, false);

        // Grow the bounds by one pixel on each side.
        rect.set(rect.left - 1,
                rect.top - 1,
                rect.right + 1,
                rect.bottom + 1);
    }

    private int[] applyColorCallback(int[] colors) {
        if (colorCallback != null) {
            Integer[] callbackColors = (Integer[]) colorCallback.getValue();
            // When the lengths match, the callback colors are written into the array that was
            // passed in, not into a copy.
            if (colors.length == callbackColors.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            } else {
                // The callback may supply a different number of colors than the gradient has.
                colors = new int[callbackColors.length];
                for (int i = 0; i < callbackColors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            }
        }

        return colors;
    }

    @Override
    public void resolveKeyPath(
            com.airbnb.lottie.model.d keyPath, int depth, List<com.airbnb.lottie.model.d> accumulator,
            com.airbnb.lottie.model.d currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(
            T property, ValueCallback<T> callback) {
        // The first key routes the callback to the opacity animation. The second key installs or
        // removes a color filter. The third key overrides the gradient colors.
        if (property == com.airbnb.lottie.W.d) {
            opacity.setListener((ValueCallback<Integer>) callback);
        } else if (property == com.airbnb.lottie.W.C) {
            if (colorFilterAnimation != null) {
                // Any previous animation is detached from the layer before it is replaced or
                // cleared.
                layer.b(colorFilterAnimation);
            }
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new FixedValueAnimation<>(callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.a(colorFilterAnimation);
            }
        } else if (property == com.airbnb.lottie.W.D) {
            if (colorCallback != null) {
                layer.b(colorCallback);
            }
            if (callback == null) {
                colorCallback = null;
            } else {
                // Cached shaders hold the old colors, so both caches are cleared before the
                // override can take effect.
                linearGradientCache.clear();
                radialGradientCache.clear();
                colorCallback = new FixedValueAnimation<>(callback);
                colorCallback.addUpdateListener(this);
                layer.a(colorCallback);
            }
        }
    }
}
