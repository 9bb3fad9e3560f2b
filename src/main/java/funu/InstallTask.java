package funu;

import com.talnero.installer.InstallCallback;

/**
 * Hands an app's file to the installer service ({@link GpConnectionManager}) off the caller's
 * thread: its package, title and file path.
 */
class InstallTask extends TaskExecutor.NamedTask {
    private final String packageName;
    private final String title;
    private final String path;
    private final InstallCallback callback;

    InstallTask(String packageName, String title, String path, InstallCallback callback) {
        super("InstallerHelper.install");
        this.packageName = packageName;
        this.title = title;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void execute() {
        GpConnectionManager.getInstance().startInstall(packageName, title, null, path, callback);
    }
}
