package funu;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The hybrid service's web download binder (pool type 3), as a page's download listener
 * (TaskManager2) asks for it: how the app's download of a URL stands (-1 none, 0 running,
 * 1 done), and start one.
 */
public interface WebDownloadService extends IInterface {
    int getDownloadStatus(String url) throws RemoteException;

    void download(String portal, String url, long contentLength, String fileName) throws RemoteException;

    abstract class Stub extends Binder implements WebDownloadService {
        private static final String DESCRIPTOR = "com.talnero.hybrid.aidl.WebDownloadService";
        static final int TRANSACTION_getDownloadStatus = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_download = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object for a binder of this process; a proxy for another's; null for null. */
        public static WebDownloadService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof WebDownloadService) {
                return (WebDownloadService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getDownloadStatus:
                    data.enforceInterface(DESCRIPTOR);
                    int status = getDownloadStatus(data.readString());
                    reply.writeNoException();
                    reply.writeInt(status);
                    return true;
                case TRANSACTION_download:
                    data.enforceInterface(DESCRIPTOR);
                    download(data.readString(), data.readString(), data.readLong(), data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements WebDownloadService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int getDownloadStatus(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    remote.transact(TRANSACTION_getDownloadStatus, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void download(String portal, String url, long contentLength, String fileName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(portal);
                    data.writeString(url);
                    data.writeLong(contentLength);
                    data.writeString(fileName);
                    remote.transact(TRANSACTION_download, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
