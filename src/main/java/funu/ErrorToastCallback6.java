/*
 * Error callback that answers any exception by showing one fixed string resource as a toast,
 * ignoring the exception itself.
 */
package funu;

import video.watchit.R;

import com.talnero.core.utils.ui.ToastUtils;

class ErrorToastCallback6 extends TaskScheduler.ErrorCallback {

    final ResultCallbacks owner;

    ErrorToastCallback6(ResultCallbacks callbacks) {
        this.owner = callbacks;
    }

    @Override
    public void callback(Exception e) {
        ToastUtils.show(R.string.m3, 0);
    }
}
