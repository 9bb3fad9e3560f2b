/*
 * Maps install operation kinds to integer codes and back; fromInt looks codes up in a SparseArray
 * filled once when the enum class loads.
 */
package com.talnero.installer;

import android.util.SparseArray;

public enum  InstallType {
    NONE(0),
    INSTALL(0),
    UNINSTALL(1),
    RUNCOMMAND(2);

    private int mValue;
    public static InstallType fromInt(int value) {
        // Returns null for codes with no entry.
        return mValues.get(value);
    }

    public int toInt() {
        return mValue;
    }
    private InstallType(int value) {
        this.mValue = value;
    }
    private static SparseArray<InstallType> mValues = new SparseArray<InstallType>();
    static {
        for(InstallType c:values()) {
            mValues.put(c.toInt(),c);
        }
    }

}
