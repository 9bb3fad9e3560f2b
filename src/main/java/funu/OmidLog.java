/*
 * Info is logged only in debug mode with a non-empty message. Errors are logged whenever an
 * exception is given, even outside debug mode, all under the tag OMIDLIB.
 */
package funu;

import android.text.TextUtils;
import android.util.Log;

/** Logging for OpenMeasurement */
public final class OmidLog {

  public static void logInfo(final String message) {
    if (OmidConfig.debug && !TextUtils.isEmpty(message)) {
      Log.i("OMIDLIB", message);
    }
  }

  public static void logError(final String message, final Exception e) {
    if ((OmidConfig.debug && !TextUtils.isEmpty(message)) || e != null) {
      Log.e("OMIDLIB", message, e);
    }
  }
}
