package funu;

/**
 * A layer's origin id ("layer_p_wsplash") as each build names it: the main build by the "w"
 * layer names, the alternative build by the "f" ones (see com.talnero.ads.AdSlotIds).
 */
public class AdIdResolver {
    private static final String MAIN_PREFIX = "layer_p_w";
    private static final String ALT_PREFIX = "layer_p_f";

    public static String resolveDefault(String originId) {
        return originId;
    }

    public static String resolveAlternate(String originId) {
        return originId != null && originId.startsWith(MAIN_PREFIX) ? ALT_PREFIX + originId.substring(MAIN_PREFIX.length()) : originId;
    }
}
