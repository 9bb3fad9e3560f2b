/*
 * Full-screen activity that shows one feedback image loaded from a URL passed as an intent extra,
 * and closes when the image is tapped. Callers either build the intent with getStartIntent or
 * start the activity directly. onCreate sets the window flags, inflates the layout, reads the
 * extras and passes the URL to the image loader.
 */
package com.lenovo.anyshare.help.feedback.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lenovo.anyshare.imageloader.ImageLoadHelper;
import com.talnero.base.activity.BaseActivity;

import video.watchit.R;

public class FeedbackImageDetailActivity extends BaseActivity {
    private String mPortal;
    private String mImgUrl;
    private ImageView mImageView;

    /**
     * Only the imgUrl extra is set here, and onCreate reads it back under the same key.
     */
    public static Intent getStartIntent(Context context, String imgUrl) {
        Intent intent = new Intent(context, FeedbackImageDetailActivity.class);
        intent.putExtra("imgUrl", imgUrl);
        return intent;
    }

    public static void startFeedbackImageDetailActivity(Context context, String imgUrl) {
        Intent intent = getStartIntent(context, imgUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flags are OR-ed into the current attributes so flags already set stay on: fullscreen
        // hides the status bar, and keep-screen-on stops the display sleeping while the image is
        // shown.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getWindow().setAttributes(params);

        setContentView(R.layout.jg);

        mPortal = getIntent().getStringExtra("portal");
        mImgUrl = getIntent().getStringExtra("imgUrl");

        mImageView = this.findViewById(R.id.a_c);
        // The listener holds this activity so the tap can call finish on it.
        mImageView.setOnClickListener(new CloseClickListener(this));
        // Loading goes through this activity's request manager, with a color resource passed along
        // with the URL and target view.
        ImageLoadHelper.load(getRequestManager(), mImgUrl, mImageView, R.color.c0);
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
    protected boolean isStatusBarTintEnable() {
        return false;
    }
}
