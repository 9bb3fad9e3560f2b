package funu;

import android.content.Context;

/**
 * Reads the bundled default ad layer off the main thread.
 */
class DefaultLayerTask extends TaskBase.Task2 {
    final Context context;

    DefaultLayerTask(Context context) {
        super("Cloud.defaultLayer");
        this.context = context;
    }

    @Override
    public void execute() {
        CloudConfig.loadDefaultLayer(context);
    }
}
