/*
 * Task callback holding an account and a listener; each call to callback reports a logout failure
 * to the listener.
 */
package funu;

class LogoutCallback extends TaskExecutor.TaskCallback {
    final LogoutHost account;
    final LogoutListener listener;

    LogoutCallback(LogoutHost account, LogoutListener listener) {
        this.account = account;
        this.listener = listener;
    }

    @Override
    public void callback(Exception e) {
        // The exception is not inspected.
        listener.onLogoutFailed();
    }
}
