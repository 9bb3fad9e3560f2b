/*
 * Stores the Integer from a Play Core task's success callback in SplitInstallHelper's static
 * pendingStatus, which all instances share.
 */
package funu;

import com.google.android.play.core.tasks.OnSuccessListener;

class VersionSuccessListener implements OnSuccessListener<Integer> {
    final SplitInstallHelper owner;

    VersionSuccessListener(SplitInstallHelper helper) {
        owner = helper;
    }

    @Override
    public void onSuccess(Integer status) {
        SplitInstallHelper.pendingStatus = status;
    }
}
