/*
 * Implements LoginContract by creating one LoginTask, one CountryLoadTask and one VerifyCodeTask
 * at construction. Each getter returns the same instance on every call, so all callers share them.
 */
package funu;

public class ServiceProvider  implements LoginContract
{
    private LoginTask contextStore;
    private CountryLoadTask settingsStore;
    private VerifyCodeTask fileStore;

    public ServiceProvider() {
        contextStore = new LoginTask();
        settingsStore = new CountryLoadTask();
        fileStore = new VerifyCodeTask();
    }

    @Override
    public VerifyCodeTask getRouter() {
        return fileStore;
    }

    @Override
    public LoginTask getNavigator() {
        return contextStore;
    }

    @Override
    public CountryLoadTask getState() {
        return settingsStore;
    }
}
