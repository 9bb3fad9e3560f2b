/*
 * Creates a new VolumeObserver from the handler, context, calculator and progress callback passed
 * in.
 */
package funu;

import android.content.Context;
import android.os.Handler;

public class VolumeObserverFactory {
    public VolumeObserver create(Handler h, Context ctx, AspectRatioCalculator c, ProgressCallback cb) {
        return new VolumeObserver(h, ctx, c, cb);
    }
}
