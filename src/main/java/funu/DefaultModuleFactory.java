/*
 * Default ModuleFactory that returns a new instance of each module type on every call, with no
 * caching or configuration.
 */
package funu;

/**
 * 默认创建模块工厂
 */
public final class DefaultModuleFactory implements ModuleFactory {
    @Override
    public CardListTask createCardListTask() {
        return new CardListTask();
    }

    @Override
    public NetworkModule createRecommendAuthorsTask() {
        return new NetworkModule();
    }

    @Override
    public StorageModule createAccountTask() {
        return new StorageModule();
    }
}
