/*
 * Single-method callback that receives a Context and an Intent.
 */
package funu;

import android.content.Context;
import android.content.Intent;

public interface ReceiverCallback {
    void onReceive(Context context, Intent intent);
}
