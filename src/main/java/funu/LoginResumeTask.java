package funu;

/**
 * Marks the login fragment resumed once it has been shown for a moment.
 */
class LoginResumeTask extends TaskExecutor.TaskCallback {
    final LoginPresenter presenter;

    LoginResumeTask(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callback(Exception e) {
        this.presenter.resumed = true;
    }
}
