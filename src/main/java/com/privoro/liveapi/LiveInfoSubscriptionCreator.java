package com.privoro.liveapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds a live item's subscription or author profile through its Parcel constructor.
 */
final class LiveInfoSubscriptionCreator implements Parcelable.Creator<LiveInfoBean.Subscription> {

    @Override
    public LiveInfoBean.Subscription createFromParcel(Parcel in) {
        return new LiveInfoBean.Subscription(in);
    }

    @Override
    public LiveInfoBean.Subscription[] newArray(int size) {
        return new LiveInfoBean.Subscription[size];
    }
}
