package funu;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the hybrid service's actions (binder type 1 of ServiceBridge): a page's
 * action that its own registry lacks is run there, its asynchronous answer sent back through the
 * page's WebCallback2.
 */
public interface IRemoteHybridService extends IInterface {
    String invoke(String featureId, int level, String actionName, String major, String minor, int sdkVersion,
                  WebCallback2 callback) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteHybridService {
        private static final String DESCRIPTOR = "com.talnero.hybrid.aidl.IRemoteHybridService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteHybridService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRemoteHybridService ? (IRemoteHybridService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
