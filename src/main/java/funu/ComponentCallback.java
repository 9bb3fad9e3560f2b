/*
 * Callback that receives a context, a component name and an integer state for one component event.
 */
package funu;

import android.content.ComponentName;
import android.content.Context;

public interface ComponentCallback {

    void onComponentEvent(Context context, ComponentName component, int state);

}
