package com.talnero.base.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnero.core.utils.Utils;

import video.watchit.R;

/**
 * Activity with a title bar (back button, title, right button, close button) above the
 * subclass's content; subclasses handle the left and right buttons.
 */
public abstract class BaseTitleActivity extends BaseActivity {
    private FrameLayout mParentView;
    private View mTitleBarLayout;
    protected TextView mTitleView;
    private Button mLeftButton;
    private Button mRightButton;
    private View mRightButtonView;
    private View mCloseButton;

    protected abstract void onLeftButtonClick();

    protected abstract void onRightButtonClick();

    /** Closes the page; shown only where a subclass makes the close button visible. */
    protected void onCloseButtonClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.base_title_activity);
        mParentView = findViewById(android.R.id.content);
        mTitleBarLayout = findViewById(R.id.base_title_bar);
        mTitleView = findViewById(R.id.base_title_text);
        mLeftButton = findViewById(R.id.base_title_left);
        mRightButton = findViewById(R.id.base_title_right);
        mRightButtonView = findViewById(R.id.base_title_right_view);
        mCloseButton = findViewById(R.id.base_title_close);
        mLeftButton.setOnClickListener(new LeftButtonClickListener(this));
        mRightButton.setOnClickListener(new RightButtonClickListener(this));
        mRightButtonView.setOnClickListener(new RightButtonClickListener(this));
        mCloseButton.setOnClickListener(new CloseButtonClickListener(this));
        if (getTitleViewBg() != 0) {
            mTitleBarLayout.setBackgroundResource(getTitleViewBg());
        }
        measuredTitleBar();
    }

    /** The title bar's background resource; 0 keeps the layout's. */
    protected int getTitleViewBg() {
        return 0;
    }

    /** Places the title bar below the status bar. */
    protected void measuredTitleBar() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mTitleBarLayout.getLayoutParams();
        lp.topMargin = Utils.getStatusBarHeight(this);
        mTitleBarLayout.setLayoutParams(lp);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(View.inflate(this, layoutResID, null));
    }

    /** Adds the content below the title bar, which stays drawn above it. */
    @Override
    public void setContentView(View view) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.TOP;
        lp.topMargin = getContainerMarginTop();
        mParentView.addView(view, mParentView.getChildCount() - 1, lp);
    }

    /** The title bar's height plus the status bar's. */
    protected int getContainerMarginTop() {
        return getResources().getDimensionPixelSize(R.dimen.base_title_bar_height) + Utils.getStatusBarHeight(this);
    }

    public void setTitleText(int titleId) {
        mTitleView.setText(titleId);
    }

    public void setTitleText(String title) {
        mTitleView.setText(title);
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public View getTitleBarLayout() {
        return mTitleBarLayout;
    }

    public Button getLeftButton() {
        return mLeftButton;
    }

    public Button getRightButton() {
        return mRightButton;
    }

    public View getRightButtonView() {
        return mRightButtonView;
    }

    @Override
    protected boolean isStatusBarTintEnable() {
        return true;
    }
}
