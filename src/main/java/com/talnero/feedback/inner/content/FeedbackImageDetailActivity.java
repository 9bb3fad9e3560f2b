/*
 * Shows one feedback image full screen. Callers build the intent with getStartIntent or call the
 * static starter, passing the image address in the "imgUrl" extra. onCreate loads that address
 * into a single ImageView and attaches a click handler.
 */
package com.talnero.feedback.inner.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lenovo.anyshare.imageloader.ImageLoadHelper;
import com.talnero.base.activity.BaseActivity;

import video.watchit.R;

public class FeedbackImageDetailActivity extends BaseActivity {
    private ImageView mImageView;
    private String mImgUrl;
    private String mPortal;

    public static Intent getStartIntent(Context context, String imgUrl) {
        Intent intent = new Intent(context, FeedbackImageDetailActivity.class);
        intent.putExtra("imgUrl", imgUrl);
        return intent;
    }

    public static void startFeedbackImageDetailActivity(Context context, String imgUrl) {
        context.startActivity(getStartIntent(context, imgUrl));
    }

    @Override
    protected boolean isStatusBarTintEnable() {
        return false;
    }

    @Override
    public String getFeatureId() {
        return null;
    }

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 1024 and 128 are the platform's FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON values, which
        // hide the status bar and keep the display awake while the image is shown.
        attributes.flags = 1024 | attributes.flags;
        attributes.flags |= 128;
        getWindow().setAttributes(attributes);
        setContentView(R.layout.jg);
        // getStartIntent never adds "portal", so this stays null for intents built there.
        mPortal = getIntent().getStringExtra("portal");
        mImgUrl = getIntent().getStringExtra("imgUrl");
        mImageView = findViewById(R.id.a_c);
        mImageView.setOnClickListener(new ImageDetailClickListener(this));
        ImageLoadHelper.load(getRequestManager(), mImgUrl, mImageView, R.color.c0);
    }
}
