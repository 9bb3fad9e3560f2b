/*
 * Singleton ServiceLocator that forwards lookups to the Router library, either fetching one
 * service by key or fetching all implementations of a class.
 */
package funu;

import java.util.List;

final class ServiceRouter implements ServiceLocator {
    private static final ServiceRouter INSTANCE = new ServiceRouter();

    static ServiceRouter getInstance() {
        return INSTANCE;
    }

    /**
     * Always true, so the null returns in both lookups are never reached.
     */
    public <T> boolean isAvailable(Class<T> service) {
        return true;
    }

    @Override
    public <T, S extends T> S getService(String key, Class<T> cls) {
        if (!isAvailable(cls)) {
            return null;
        }
        return com.sankuai.waimai.router.Router.getService(cls, key);
    }

    @Override
    public <T, S extends T> List<S> getServices(Class<T> cls) {
        if (!isAvailable(cls)) {
            return null;
        }
        return com.sankuai.waimai.router.Router.getAllServices(cls);
    }
}
