package com.privoro.liveapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds a live item's extra properties through its Parcel constructor.
 */
final class LiveInfoExtraPropertiesCreator implements Parcelable.Creator<LiveInfoBean.ExtraProperties> {

    @Override
    public LiveInfoBean.ExtraProperties createFromParcel(Parcel in) {
        return new LiveInfoBean.ExtraProperties(in);
    }

    @Override
    public LiveInfoBean.ExtraProperties[] newArray(int size) {
        return new LiveInfoBean.ExtraProperties[size];
    }
}
