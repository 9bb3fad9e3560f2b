/*
 * Cover image view that loads either one static cover or an animated cover backed by a static one,
 * passing each load to ImageLoader with a stats target.
 */
package com.talnero.video.stagger.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.RequestManager;
import com.talnero.imageloader.ImageLoader;
import com.talnero.listplayer.widget.AnimatedImageView;

public class StaggerAnimImageView extends AnimatedImageView {
    /**
     * Set by StaggerAnimTarget once the animated cover is ready; while it is set,
     * StaggerFallbackTarget leaves the view alone.
     */
    boolean mHasLoadAnim;

    public StaggerAnimImageView(Context context) {
        super(context);
    }

    public StaggerAnimImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public StaggerAnimImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Arguments are URL, placeholder color, item id and portal. The id becomes what the target's
     * getPortal reports and the portal becomes its tag, with fromCache false.
     */
    public void loadUrl(RequestManager requestManager, String str, String str2, String str3, String str4) {
        ImageLoader.loadCover(requestManager, str, this, str4, str2, new StaggerImageTarget(this, str, str3, false, str4));
    }

    // Loads the animated cover and the static cover; the static one is shown only until the animation arrives.
    public void loadUrlWithAnim(RequestManager requestManager, String str, String str2, String str3, String str4, String str5) {
        // Arguments are static URL, animated URL, placeholder color, item id and portal. The
        // animated request is issued first and its target reports fromCache true.
        ImageLoader.loadImage(requestManager, str2, this, str3, str5, new StaggerAnimTarget(this, this, str2, str4, true, str5));
        ImageLoader.loadImage(requestManager, str, this, str3, str5, new StaggerFallbackTarget(this, str, null, str5));
    }
}
