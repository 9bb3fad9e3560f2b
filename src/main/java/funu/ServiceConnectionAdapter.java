package funu;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talnero.core.Logger;

/**
 * ServiceBinderHelper's connection: on connect it links the binder to death on the helper's handler
 * and starts the 30 s ping; on disconnect the helper restarts the service.
 */
class ServiceConnectionAdapter implements ServiceConnection {
    final ServiceBinderHelper state;

    ServiceConnectionAdapter(ServiceBinderHelper state) {
        this.state = state;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        Logger.debug("BinderHelper", "onServiceConnected");
        if (state.handler != null) {
            state.handler.post(new BinderLinkRunnable(this, binder));
            state.handler.postDelayed(state.rebindTask, 30000L);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        state.restartService();
    }
}
