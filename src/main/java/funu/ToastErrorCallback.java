/*
 * Task whose callback ignores the exception and shows string resource m7 as a toast.
 */
package funu;

import com.talnero.core.utils.ui.ToastUtils;

import video.watchit.R;

final class ToastErrorCallback extends TaskExecutor.Task {
    @Override
    public void callback(Exception exception) {
        ToastUtils.show(R.string.m7, 1);
    }
}
