package funu;

import android.content.Context;
import android.os.Handler;

/**
 * An upload engine: the handler that its listener is told on, the context, the upload settings
 * and the listener of the uploads, as {@link EngineFactory} makes it.
 */
public class TaskEngine {
    final Handler handler;
    final Context context;
    final UploadConfig config;
    final UploadListener listener;

    public TaskEngine(Handler handler, Context context, UploadConfig config, UploadListener listener) {
        this.handler = handler;
        this.context = context;
        this.config = config;
        this.listener = listener;
    }
}
