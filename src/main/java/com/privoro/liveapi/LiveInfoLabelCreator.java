package com.privoro.liveapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds one display label through its Parcel constructor.
 */
final class LiveInfoLabelCreator implements Parcelable.Creator<LiveInfoBean.Label> {

    @Override
    public LiveInfoBean.Label createFromParcel(Parcel in) {
        return new LiveInfoBean.Label(in);
    }

    @Override
    public LiveInfoBean.Label[] newArray(int size) {
        return new LiveInfoBean.Label[size];
    }
}
