/*
 * Maps each BuildType constant's ordinal to a fixed case number from 1 to 5 for use in switch
 * statements over BuildType.
 */
package funu;

import com.talnero.core.utils.BuildType;

class SwitchMapHolder {
    /**
     * The array is sized to the BuildType loaded at run time, so any constant not listed below
     * keeps 0.
     */
    static final int[] $SwitchMap$com$talnero$core$utils$BuildType = new int[BuildType.values().length];

    static {
        // Each assignment is guarded on its own, so a constant missing from BuildType at run time
        // leaves only its own slot unset.
        try {
            $SwitchMap$com$talnero$core$utils$BuildType[BuildType.DEBUG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$talnero$core$utils$BuildType[BuildType.DEV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$talnero$core$utils$BuildType[BuildType.WTEST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$talnero$core$utils$BuildType[BuildType.ALPHA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$talnero$core$utils$BuildType[BuildType.RELEASE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
