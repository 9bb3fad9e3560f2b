/*
 * Wraps TaskEngine construction in an instance method and passes all four arguments through
 * unchanged.
 */
package funu;

import android.content.Context;
import android.os.Handler;

public class EngineFactory {
    public TaskEngine create(final Handler handler, final Context context,
        final UploadConfig config, final UploadListener listener) {
        return new TaskEngine(handler, context, config, listener);
    }
}
