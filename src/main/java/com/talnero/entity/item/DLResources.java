package com.talnero.entity.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What to download for an item: the resolution (or the kind of file) and its address.
 */
public class DLResources implements Parcelable {
    public static final Parcelable.Creator<DLResources> CREATOR = new DLResourcesCreator();

    private final String resolution;
    private final String url;

    public DLResources(String resolution, String url) {
        this.resolution = resolution;
        this.url = url;
    }

    DLResources(Parcel in) {
        this.resolution = in.readString();
        this.url = in.readString();
    }

    public String getResolution() {
        return resolution;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resolution);
        dest.writeString(url);
    }
}
