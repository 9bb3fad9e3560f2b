/*
 * Static table that maps each SearchFragmentType constant, by its ordinal, to a small case number:
 * RECOMMEND 1, RESULT 2, MIDDLE 3.
 */
package funu;

import com.talnero.search.bean.SearchFragmentType;

class SearchFragmentTypeMap {
    static final int[] $SwitchMap$com$talnero$search$bean$SearchFragmentType = new int[SearchFragmentType.values().length];

    static {
        // Each entry sits in its own try. If a constant is missing at runtime, the
        // NoSuchFieldError is ignored and the other entries are still filled; any unfilled slot
        // stays 0.
        try {
            $SwitchMap$com$talnero$search$bean$SearchFragmentType[SearchFragmentType.RECOMMEND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talnero$search$bean$SearchFragmentType[SearchFragmentType.RESULT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talnero$search$bean$SearchFragmentType[SearchFragmentType.MIDDLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
