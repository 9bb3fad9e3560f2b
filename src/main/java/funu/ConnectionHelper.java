/*
 * Contract for connecting and disconnecting, checking connection status, starting an install that
 * reports to an InstallCallback, and managing ConnectCallback listeners.
 */
package funu;

import com.talnero.installer.InstallCallback;

public interface ConnectionHelper {

    public interface ConnectCallback {
        void onComplete();
    }

    void addCallback(ConnectCallback connectCallback);

    boolean isConnected();

    void removeCallback(ConnectCallback connectCallback);

    void startInstall(String str, String str2, Object obj, String str3, InstallCallback callback);

    void connect();

    void disconnect();

}
