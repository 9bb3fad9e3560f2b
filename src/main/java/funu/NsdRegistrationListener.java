/*
 * Watches one network service registration. It reports a failure to NsdHelper under failureTag
 * either when registration fails outright or when the service is registered under a name other
 * than expectedName. Unregistration callbacks do nothing.
 */
package funu;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

final class NsdRegistrationListener implements NsdManager.RegistrationListener {

    final String expectedName;
    final String failureTag;

    NsdRegistrationListener(String expectedName, String failureTag) {
        this.expectedName = expectedName;
        this.failureTag = failureTag;
    }

    @Override
    public void onRegistrationFailed(NsdServiceInfo info, int errorCode) {
        NsdHelper.handleRegistrationFailure(failureTag);
    }

    @Override
    public void onServiceRegistered(NsdServiceInfo info) {
        // A different name means the service was renamed due to a conflict
        if (!expectedName.equals(info.getServiceName())) {
            NsdHelper.handleRegistrationFailure(failureTag);
        }
    }

    @Override
    public void onServiceUnregistered(NsdServiceInfo info) {}

    @Override
    public void onUnregistrationFailed(NsdServiceInfo info, int errorCode) {}
}
