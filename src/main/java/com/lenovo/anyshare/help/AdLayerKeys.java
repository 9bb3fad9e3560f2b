/*
 * Holds five ad layer key strings as public constants; each is initialised through passThrough,
 * which returns its argument unchanged, so every constant equals its literal.
 */
package com.lenovo.anyshare.help;

public class AdLayerKeys {
    public static final String AD_LAYER_CSFB1 = passThrough("ad:layer_p_csfb1_v2");
    public static final String AD_LAYER_CSB1 = passThrough("ad:layer_p_csb1_v2");
    public static final String AD_LAYER_CSVB1 = passThrough("ad:layer_p_csvb1_v2");
    public static final String AD_LAYER_CSPB1 = passThrough("ad:layer_p_cspb1_v2");
    public static final String AD_LAYER_CSMB1 = passThrough("ad:layer_p_csmb1_v2");

    public static String passThrough(String str) {
        return str;
    }
}
