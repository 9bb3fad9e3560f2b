package com.privoro.liveapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds a live item's action through its Parcel constructor.
 */
final class LiveInfoActionCreator implements Parcelable.Creator<LiveInfoBean.Action> {

    @Override
    public LiveInfoBean.Action createFromParcel(Parcel in) {
        return new LiveInfoBean.Action(in);
    }

    @Override
    public LiveInfoBean.Action[] newArray(int size) {
        return new LiveInfoBean.Action[size];
    }
}
