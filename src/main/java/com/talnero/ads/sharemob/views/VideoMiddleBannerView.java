/*
 * Banner panel for a video ad that inflates its own layout and fills an image, a title, a
 * description and an action button through chained setters, each returning this. Every setter
 * ignores null or empty input. In that case the child keeps whatever text and visibility the
 * layout gave it.
 */
package com.talnero.ads.sharemob.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.ads.utils.ImageLoader;

import funu.AppLogger;

import video.watchit.R;

public class VideoMiddleBannerView extends FrameLayout {
    private Context context;
    private ImageView imageView;
    private TextView titleView;
    private TextView descriptionView;
    private TextProgress progressView;

    public VideoMiddleBannerView(Context context) {
        super(context);
        initView(context);
    }


    /**
     * Children are looked up by id after inflation, and the setters null-check each one in case
     * the layout lacks it.
     */
    private void initView(Context context) {
        AppLogger.log("Ad.VideoMiddleBannerView", "VideoMiddleBannerView init ");
        this.context = context;
        View.inflate(context, R.layout.er, this);
        imageView = findViewById(R.id.a32);
        titleView = findViewById(R.id.b0j);
        descriptionView = findViewById(R.id.b0f);
        progressView = findViewById(R.id.gz);

    }


    public VideoMiddleBannerView setButtonText(String text) {
        // A null or empty label is replaced by a string resource, so the button still gets a label
        // when the caller has none.
        if (TextUtils.isEmpty(text)) {
            text = getResources().getString(R.string.c0);
        }
        if (text != null && !text.isEmpty() && progressView != null) {
            progressView.setText(text);
        }
        return this;
    }

    public VideoMiddleBannerView setDescription(String description) {
        if (description != null && !description.isEmpty() && descriptionView != null) {
            descriptionView.setText(description);
            descriptionView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public VideoMiddleBannerView setTitle(String title) {
        if (title != null && !title.isEmpty() && titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public VideoMiddleBannerView setImageUrl(String imageUrl) {
        if (imageUrl != null && !imageUrl.isEmpty() && imageView != null) {
            // Loading is handed to ImageLoader with the stored context, and the view is made
            // visible as soon as that call returns.
            ImageLoader.load(context, imageUrl, imageView);
            imageView.setVisibility(View.VISIBLE);

        }
        return this;
    }

    public VideoMiddleBannerView setClickListener(OnClickListener listener) {
        // A null listener is skipped, so it cannot clear a listener set earlier.
        if (listener != null) {
            setOnClickListener(listener);
        }
        return this;
    }

}
