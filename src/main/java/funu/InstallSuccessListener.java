package funu;

import com.google.android.play.core.tasks.OnSuccessListener;

/** Keeps the id of the install session that the store accepted, and reports it. */
class InstallSuccessListener implements OnSuccessListener<Integer> {
    final SplitInstallHelper owner;

    InstallSuccessListener(SplitInstallHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Integer sessionId) {
        SplitInstallHelper.pendingStatus = sessionId;
        BundleStats.reportEvent(SplitInstallHelper.appContext, String.valueOf(sessionId), "install_accepted");
    }
}
