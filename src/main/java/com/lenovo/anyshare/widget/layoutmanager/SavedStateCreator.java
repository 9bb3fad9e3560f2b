/*
 * Parcelable creator that rebuilds CustomStaggeredLayoutManager.SavedState from a parcel and
 * allocates typed arrays of it, the two hooks Android's Parcelable machinery calls when restoring
 * saved state.
 */
package com.lenovo.anyshare.widget.layoutmanager;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<CustomStaggeredLayoutManager.SavedState> {
    SavedStateCreator() {
    }

    @Override
    public CustomStaggeredLayoutManager.SavedState createFromParcel(Parcel parcel) {
        return new CustomStaggeredLayoutManager.SavedState(parcel);
    }

    @Override
    public CustomStaggeredLayoutManager.SavedState[] newArray(int size) {
        return new CustomStaggeredLayoutManager.SavedState[size];
    }
}
