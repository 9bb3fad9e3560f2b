/*
 * Shows the m7 string as a long toast when called, whatever the error.
 */
package funu;

import android.widget.Toast;

import com.talnero.core.utils.ui.ToastUtils;

import video.watchit.R;

final class ToastCallback3 extends TaskExecutor.TaskCallback {
  @Override
  public void callback(Exception error) {
    ToastUtils.show(R.string.m7, Toast.LENGTH_LONG);
  }
}
