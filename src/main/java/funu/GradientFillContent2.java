/*
 * Draws a stroke whose paint uses a linear or radial gradient built from three animations: start
 * point, end point and color stops. Each animation reports updates to this object and is driven by
 * the layer. At draw time the three progresses are rounded into a cache key, so a shader is built
 * only for a key not seen before. A GRADIENT_COLOR value callback can override the animated
 * colors.
 */
package funu;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.collection.LongSparseArray;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.model.content.GradientStroke;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.BaseLayer;

/**
 * Strokes a shape with a linear or radial gradient.
 */
public class GradientFillContent2 extends BaseStrokeContent {
    private final String name;
    private final boolean hidden;
    private final LongSparseArray<LinearGradient> linearCache = new LongSparseArray<>();
    private final LongSparseArray<RadialGradient> radialCache = new LongSparseArray<>();
    private final RectF bounds = new RectF();
    private final GradientType gradientType;
    /**
     * Number of steps each animation's progress is rounded to when forming a cache key.
     */
    private final int gradientSteps;
    private final Animation<GradientColor, GradientColor> colorStopsAnimation;
    private final Animation<PointF, PointF> startPointAnimation;
    private final Animation<PointF, PointF> endPointAnimation;

    /**
     * Set only through addValueCallback with GRADIENT_COLOR; when present, resolveColors takes its
     * colors over the animated ones.
     */
    private FixedValueAnimation colorStopsCallback;

    public GradientFillContent2(LottieDrawable lottieDrawable, BaseLayer layer, GradientStroke stroke) {
        super(lottieDrawable, layer, stroke.getCapType().toPaintCap(), stroke.getJoinType().toPaintJoin(),
                stroke.getMiterLimit(), stroke.getOpacity(), stroke.getWidth(), stroke.getLineDashPattern(),
                stroke.getDashOffset());

        this.name = stroke.getName();
        this.gradientType = stroke.getGradientType();
        this.hidden = stroke.isHidden();
        // Composition duration divided by 32 and truncated: a duration of 1000 gives 31.25 and so
        // 31 steps.
        float durationSec = lottieDrawable.getComposition().getDuration() / 32f;
        this.gradientSteps = (int) durationSec;

        // Each animation reports updates to this object and is added to the layer, which is what
        // moves its progress over time.
        colorStopsAnimation = stroke.getColorStops().createAnimation();
        colorStopsAnimation.addUpdateListener(this);
        layer.addAnimation(colorStopsAnimation);
        startPointAnimation = stroke.getStartPoint().createAnimation();
        startPointAnimation.addUpdateListener(this);
        layer.addAnimation(startPointAnimation);
        endPointAnimation = stroke.getEndPoint().createAnimation();
        endPointAnimation.addUpdateListener(this);
        layer.addAnimation(endPointAnimation);
    }

    /**
     * Rounds each progress to a step, then multiplies 17 by 31 times each step that is not zero.
     * With 10 steps: start 0.5 gives 5, end 1.0 gives 10, colors at 0 are skipped, so the key is
     * 17*31*5*31*10 = 816850; with all three at 0 the key stays 17.
     */
    private int computeCacheKey() {
        int startPointProgress = Math.round(startPointAnimation.getProgress() * gradientSteps);
        int endPointProgress = Math.round(endPointAnimation.getProgress() * gradientSteps);
        int colorProgress = Math.round(colorStopsAnimation.getProgress() * gradientSteps);
        int hash = 17;
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }
        return hash;
    }

    private LinearGradient createLinearGradient() {
        int key = computeCacheKey();
        LinearGradient gradient = linearCache.get(key);
        if (gradient != null) {
            return gradient;
        }
        PointF startPoint = startPointAnimation.getValue();
        PointF endPoint = endPointAnimation.getValue();
        GradientColor gradientColor = colorStopsAnimation.getValue();
        int[] colors = resolveColors(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();

        gradient =
                new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions,
                        Shader.TileMode.CLAMP);
        linearCache.put(key, gradient);
        return gradient;
    }

    private RadialGradient createRadialGradient() {
        int key = computeCacheKey();
        RadialGradient gradient = radialCache.get(key);
        if (gradient != null) {
            return gradient;
        }
        PointF startPoint = startPointAnimation.getValue();
        PointF endPoint = endPointAnimation.getValue();
        GradientColor gradientColor = colorStopsAnimation.getValue();
        int[] colors = resolveColors(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();

        float x = startPoint.x;
        float y = startPoint.y;
        // The radius is the distance from the start point to the end point: start (0,0) and end
        // (3,4) give 5.
        float r = (float) Math.hypot(endPoint.x - x, endPoint.y - y);

        gradient = new RadialGradient(x, y, r, colors, positions, Shader.TileMode.CLAMP);
        radialCache.put(key, gradient);
        return gradient;
    }

    /**
     * Returns early when hidden, so neither the shader nor the stroke is drawn.
     */
    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        drawRect(bounds, parentMatrix, false);

        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            shader = createLinearGradient();
        } else {
            shader = createRadialGradient();
        }

        // Applies the parent transform to the gradient's own coordinates.
        shader.setLocalMatrix(parentMatrix);
        paint.setShader(shader);

        // The base class strokes with this paint, so the shader has to be set before this call.
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * With no override the input array is returned as is. With one, the callback's current value
     * must be an Integer[]; if its length matches, its values are written into the given array,
     * otherwise a new array of the override's length is returned, so 3 animated colors and a
     * 2-entry override give 2 colors.
     */
    private int[] resolveColors(int[] colors) {
        if (colorStopsCallback != null) {
            Integer[] stops = (Integer[]) colorStopsCallback.getCurrentValue();
            if (colors.length == stops.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = stops[i];
                }
            } else {
                colors = new int[stops.length];
                for (int i = 0; i < stops.length; i++) {
                    colors[i] = stops[i];
                }
            }
        }
        return colors;
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        if (property == LottieProperty.GRADIENT_COLOR) {
            // The old override animation is detached from the layer before it is replaced or
            // cleared.
            if (colorStopsCallback != null) {
                layer.removeAnimation(colorStopsCallback);
            }

            if (callback == null) {
                colorStopsCallback = null;
            } else {
                // The callback is wrapped in a FixedValueAnimation that reports to this object and
                // is driven by the layer like the other animations.
                colorStopsCallback = new FixedValueAnimation<>(callback);
                colorStopsCallback.addUpdateListener(this);
                layer.addAnimation(colorStopsCallback);
            }
        }
    }
}
