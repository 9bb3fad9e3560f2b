/*
 * Returns a new ServiceFirst and a new ItemFetchTask on every call; nothing is cached between
 * calls.
 */
package funu;

public class ServiceFactory implements BaseFeature, ConfigProvider {
    @Override
    public ServiceFirst getStore() {
        return new ServiceFirst();
    }

    @Override
    public ItemFetchTask getClient() {
        return new ItemFetchTask();
    }
}
