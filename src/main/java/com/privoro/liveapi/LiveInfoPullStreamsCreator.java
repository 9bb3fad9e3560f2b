package com.privoro.liveapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds a live item's pull streams through its Parcel constructor.
 */
final class LiveInfoPullStreamsCreator implements Parcelable.Creator<LiveInfoBean.PullStreams> {

    @Override
    public LiveInfoBean.PullStreams createFromParcel(Parcel in) {
        return new LiveInfoBean.PullStreams(in);
    }

    @Override
    public LiveInfoBean.PullStreams[] newArray(int size) {
        return new LiveInfoBean.PullStreams[size];
    }
}
