/*
 * On Android API 25 and below, keeps a binding to serviceClass: start binds with BIND_IMPORTANT
 * and creates a handler on the given looper, and stop unbinds from the given service. On newer
 * versions both return at once. restartService unlinks the held binder, then starts and rebinds
 * the service, throttled by shouldRestart. The connection, death recipient and rebind task objects
 * are all built around this instance.
 */
package funu;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.talnero.core.Logger;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ServiceBinderHelper {
    Context context;
    IBinder service;

    private Class<?> serviceClass;
    private List<Long> restartTimes = new LinkedList<>();
    volatile Handler handler;

    /**
     * Holds the outcome of the last shouldRestart call.
     */
    AtomicBoolean bindable = new AtomicBoolean(true);

    public static boolean isOldAndroid() {
        return Build.VERSION.SDK_INT <= 25;
    }

    private ServiceConnection connection = new ServiceConnectionAdapter(this);

    IBinder.DeathRecipient deathRecipient = new DeathRecipientAdapter(this);

    Runnable rebindTask = new BinderPingTask(this);

    /**
     * Throttles restarts using the recorded restart times. With fewer than two entries, the
     * restart is allowed. With two entries, it is allowed only if at least 180 s have passed since
     * the oldest one. For example, with entries at 0 s and 60 s, a call at 200 s is allowed and
     * leaves 60 s and 200 s, while a call at 100 s is refused.
     */
    private boolean shouldRestart() {
        boolean result = false;
        int size = restartTimes.size();
        long now = System.currentTimeMillis();
        if(size == 2) {
            long lastTime = restartTimes.get(0);

            if (now - lastTime < 180 * 1000) {
                restartTimes.add(now);
            } else {
                restartTimes.add(now);
                restartTimes.remove(0);
                result = true;
            }
        } else if(size < 2){
            restartTimes.add(now);
            result = true;
        }

        bindable.set(result);
        return result;
    }

    final void restartService() {
        // Nothing is done unless a binder is currently held.
        if (service == null) {
            return;
        }
        Logger.d("BinderHelper", "onServiceDisconnected");
        if (shouldRestart()) {
            Logger.d("BinderHelper", "onServiceDisconnected start and bind service mBindServiceClass = "
                    + serviceClass.getName());
            try {
                // The death recipient is unlinked from the old binder before the reference is
                // dropped; a failure is only logged.
                service.unlinkToDeath(deathRecipient, 0);
            } catch (Exception e) {
                Logger.d("BinderHelper", "binderDied unlinkToDeath E = " + e.toString());
            }
            service = null;

            try {
                // Starting the service before binding keeps it running independently of this
                // binding.
                context.startService(new Intent(context, serviceClass));
                context.bindService(new Intent(context, serviceClass), connection, Context.BIND_IMPORTANT);
            } catch (Throwable th) {
                Logger.d("BinderHelper", "onServiceDisconnected start E = " + th.toString());
            }
        }
        // Any pending rebindTask is removed whether or not a restart took place.
        if(handler != null) {
            handler.removeCallbacks(rebindTask);
        }
    }

    public ServiceBinderHelper(Context context, Class<?> service) {
        this.context = context;
        this.serviceClass = service;
    }

    public void start(Looper looper) {
        boolean result;
        // On API 26 and above the handler is never created, so restartService skips
        // removeCallbacks.
        if(!isOldAndroid()) {
            return;
        }
        handler = new Handler(looper);
        try {
            // The bind result is only logged, and a thrown error is ignored.
            result = context.bindService(new Intent(context, serviceClass),
                    connection, Context.BIND_IMPORTANT);
            Logger.d("BinderHelper", "onCreate mBindServiceClass = "
                    + serviceClass.getName() + " result = " + result);
        } catch (Throwable th) {
        }

    }

    public void stop(Service service) {
        if(!isOldAndroid()) {
            return;
        }
        try {
            Logger.d("BinderHelper", "onDestroy");
            service.unbindService(connection);
        } catch (Exception e) {
            Logger.d("BinderHelper", "unbindService  E = " + e.toString());
        }
    }

    public static boolean isEnabled() {
        // This always returns false.
        return false;
    }
}
