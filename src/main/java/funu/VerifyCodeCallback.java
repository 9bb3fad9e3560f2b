/*
 * When called back, shows the verify-code fragment by adding it to a container on the back stack
 * and hiding the parent fragment.
 */
package funu;

import androidx.fragment.app.Fragment;

import com.talnero.login.ui.fragment.VerifyCodeEditFragment;

import video.watchit.R;

class VerifyCodeCallback extends TaskHelper.UICallback {
    final VerifyCodeEditFragment fragment;
    final VerifyCodeNavigator host;
    final Fragment parentFragment;

    VerifyCodeCallback(VerifyCodeNavigator host, VerifyCodeEditFragment verifyCodeEditFragment, Fragment fragment) {
        super();
        this.host = host;
        this.fragment = verifyCodeEditFragment;
        this.parentFragment = fragment;
    }

    @Override
    public void callback(Exception exception) {
        // commitAllowingStateLoss lets the commit go through even after state was saved, at the
        // cost of losing it if the activity is restored.
        this.host.fragmentManager.beginTransaction().add(R.id.w5, this.fragment).addToBackStack(null).hide(this.parentFragment).commitAllowingStateLoss();
    }
}
