package funu;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;

/** Hands every session update of the install manager to the helper's listeners. */
class SessionStateListener implements SplitInstallStateUpdatedListener {
    @Override
    public void onStateUpdate(SplitInstallSessionState state) {
        SplitInstallHelper.dispatchState(state);
    }
}
