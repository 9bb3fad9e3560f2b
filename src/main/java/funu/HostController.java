package funu;

import android.view.View;

/**
 * Holds a host's two target views, which its close listener ({@link CloseListenerImpl}) takes off
 * the screen once the host closes (state 4).
 */
class HostController {
    View primaryTarget;
    View secondaryTarget;

    void close(View target) {
        if (target != null) {
            target.setVisibility(View.GONE);
        }
    }
}
