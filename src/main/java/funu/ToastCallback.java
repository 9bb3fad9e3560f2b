/*
 * Error callback that shows one fixed string resource as a toast, whatever the exception.
 */
package funu;

import com.talnero.core.utils.ui.ToastUtils;

import video.watchit.R;

final class ToastCallback extends TaskScheduler.ErrorCallback {

    @Override
    public void callback(Exception exception) {
        ToastUtils.show(R.string.m7, 1);
    }
}
