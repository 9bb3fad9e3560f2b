package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

/**
 * The ads' feature switches in the cloud config.
 */
public class FeatureConfig {

    /** Whether the CPI keep-alive work runs ("cpi_enable", off by default). */
    public static boolean isCpiEnabled() {
        return ConfigHelper.getBoolean(AppContext.getContext(), "cpi_enable", false);
    }
}
