package funu;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The hybrid service's binder pool (ServiceBridge): one binder a type, asked for by number.
 * The service runs in the app's process, so only its own binder answers (asInterface gives null for
 * another's).
 */
public interface IRemoteBinderPool extends IInterface {
    IBinder queryBinder(int type) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteBinderPool {
        private static final String DESCRIPTOR = "com.talnero.hybrid.aidl.IRemoteBinderPool";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteBinderPool asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRemoteBinderPool ? (IRemoteBinderPool) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
