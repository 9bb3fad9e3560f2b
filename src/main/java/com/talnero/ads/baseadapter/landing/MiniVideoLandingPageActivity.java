package com.talnero.ads.baseadapter.landing;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;

/**
 * The video landing page on a tablet: the same page in a window of its own, centred, four fifths
 * of the screen wide and high.
 */
public class MiniVideoLandingPageActivity extends AdVideoLandingPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        getWindow().setLayout(metrics.widthPixels * 4 / 5, metrics.heightPixels * 4 / 5);
        getWindow().setGravity(Gravity.CENTER);
    }
}
