/*
 * Parcelable creator that rebuilds a DLResources from a Parcel through its Parcel constructor and
 * allocates typed arrays of a requested size.
 */
package com.talnero.entity.item;

import android.os.Parcel;
import android.os.Parcelable;

final class DLResourcesCreator implements Parcelable.Creator<DLResources> {

    @Override
    public DLResources createFromParcel(Parcel in) {
        return new DLResources(in);
    }

    @Override
    public DLResources[] newArray(int size) {
        return new DLResources[size];
    }

}
