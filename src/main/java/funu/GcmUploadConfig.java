/*
 * Reads "gcm_upload_dl" from config, falling back to 900000 (15 minutes in milliseconds).
 */
package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

public class GcmUploadConfig {
    public static long getUploadIntervalMillis() {
        return ConfigHelper.getLong(AppContext.get(), "gcm_upload_dl", 900000L);
    }
}
