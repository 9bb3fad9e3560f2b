package com.talnero.login.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnero.base.fragment.BaseFragment;

import video.watchit.R;

/**
 * A login step's page: a title bar with a back button above the step's own content.
 */
public abstract class BaseLoginTitleFragment extends BaseFragment {
    private View mTitleBar;
    private View mContentView;

    protected abstract int getContentLayout();

    @Override
    protected int getContentViewLayout() {
        return R.layout.login_title_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mTitleBar = view.findViewById(R.id.login_title_bar);
        view.findViewById(R.id.login_title_back).setOnClickListener(v -> onLeftButtonClick());
        FrameLayout content = view.findViewById(R.id.login_title_content);
        mContentView = inflater.inflate(getContentLayout(), content, false);
        content.addView(mContentView);
        return view;
    }

    /** Back in the title bar: the page goes back. */
    protected void onLeftButtonClick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    protected void setTitleText(int resId) {
        ((TextView) mTitleBar.findViewById(R.id.login_title_text)).setText(resId);
    }

    protected View getContentView() {
        return mContentView;
    }

    protected View getTitleBarView() {
        return mTitleBar;
    }
}
