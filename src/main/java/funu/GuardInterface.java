/*
 * Binder contract carrying one string per call. Stub.onTransact answers the interface query with
 * the descriptor. For transaction 1 it checks the descriptor, reads one string and passes it to
 * guard.
 */
package funu;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface with a single call, guard(String), under the descriptor
 * "com.talnero.longevity.aidl.GuardAidl".
 */
public interface GuardInterface extends IInterface {
  abstract class Stub extends Binder implements GuardInterface {
    public Stub() {
      // attachInterface registers this object so that queryLocalInterface with the same descriptor
      // returns it directly within the same process.
      attachInterface(this, "com.talnero.longevity.aidl.GuardAidl");
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
      return this;
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if(code != 1) {
        // 1598968902 is Binder's INTERFACE_TRANSACTION code
        if(code != 1598968902) {
          return super.onTransact(code, data, reply, flags);
        }
        else {
          reply.writeString("com.talnero.longevity.aidl.GuardAidl");
          return true;
        }
      }

      // enforceInterface rejects parcels written for another descriptor before any data is read,
      // so the caller must write this descriptor first and then the string.
      data.enforceInterface("com.talnero.longevity.aidl.GuardAidl");
      this.guard(data.readString());
      // This line is reached only when guard returns normally; a RemoteException from guard
      // propagates out of onTransact instead.
      reply.writeNoException();
      return true;
    }
  }

  void guard(String value) throws RemoteException;
}
