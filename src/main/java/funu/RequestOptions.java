/*
 * Glide transition options whose transition comes from a DrawableTransitionFactory; createDefault
 * and useDefaults build one from a fresh default Builder.
 */
package funu;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;

/**
 * Drawable transition options built from a {@link DrawableTransitionFactory}.
 */
public final class RequestOptions extends TransitionOptions<RequestOptions, Drawable> {
    public static RequestOptions createDefault() {
        return new RequestOptions().useDefaults();
    }

    /**
     * Returns this so calls can be chained, like the other setters.
     */
    public RequestOptions setTransform(DrawableTransitionFactory transformation) {
        a(transformation);
        return this;
    }

    public RequestOptions useDefaults() {
        return setTransformBuilder(new DrawableTransitionFactory.Builder());
    }

    public RequestOptions setTransformBuilder(DrawableTransitionFactory.Builder builder) {
        return setTransform(builder.build());
    }
}
