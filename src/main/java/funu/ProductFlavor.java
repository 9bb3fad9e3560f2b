package funu;

import com.talnero.ads.utils.FlavorUtils;

/**
 * The build flavor that runs: "watchit" for the main package, "funu" for the alternative build
 * under another package.
 */
public final class ProductFlavor {
    private ProductFlavor() {
    }

    public static String getName() {
        return FlavorUtils.isAltFlavor() ? "funu" : "watchit";
    }
}
