package funu;

/**
 * 默认创建模块工厂
 */
public final class DefaultModuleFactory implements ModuleFactory {
    @Override
    public AnalyticsModule createAnalyticsModule() {
        // Each call returns a new module instance; nothing is cached or shared.
        return new AnalyticsModule();
    }

    @Override
    public NetworkModule createNetworkModule() {
        return new NetworkModule();
    }

    @Override
    public StorageModule createStorageModule() {
        return new StorageModule();
    }
}
