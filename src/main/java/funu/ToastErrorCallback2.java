/*
 * Error callback that ignores the exception and shows string resource m7 as a long toast.
 */
package funu;

import android.widget.Toast;

import com.talnero.core.utils.ui.ToastUtils;

import video.watchit.R;

final class ToastErrorCallback2 extends TaskScheduler.ErrorCallback {
    @Override
    public void callback(Exception e) {
        ToastUtils.show(R.string.m7, Toast.LENGTH_LONG);
    }
}
