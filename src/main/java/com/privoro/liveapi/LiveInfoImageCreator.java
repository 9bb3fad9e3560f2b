package com.privoro.liveapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds a live item's cover image through its Parcel constructor.
 */
final class LiveInfoImageCreator implements Parcelable.Creator<LiveInfoBean.Image> {

    @Override
    public LiveInfoBean.Image createFromParcel(Parcel in) {
        return new LiveInfoBean.Image(in);
    }

    @Override
    public LiveInfoBean.Image[] newArray(int size) {
        return new LiveInfoBean.Image[size];
    }
}
