/*
 * Task callback that shows the string resource m7 as a toast, passing 1 as the second argument,
 * and does not read the exception.
 */
package funu;

import com.talnero.core.utils.ui.ToastUtils;

import video.watchit.R;

final class ToastCallback2 extends TaskExecutor.TaskCallback {
    ToastCallback2() {
    }

    @Override
    public void callback(Exception e) {
        ToastUtils.show(R.string.m7, 1);
    }
}
