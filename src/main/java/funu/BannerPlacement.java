/*
 * Picks a banner placement name; indexes containing "_b_" get the suffixed variant.
 */
package funu;

public class BannerPlacement extends BaseAdAdapter {

    public static String resolvePlacement(String index) {
        if (index.contains("_b_")) {
            return "fbnbanner1";

        }
        return "fbnbanner";
    }
}
