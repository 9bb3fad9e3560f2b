/*
 * Lookup table indexed by SearchFragmentType ordinal. It gives RESULT, MIDDLE, RECOMMEND and
 * FINISH the case numbers 1 to 4, and any other ordinal reads as 0.
 */
package com.talnero.search.fragment;

import com.talnero.search.bean.SearchFragmentType;

class SearchFragmentTypeMap {
    static final int[] $SwitchMap$com$talnero$search$bean$SearchFragmentType = new int[SearchFragmentType.values().length];

    static {
        // Each entry is set in its own try block, so a constant missing at run time leaves only
        // its slot at 0 and the other entries are still filled.
        try {
            $SwitchMap$com$talnero$search$bean$SearchFragmentType[SearchFragmentType.RESULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talnero$search$bean$SearchFragmentType[SearchFragmentType.MIDDLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talnero$search$bean$SearchFragmentType[SearchFragmentType.RECOMMEND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talnero$search$bean$SearchFragmentType[SearchFragmentType.FINISH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
