package com.talnero.ads.sharemob;

/**
 * A native ad's two ids under their hidden names, which together tell one ad card from another.
 */
public interface o {
    /** The ad's id. */
    String t();

    /** The ad's creative. */
    String z();
}
