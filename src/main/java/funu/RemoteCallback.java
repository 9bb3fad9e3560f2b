/*
 * Binder callback interface with a single onResult(Bundle) call. Stub is the receiving side: it
 * unpacks transaction code 1 into onResult and answers interface-descriptor queries. Any other
 * code goes to Binder's default handling.
 */
package funu;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback under the descriptor "com.talnero.aidl.IRemoteCallback". The other side must
 * use the same string.
 */
public interface RemoteCallback extends IInterface {
    void onResult(Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements RemoteCallback {
        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface return it
            // directly for in-process callers.
            attachInterface(this, "com.talnero.aidl.IRemoteCallback");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Bundle bundle;
            switch (code) {
                case 1:
                    // Throws SecurityException if the caller's parcel does not start with the
                    // matching interface token.
                    data.enforceInterface("com.talnero.aidl.IRemoteCallback");
                    // A leading int acts as a presence flag: 0 means the caller sent a null
                    // Bundle, and any other value means a Bundle follows in the parcel.
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        bundle = null;
                    }
                    onResult(bundle);
                    // Writes a success status so the caller's reply parcel reads no exception.
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    // Answers the standard descriptor query with the same string used at attach
                    // time.
                    reply.writeString("com.talnero.aidl.IRemoteCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
