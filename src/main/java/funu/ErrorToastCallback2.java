/*
 * Task callback that ignores the exception and shows a fixed string resource as a toast.
 */
package funu;

import com.talnero.core.utils.ui.SafeToast;

import video.watchit.R;

final class ErrorToastCallback2 extends TaskExecutor.CallbackTask {
    @Override
    public void callback(Exception exception) {
        SafeToast.showToast(R.string.m7, 1);
    }
}
