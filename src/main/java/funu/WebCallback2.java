/*
 * Binder interface for a single callback that carries an event name and a payload between
 * processes. The stub is the receiving side: it registers under the IWebCallback descriptor, and
 * for transaction 1 it reads two strings and calls onEvent. wrap returns the local object when the
 * binder lives in this process, or otherwise a proxy that writes the token and both strings, then
 * transacts and rethrows any remote exception.
 */
package funu;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface WebCallback2 extends IInterface {
   void onEvent(String event, String payload) throws RemoteException;

   abstract class WebCallbackStub extends Binder implements WebCallback2 {
      static final int TRANSACTION_onEvent = 1;

      public WebCallbackStub() {
         this.attachInterface(this, "com.talnero.hybrid.aidl.IWebCallback");
      }

      public static WebCallback2 wrap(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface local = binder.queryLocalInterface("com.talnero.hybrid.aidl.IWebCallback");
            return (local != null && local instanceof WebCallback2 ? (WebCallback2)local : new WebCallbackProxy(binder));
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch(code) {
         case 1:
            // Parcels whose token does not match are rejected, and the strings are read in the
            // order the proxy writes them: event, then payload.
            data.enforceInterface("com.talnero.hybrid.aidl.IWebCallback");
            this.onEvent(data.readString(), data.readString());
            reply.writeNoException();
            return true;
         // This is Binder's interface transaction, which asks for the descriptor string.
         case 1598968902:
            reply.writeString("com.talnero.hybrid.aidl.IWebCallback");
            return true;
         default:
            return super.onTransact(code, data, reply, flags);
         }
      }

      private static class WebCallbackProxy implements WebCallback2 {
         private IBinder remote;

         WebCallbackProxy(IBinder remote) {
            this.remote = remote;
         }

         public IBinder asBinder() {
            return this.remote;
         }

         public void onEvent(String event, String payload) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.talnero.hybrid.aidl.IWebCallback");
               data.writeString(event);
               data.writeString(payload);
               // Flag 0 makes this a blocking call that waits for the reply. Both parcels are
               // recycled in finally even when transact or readException throws.
               this.remote.transact(WebCallbackStub.TRANSACTION_onEvent, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }
      }
   }
}
