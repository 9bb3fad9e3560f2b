/* Stand-in for Google Play Core's SplitInstallStateUpdatedListener, which no registry serves. */
package com.google.android.play.core.splitinstall;

public interface SplitInstallStateUpdatedListener {
    void onStateUpdate(SplitInstallSessionState state);
}
