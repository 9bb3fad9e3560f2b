/*
 * Task callback that shows the m1 string toast whenever it is invoked and ignores the exception.
 */
package funu;

import com.talnero.core.utils.ui.ToastUtils;

import video.watchit.R;

final class ErrorToastCallback3 extends TaskExecutor.TaskCallback {
    @Override
    public void callback(Exception e) {
        ToastUtils.showToast(R.string.m1, 1);
    }
}
