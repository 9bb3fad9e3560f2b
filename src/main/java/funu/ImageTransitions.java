package funu;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * The transition that the app's image loads show a loaded picture with: a cross-fade.
 */
public final class ImageTransitions {
    private ImageTransitions() {
    }

    public static DrawableTransitionOptions getDefaultTransition() {
        return DrawableTransitionOptions.withCrossFade();
    }

    public static DrawableTransitionOptions defaultTransition() {
        return getDefaultTransition();
    }
}
