package funu;

import com.talnero.ads.download.DownloadRequest;
import com.talnero.ads.download.InstallFlow;
import com.talnero.installer.InstallCallback;
import com.talnero.installer.InstallType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The installer service that {@link InstallerHelper} hands app files to: the app's own install
 * flow ({@link InstallFlow}), in this process, so it is connected while it is not released. Its
 * callbacks hear when a connect completes, and when it is released; an install that waited for
 * the connection ({@link funu.InstallCallback}) starts then.
 */
public class GpConnectionManager implements ConnectionHelper {
    private static final GpConnectionManager instance = new GpConnectionManager();

    private final List<ConnectCallback> callbacks = new CopyOnWriteArrayList<>();
    private volatile boolean connected = true;

    public static GpConnectionManager getInstance() {
        return instance;
    }

    @Override
    public void addCallback(ConnectCallback connectCallback) {
        callbacks.add(connectCallback);
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void removeCallback(ConnectCallback connectCallback) {
        callbacks.remove(connectCallback);
    }

    /**
     * Opens the package installer on the file at path, for the package under the title; the
     * callback hears that it was handed on (event 0, with the package).
     */
    @Override
    public void startInstall(String packageName, String title, Object extra, String path, InstallCallback callback) {
        DownloadRequest request = new DownloadRequest();
        request.setName(packageName);
        request.setDownloadUrl(path);
        request.setFilePath(path);
        InstallFlow.install(request, "installer", true);
        if (callback != null) {
            callback.onInstallEvent(0, packageName, 0, null, null, InstallType.INSTALL);
        }
    }

    @Override
    public void connect() {
        connected = true;
        for (ConnectCallback callback : callbacks) {
            if (callback instanceof funu.InstallCallback) {
                funu.InstallCallback pending = (funu.InstallCallback) callback;
                pending.connected.set(true);
                TaskScheduler.submit(new InstallTask(pending.packageName, pending.title, pending.url, pending.installer));
            }
            callback.onComplete();
        }
    }

    /** Released: each callback hears it (and removes itself). */
    @Override
    public void disconnect() {
        connected = false;
        for (ConnectCallback callback : callbacks) {
            callback.onComplete();
        }
    }
}
