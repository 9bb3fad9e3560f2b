/*
 * Base settings-style activity with a title, a container that subclasses fill, and OK and Cancel
 * buttons. onCreate fixes the orientation, drops the window title, inflates the layout and sets
 * the title from getTitleRes. It then calls initContainerView before wiring the buttons to
 * OkClickListener and CancelClickListener, which forward to onOkAction and onCancelAction.
 * Subclasses override these hooks; the defaults do nothing.
 */
package com.talnero.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.talnero.core.utils.Utils;

import video.watchit.R;

public class BaseRadioSetActivity extends BaseActivity {
    @Override
    public void finish() {
        super.finish();
        // Applies the animation pair after finish so the screen leaves with these transitions
        // instead of the default ones.
        overridePendingTransition(R.anim.u, R.anim.t);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tablets pass 4 and all other device types pass 1 to Utils.setScreenOrientation.
        Utils.setScreenOrientation(this, Utils.getDeviceType((Context)this) == Utils.DEVICETYPE.DEVICE_PAD ? 4 : 1);
        // Window.FEATURE_NO_TITLE
        requestWindowFeature(1);
        // requestWindowFeature has to come before any content is set, so it runs ahead of
        // super.onCreate and setContentView.
        super.onCreate(bundle);
        setContentView(R.layout.xz);
        ((TextView)findViewById(R.id.ax8)).setText(this.getTitleRes());
        this.initContainerView();
        this.initButtonView();
    }

    /**
     * Subclasses need to override this, because onCreate passes the value to setText as a string
     * resource id and -1 names no resource.
     */
    protected int getTitleRes() {
        return -1;
    }

    private void initButtonView() {
        this.findViewById(R.id.alb).setOnClickListener(new OkClickListener(this));
        this.findViewById(R.id.al9).setOnClickListener(new CancelClickListener(this));
    }

    protected void onCancelAction() {
    }

    protected void onOkAction() {
    }

    protected void initContainerView() {
    }

    @Override
    public String getFeatureId() {
        return "Settings";
    }

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }

    @Override
    protected int getPrimaryDarkColor() {
        return R.color.iy;
    }
}
