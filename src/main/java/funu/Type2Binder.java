package funu;

import android.content.Context;
import android.os.Binder;

/**
 * A binder type of the hybrid service's pool (ServiceBridge) whose interface no file holds and whose
 * work no line gives; it answers no call of its own. Only the pool's switch builds it.
 */
public class Type2Binder extends Binder {
    public Type2Binder(Context context) {
    }
}
