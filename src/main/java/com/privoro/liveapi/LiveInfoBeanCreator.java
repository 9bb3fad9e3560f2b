package com.privoro.liveapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds a live item through its Parcel constructor.
 */
final class LiveInfoBeanCreator implements Parcelable.Creator<LiveInfoBean> {

    @Override
    public LiveInfoBean createFromParcel(Parcel in) {
        return new LiveInfoBean(in);
    }

    @Override
    public LiveInfoBean[] newArray(int size) {
        return new LiveInfoBean[size];
    }
}
