package com.privoro.liveapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds one pull stream source through its Parcel constructor.
 */
final class LiveInfoSourceCreator implements Parcelable.Creator<LiveInfoBean.Source> {

    @Override
    public LiveInfoBean.Source createFromParcel(Parcel in) {
        return new LiveInfoBean.Source(in);
    }

    @Override
    public LiveInfoBean.Source[] newArray(int size) {
        return new LiveInfoBean.Source[size];
    }
}
