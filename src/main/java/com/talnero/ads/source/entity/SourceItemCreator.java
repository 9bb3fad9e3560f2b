/*
 * Rebuilds SourceItem from a Parcel through its protected constructor, which reads fields in
 * writeToParcel's order.
 */
package com.talnero.ads.source.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class SourceItemCreator implements Parcelable.Creator<SourceItem> {
    SourceItemCreator() {
    }

    public SourceItem createFromParcel(Parcel source) {
        return new SourceItem(source);
    }

    public SourceItem[] newArray(int size) {
        return new SourceItem[size];
    }
}
