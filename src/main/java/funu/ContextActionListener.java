/*
 * Callback that receives an Android context along with an action string.
 */
package funu;

import android.content.Context;

public interface ContextActionListener {
    void onAction(Context context, String action);
}
