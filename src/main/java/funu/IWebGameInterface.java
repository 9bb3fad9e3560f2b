/*
 * Defines a Binder interface through which another process passes game messages, game events and
 * session records. Stub is the receiving side: onTransact checks the interface token, reads the
 * arguments from the parcel in the order the Proxy wrote them, and calls the matching abstract
 * method. Proxy is the calling side: it packs the arguments, sends a blocking transaction and
 * rethrows any exception the remote side reported. asInterface picks between them, returning the
 * local object within the same process and a Proxy otherwise.
 */
package funu;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWebGameInterface extends IInterface {
    void notifyMessage(String message) throws RemoteException;
    void reportGameEvent(String category, String action, String label,
                         String gameId, long ts, String value1, String value2) throws RemoteException;
    void reportGameSession(String category, long start,
                           String gameId, boolean isGame, long duration, String board) throws RemoteException;

    abstract class Stub extends Binder implements IWebGameInterface {
        /**
         * Both sides write and check this token, so it must be identical in caller and receiver or
         * enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.talnero.hybrid.aidl.IWebGameInterface";
        /**
         * Stub and Proxy share these transaction codes; changing one value on one side only routes
         * a call to the wrong method.
         */
        static final int TRANSACTION_Session = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onMessage = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onEvent = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. queryLocalInterface finds an object only when the binder lives
         * in this process, which skips parceling for local calls.
         */
        public static IWebGameInterface asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IWebGameInterface) {
                return (IWebGameInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query so callers can learn which interface
                // this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_onEvent:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so these reads follow the Proxy's
                    // write order: four strings, a long, then two strings.
                    reportGameEvent(data.readString(), data.readString(), data.readString(),
                            data.readString(), data.readLong(), data.readString(), data.readString());
                    // writeNoException marks the reply as successful, so the Proxy's readException
                    // returns without throwing.
                    reply.writeNoException();
                    return true;

                case TRANSACTION_Session:
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean travels as an int; any nonzero value reads as true, which
                    // matches the Proxy writing 1 or 0.
                    reportGameSession(data.readString(), data.readLong(), data.readString(),
                            (0 != data.readInt()), data.readLong(), data.readString());
                    reply.writeNoException();
                    return true;

                case TRANSACTION_onMessage:
                    data.enforceInterface(DESCRIPTOR);
                    notifyMessage(data.readString());
                    reply.writeNoException();
                    return true;
            }
            // Codes not listed here go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IWebGameInterface {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void reportGameSession(String category, long start, String gameId, boolean isGame,
                                          long duration, String board) throws RemoteException {
                // Parcels come from a pool and are returned in the finally block even when
                // transact or readException throws.
                android.os.Parcel data = Parcel.obtain();
                android.os.Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(category);
                    data.writeLong(start);
                    data.writeString(gameId);
                    // Written as 1 or 0 for the Stub's nonzero test.
                    data.writeInt(isGame ? 1 : 0);
                    data.writeLong(duration);
                    data.writeString(board);

                    // Flags 0 makes this a blocking two-way call, so the thread waits until the
                    // receiver's onTransact has run.
                    remote.transact(TRANSACTION_Session, data, reply, 0);
                    // readException rethrows an exception the receiver wrote into the reply and
                    // otherwise returns.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyMessage(String message) throws RemoteException {
                android.os.Parcel data = Parcel.obtain();

                android.os.Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(message);

                    remote.transact(TRANSACTION_onMessage, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void reportGameEvent(String category, String action, String label, String gameId,
                                        long ts, String value1, String value2) throws RemoteException {
                android.os.Parcel data = Parcel.obtain();
                android.os.Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(category);
                    data.writeString(action);
                    data.writeString(label);
                    data.writeString(gameId);
                    data.writeLong(ts);
                    data.writeString(value1);
                    data.writeString(value2);

                    // The field order above must stay in step with the reads in the event case of
                    // onTransact.
                    remote.transact(TRANSACTION_onEvent, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
