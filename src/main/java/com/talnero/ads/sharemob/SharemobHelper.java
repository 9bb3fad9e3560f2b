package com.talnero.ads.sharemob;

import com.talnero.ads.ContextHolder;
import com.talnero.core.ConfigHelper;

/**
 * The own network's sale priorities as the layer urls mark them, and the wait of the other
 * networks behind a contract ad.
 */
public class SharemobHelper {

    /** "cpt" and "contract" (any case) name those priorities; anything else is the usual one. */
    public static Ad.Priority getPriority(String tag) {
        if ("cpt".equalsIgnoreCase(tag)) {
            return Ad.Priority.CPT;
        }
        if ("contract".equalsIgnoreCase(tag)) {
            return Ad.Priority.CONTRACT;
        }
        return Ad.Priority.NORMAL;
    }

    /** The ms that a contract ad delays the other items of its slot: cloud "contract_delay". */
    public static int getContractDelay() {
        return ConfigHelper.getInt(ContextHolder.getContext(), "contract_delay", 3000);
    }
}
