/*
 * Rebuilds FragmentItem objects from a parcel through the FragmentItem(Parcel, ClassLoader)
 * constructor, passing null as the loader, and allocates typed arrays of them.
 */
package com.talnero.maintab;

import android.os.Parcel;
import android.os.Parcelable;

final class FragmentItemCreator implements Parcelable.Creator<CustomFragmentStateAdapter.FragmentItem> {

    @Override
    public CustomFragmentStateAdapter.FragmentItem createFromParcel(Parcel source) {
        return new CustomFragmentStateAdapter.FragmentItem(source, null);
    }

    @Override
    public CustomFragmentStateAdapter.FragmentItem[] newArray(int size) {
        return new CustomFragmentStateAdapter.FragmentItem[size];
    }
}
