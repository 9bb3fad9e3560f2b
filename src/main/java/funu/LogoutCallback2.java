/*
 * TaskExecutor callback that ignores its exception argument and always calls
 * listener.onLogoutSuccess; host is held but not read here.
 */
package funu;

class LogoutCallback2 extends TaskExecutor.TaskCallback {
    final LogoutHost host;
    final LogoutListener listener;

    LogoutCallback2(LogoutHost logoutHost, LogoutListener logoutListener) {
        this.host = logoutHost;
        this.listener = logoutListener;
    }

    @Override
    public void callback(Exception exc) {
        this.listener.onLogoutSuccess();
    }
}
