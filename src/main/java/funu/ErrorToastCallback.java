/*
 * When the callback runs, shows a fixed string resource as a toast, whatever the exception.
 */
package funu;

import com.talnero.core.utils.ui.ToastUtils;

import video.watchit.R;

final class ErrorToastCallback extends TaskExecutor.Task {
    @Override
    public void callback(Exception e) {
        ToastUtils.show(R.string.m7, 1);
    }
}
