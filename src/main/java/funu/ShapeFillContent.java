/*
 * Fills the merged outline of its connected path contents with a colour and an opacity, each
 * driven by an animation. connect collects the path sources, and each draw rebuilds one Path from
 * them under the parent matrix before painting it. The colour, opacity and optional colour filter
 * animations report updates to this object, which invalidates the drawable so that a redraw
 * follows. addValueCallback attaches callbacks to the colour or opacity animation, or swaps in a
 * fixed colour filter.
 */
package funu;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class ShapeFillContent
		implements CanvasDrawer, Animation.AnimationListener, PathContent {
	private final boolean hidden;
	private final Path path = new Path();
	private final Paint paint = new ShapePaint(Paint.ANTI_ALIAS_FLAG);
	private final com.airbnb.lottie.model.layer.c layer;
	private final List<ContentNode> contents = new ArrayList<>();

	private final String contentName;

	private final Animation<Integer, Integer> colorAnimation;
	private final Animation<Integer, Integer> alphaAnimation;
	private Animation<ColorFilter, ColorFilter> colorFilterAnimation;

	private final com.airbnb.lottie.Q drawable;

	public ShapeFillContent(com.airbnb.lottie.Q drawable,
									com.airbnb.lottie.model.layer.c layer,
							   com.airbnb.lottie.model.content.i fill) {
		this.layer = layer;
		contentName = fill.c();
		hidden = fill.e();
		this.drawable = drawable;

		// When the fill lacks a colour or an opacity source, both animations stay null, the fill
		// type is left unset and nothing is passed to the layer.
		if (fill.a() == null || fill.d() == null) {
			colorAnimation = null;
			alphaAnimation = null;
			return;
		}

		path.setFillType(fill.b());

		colorAnimation = fill.a().a();
		colorAnimation.addUpdateListener(this);
		layer.a(colorAnimation);

		alphaAnimation = fill.d().a();
		alphaAnimation.addUpdateListener(this);
		layer.a(alphaAnimation);
	}

	@Override
	public void onInvalidate() {
		drawable.invalidateSelf();
	}

	@Override
	public String getName() {
		return contentName;
	}


	@Override
	public void connect(List<ContentModel> contents1, List<ContentModel> modifierContents) {
		// Only the entries of modifierContents that are ContentNode are kept, in their order;
		// contents1 is not read, and repeated calls append rather than replace.
		for (int i = 0; i < modifierContents.size(); i++) {
			ContentModel contentModel = modifierContents.get(i);
			if (contentModel instanceof ContentNode) {
				this.contents.add((ContentNode) contentModel);
			}
		}
	}

	@Override public void drawCanvas(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
		if (hidden) {
			return;
		}

		com.airbnb.lottie.d.a("FillContent#draw");
		paint.setColor(
				((IntegerKeyframeAnimation) colorAnimation).getValue());
		// The opacity value is a percentage, scaled by the parent alpha
		int alpha = (int) ((parentAlpha / 255f) * (float) alphaAnimation.getCurrentValue() / 100f * 255);
		// The clamp keeps the result within the paint's 0 to 255 range; for example, parentAlpha
		// 255 with opacity 50 gives 1.0 * 50 / 100 * 255 = 127.5, truncated to 127, and
		// parentAlpha 128 with opacity 100 gives 128.
		paint.setAlpha(MathUtils.clamp(alpha, 0, 255));
		if (colorFilterAnimation != null) {
			paint.setColorFilter(colorFilterAnimation.getCurrentValue());
		}

		// The reset stops paths from earlier draws piling up, because the path is rebuilt on every
		// draw from the current child paths.
		path.reset();
		for (int i = 0; i < contents.size(); i++) {
			path.addPath(contents.get(i).getPath(), parentMatrix);
		}
		canvas.drawPath(path, paint);
		com.airbnb.lottie.d.b("FillContent#draw");
	}

	@Override public void drawRect(RectF rect, Matrix parentMatrix, boolean applyParents) {
		path.reset();
		for (int i = 0; i < contents.size(); i++) {
			path.addPath(contents.get(i).getPath(), parentMatrix);
		}
		// Uses the fast, inexact bounds, and applyParents is not consulted.
		path.computeBounds(rect, false);
		// Grow the bounds by one pixel on every side
		rect.set(rect.left - 1, rect.top - 1, rect.right + 1, rect.bottom + 1);
	}

	@Override public void resolveKeyPath(com.airbnb.lottie.model.d keyPath,
			int depth,
			List<com.airbnb.lottie.model.d> accumulator,
			com.airbnb.lottie.model.d currentPartialKeyPath) {
		MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
	}

	@Override public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
		if (property == com.airbnb.lottie.W.a) {
			colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
		} else if (property == com.airbnb.lottie.W.d) {
			alphaAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
		} else if (property == com.airbnb.lottie.W.C) {
			// The previous filter animation goes to layer.b before it is replaced or cleared, and
			// a null callback just removes the filter.
			if (colorFilterAnimation != null) {
				layer.b(colorFilterAnimation);
			}

			if (callback == null) {
				colorFilterAnimation = null;
			} else {
				colorFilterAnimation = new FixedValueAnimation<>((LottieValueCallback<ColorFilter>) callback);
				colorFilterAnimation.addUpdateListener(this);
				layer.a(colorFilterAnimation);
			}
		}
	}
}
