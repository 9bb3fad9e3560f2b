/*
 * Base activity that places a title bar above the content a subclass supplies. onCreate sets a
 * base layout, moves the title bar below the status bar, sets its background, and binds the title
 * text and the back button, which calls onLeftButtonClick through TitleCenterLeftClickListener.
 * The overridden setContentView methods insert subclass views into the content frame with a top
 * margin, so they start below the title bar. A back press from the key is logged to StatsReporter
 * before the default handling runs.
 */
package com.talnero.base.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnero.core.stats.StatsReporter;
import com.talnero.core.utils.Utils;
import com.talnero.core.utils.ui.ClickUtils;

import video.watchit.R;

public abstract class BaseTitleCenterActivity extends BaseActivity {
    protected FrameLayout mParentView;
    protected TextView mTitleView;
    protected View mTitleContainer;
    protected Button mBackButton;

    @Override
    public void onBackPressedEx() {
        // Logs the back-key exit; the title-bar button logs the value titlebar instead.
        StatsReporter.onEvent(this, "ActivityBackMode", "backkey");
        super.onBackPressedEx();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls super so the base layout is set directly; the override below would add it to
        // mParentView, which is still null at this point.
        super.setContentView(R.layout.g4);
        mTitleContainer = findViewById(R.id.l7);
        measuredTitleBar();
        ClickUtils.setBackgroundResource(mTitleContainer, getTitleViewBg());
        // android.R.id.content is the frame that holds the base layout, and later subclass views
        // are added to it.
        mParentView = (FrameLayout) findViewById(android.R.id.content);
        mTitleView = findViewById(R.id.ax8);
        mBackButton = findViewById(R.id.amu);
        mBackButton.setOnClickListener(new TitleCenterLeftClickListener(this));
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent so the View overload can apply its own layout params.
        setContentView(View.inflate(this, layoutResID, null));
    }

    public void setTitleText(int titleId) {
        if (mTitleView != null) {
            mTitleView.setText(titleId);
        }
    }

    @Override
    public void setContentView(View view) {
        // Only works after onCreate has assigned mParentView.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.TOP;
        // The margin is R.dimen.oe plus the status bar height, or R.dimen.oe alone if the view
        // fits system windows; for example 48px plus 24px gives 72px.
        lp.topMargin = (int) getResources().getDimension(R.dimen.oe) + (view.getFitsSystemWindows() ? 0 : Utils.getStatusBarHeight(this));
        // Index childCount-1 inserts before the current last child, so that child stays drawn
        // above the new view.
        mParentView.addView(view, mParentView.getChildCount() - 1, lp);
    }

    protected void setTitleText(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }


    protected boolean isShowTitleViewBottomLine() {
        return true;
    }

    protected int getTitleViewBg() {
        // A true result picks the background drawable with the bottom line, and a false result
        // picks the other drawable.
        return isShowTitleViewBottomLine() ? R.drawable.p9 : R.drawable.p_;
    }

    protected abstract void onLeftButtonClick();

    @Override
    protected boolean isStatusBarTintEnable() {
        return true;
    }

    private void measuredTitleBar() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mTitleContainer.getLayoutParams();
        // Sets a top margin equal to the status bar height, so the title bar is not drawn under
        // the status bar.
        lp.topMargin = Utils.getStatusBarHeight(this);
        mTitleContainer.setLayoutParams(lp);
    }

    private int getWhiteThemeDarkColor() {
        // API 23 and later gets R.color.hf and older versions get R.color.g8; getPrimaryColor and
        // getPrimaryDarkColor both use it.
        return Build.VERSION.SDK_INT >= 23 ? R.color.hf : R.color.g8;
    }

    @Override
    protected int getPrimaryColor() {
        return getWhiteThemeDarkColor();
    }

    @Override
    protected int getPrimaryDarkColor() {
        return getWhiteThemeDarkColor();
    }
}
