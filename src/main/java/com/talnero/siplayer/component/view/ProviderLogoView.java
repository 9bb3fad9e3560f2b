package com.talnero.siplayer.component.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.imageloader.ImageLoaderUtils;

/**
 * Where a video comes from, over its cover: the provider's logo where there is one, else the
 * provider's (author's) name.
 */
public class ProviderLogoView extends FrameLayout {
    /** Where the logo stands: on a playable cover. */
    public enum LogoType {
        LOGOPLAY
    }

    private final ImageView logoImage;
    private final TextView nameText;

    public ProviderLogoView(Context context) {
        this(context, null);
    }

    public ProviderLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        logoImage = new ImageView(context);
        nameText = new TextView(context);
        addView(logoImage);
        addView(nameText);
    }

    public void loadLogo(RequestManager requestManager, String logoUrl, LogoType type, String name) {
        boolean hasLogo = !TextUtils.isEmpty(logoUrl);
        logoImage.setVisibility(hasLogo ? VISIBLE : GONE);
        nameText.setVisibility(hasLogo || TextUtils.isEmpty(name) ? GONE : VISIBLE);
        if (hasLogo) {
            ImageLoaderUtils.loadImage(requestManager, logoUrl, logoImage, 0);
        } else {
            nameText.setText(name);
        }
    }
}
