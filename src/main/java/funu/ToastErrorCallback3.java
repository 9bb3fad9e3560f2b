/*
 * Error callback that ignores the exception and shows a fixed string resource as a toast with
 * duration 0.
 */
package funu;

import com.talnero.core.utils.ui.ToastUtils;

import video.watchit.R;

final class ToastErrorCallback3 extends TaskScheduler.ErrorCallback {
    ToastErrorCallback3() {
    }

    @Override
    public void callback(Exception exception) {
        ToastUtils.show(R.string.m3, 0);
    }
}
