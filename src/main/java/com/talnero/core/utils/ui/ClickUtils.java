package com.talnero.core.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.core.utils.Utils;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Guards against a second click on the same view within a short window (500 ms unless the caller
 * gives one), and small view setters that the screens share.
 */
public class ClickUtils {
    public static final long DEFAULT_WINDOW = 500L;
    private static final Map<View, Long> lastClicks = new WeakHashMap<>();

    /**
     * True when the view was clicked less than window ms ago; the click is then ignored and the
     * window keeps running from the first click.
     */
    public static boolean isFastDoubleClick(View view, long window) {
        return isFastDoubleClick(lastClicks, view, window);
    }

    /** The guard over a record of its own, so that two guards on one click don't see each other. */
    static boolean isFastDoubleClick(Map<View, Long> record, View view, long window) {
        if (view == null) {
            return false;
        }
        long now = android.os.SystemClock.elapsedRealtime();
        synchronized (record) {
            Long last = record.get(view);
            if (last != null && now - last >= 0 && now - last < window) {
                return true;
            }
            record.put(view, now);
        }
        return false;
    }

    public static boolean isFastDoubleClick(View view) {
        return isFastDoubleClick(view, DEFAULT_WINDOW);
    }

    public static boolean isFastClick(View view) {
        return isFastDoubleClick(view, DEFAULT_WINDOW);
    }

    public static boolean isFastClick(View view, int window) {
        return isFastDoubleClick(view, window);
    }

    /** True when the context's activity is finishing or gone. */
    public static boolean isContextDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        Activity activity = Utils.getActivity(context);
        return activity != null && Utils.isActivityInvalid(activity);
    }

    /** The drawable, sized size x size, as the text's top drawable. */
    public static void setDrawable(TextView view, Drawable drawable, int size) {
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
        }
        view.setCompoundDrawables(null, drawable, null, null);
    }

    /** The drawable at its own size left of the text, with padding between them. */
    public static void setCompoundDrawable(TextView view, Drawable drawable, int padding) {
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        view.setCompoundDrawablePadding(padding);
    }

    public static void setImageResource(View view, int resId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
    }

    public static void setIcon(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static void setImage(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static void setBackgroundResource(View view, int resId) {
        view.setBackgroundResource(resId);
    }

    public static void setBackgroundRes(View view, int resId) {
        view.setBackgroundResource(resId);
    }

    public static void setBackground(View view, int resId) {
        view.setBackgroundResource(resId);
    }

    public static void applyResource(View view, int resId) {
        view.setBackgroundResource(resId);
    }

    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    public static void setHeight(View view, int height) {
        setViewHeight(view, height);
    }

    public static void setLayoutHeight(View view, int height) {
        setViewHeight(view, height);
    }

    public static void setTopMargin(View view, int margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = margin;
            view.setLayoutParams(params);
        }
    }

    public static void applyOffset(View view, int offset) {
        setTopMargin(view, offset);
    }

    /** The same margin on all four sides. */
    public static void setMargin(View view, int margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(margin, margin, margin, margin);
            view.setLayoutParams(params);
        }
    }

    /** A rounded rectangle of the colour, with a stroke when strokeWidth is above 0. */
    public static Drawable createRoundDrawable(int color, int strokeColor, int strokeWidth, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    /** Lets touches up to the given distances outside the view reach it. */
    public static void expandTouchArea(final View view, final int left, final int top, final int right, final int bottom) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.left -= left;
                bounds.top -= top;
                bounds.right += right;
                bounds.bottom += bottom;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
