/*
 * TaskScheduler error callback that ignores the exception and shows one fixed string-resource
 * toast.
 */
package funu;

import com.talnero.core.utils.ui.ToastUtils;
import video.watchit.R;

final class ErrorToastCallback4 extends TaskScheduler.ErrorCallback {
    @Override
    public void callback(Exception e) {
        ToastUtils.show(R.string.m7, 1);
    }
}
