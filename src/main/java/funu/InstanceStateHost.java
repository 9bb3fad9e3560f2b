/*
 * Holds a listener type for saving state into a Bundle and restoring it.
 */
package funu;

import android.os.Bundle;

public interface InstanceStateHost {

    interface StateListener {

        void onSaveInstanceState(Bundle bundle);

        void restoreState(Bundle bundle);
    }
}
