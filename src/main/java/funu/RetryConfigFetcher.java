/*
 * Loader deciding whether item detail requests retry, using a stored config flag when present.
 */
package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

final class RetryConfigFetcher implements ConfigCache.ValueLoader<Boolean> {
    RetryConfigFetcher() {
    }

    @Override
    public Boolean getCached() {
        if (ConfigHelper.contains(AppContext.get(), "cfg_get_item_detail_retry")) {
            return Boolean.valueOf(
                    ConfigHelper.getBoolean(AppContext.get(), "cfg_get_item_detail_retry", false));
        }
        // Null means the key is absent, not that it is false.
        return null;
    }

    @Override
    public Boolean load(int limit) {
        // The limit threshold is inclusive: 49 gives false and 50 gives true.
        return Integer.valueOf(limit).intValue() >= 50;
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
