/*
 * Parcelable creator callbacks that rebuild VerticalViewPager.SavedState from a parcel using the
 * given class loader, and create typed arrays of that state.
 */
package com.talnero.common.widget;

import android.os.Parcel;

import androidx.core.os.ParcelableCompatCreatorCallbacks;

final class VerticalPagerSavedStateCreator implements ParcelableCompatCreatorCallbacks<VerticalViewPager.SavedState> {
    VerticalPagerSavedStateCreator() {
    }

    public VerticalViewPager.SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new VerticalViewPager.SavedState(parcel, classLoader);
    }

    public VerticalViewPager.SavedState[] newArray(int i) {
        return new VerticalViewPager.SavedState[i];
    }
}
