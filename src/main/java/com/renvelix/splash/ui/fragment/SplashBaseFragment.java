/*
 * Base for splash fragments that are MVP fragments and also act as their own SplashView. It holds
 * a router that the host sets and a resume listener. onResume calls the listener if one is set,
 * and onPause clears it, so a listener set before a pause never fires on a later resume unless it
 * is set again.
 */
package com.renvelix.splash.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import com.renvelix.splash.SplashPresenter;
import com.renvelix.splash.SplashRouter;
import com.renvelix.splash.SplashView;
import com.talnero.base.viper.wrapper.MvpFragmentWrapper;

public abstract class SplashBaseFragment extends MvpFragmentWrapper<SplashView, SplashPresenter> implements SplashView {

    protected SplashRouter mOnISplashRouter;

    protected OnResumeListener mOnResumeListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared after super.onPause, so the next resume calls no listener until a new one is
        // registered.
        setOnResumeListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mOnResumeListener != null) {
            mOnResumeListener.onResume();
        }
    }

    public void setActivityRouter(SplashRouter router) {
        mOnISplashRouter = router;
    }

    public void setOnResumeListener(OnResumeListener listener) {
        mOnResumeListener = listener;
    }

    @Override
    public SplashBaseFragment getFragment() {
        return this;
    }

    /**
     * Callback invoked from onResume after the base class has finished its resume work.
     */
    public interface OnResumeListener {

        void onResume();

    }

}
