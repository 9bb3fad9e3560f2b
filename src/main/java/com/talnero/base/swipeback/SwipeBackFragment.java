/*
 * Fragment base that builds its own SwipeBackLayout in onCreate and wraps the fragment view in it
 * through attachToSwipeBack, which needs that layout to exist already. The hidden state is saved
 * in onSaveInstanceState and, on recreation, applied again with a show or hide transaction.
 * canSwipeBack sets whether the gesture is enabled, a listener sends orientation changes to
 * handleAutoRotate, and the layout is released when the view is destroyed.
 */
package com.talnero.base.swipeback;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentTransaction;

import com.talnero.base.fragment.BaseFragment;

public abstract class SwipeBackFragment extends BaseFragment {

    private SwipeBackLayout mSwipeBackLayout;
    private SwipeBackLayout.SwipeListener mSwipeListener = new SwipeBackFragmentListener(this);

    private void onFragmentCreate() {
        mSwipeBackLayout = new SwipeBackLayout(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSwipeBackLayout.setLayoutParams(params);
        mSwipeBackLayout.setBackgroundColor(Color.TRANSPARENT);
        // canSwipeBack is read once, at creation; later changes must go through
        // setSwipeBackEnable.
        mSwipeBackLayout.setEnableGesture(canSwipeBack());
        mSwipeBackLayout.addSwipeListener(mSwipeListener);
    }

    protected View attachToSwipeBack(View view) {
        // Returns the wrapping layout, which becomes the fragment's view in place of the one
        // passed in.
        mSwipeBackLayout.attachToFragment(this, view);
        return mSwipeBackLayout;
    }

    protected boolean canSwipeBack() {
        return true;
    }

    protected boolean existFragment(String str) {
        return false;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    protected void handleAutoRotate(int orientation) {
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        View view = getView();
        if (view != null) {
            // A clickable root takes touches, so they do not fall through to views beneath this
            // fragment.
            view.setClickable(true);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // A missing key reads as false, so the fragment is then shown.
            boolean isHidden = bundle.getBoolean("SWIPEBACKFRAGMENT_STATE_SAVE_IS_HIDDEN");
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (isHidden) {
                transaction.hide(this);
            } else {
                transaction.show(this);
            }
            // commitAllowingStateLoss does not throw if the activity's state has already been
            // saved.
            transaction.commitAllowingStateLoss();
        }
        onFragmentCreate();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onDestroyView() {
        // After release the layout object is kept, but the view it wrapped is gone.
        mSwipeBackLayout.release();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("SWIPEBACKFRAGMENT_STATE_SAVE_IS_HIDDEN", isHidden());
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }
}
