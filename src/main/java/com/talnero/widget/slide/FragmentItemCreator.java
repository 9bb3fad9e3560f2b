/*
 * Rebuilds FragmentItem objects from a Parcel and allocates typed arrays of them for the
 * Parcelable framework.
 */
package com.talnero.widget.slide;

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
