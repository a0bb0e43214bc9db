package com.vallelia.dongha_ls.modules.coolplay.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo taken by the camera screen: its file path and its creation stamp, which orders the
 * photos (a higher stamp is newer). Parcelable so the list can be handed to the preview screen.
 */
public class PhotoBean implements Parcelable {

    private final long createTime;
    private final String path;

    public PhotoBean(long createTime, String path) {
        this.createTime = createTime;
        this.path = path;
    }

    protected PhotoBean(Parcel in) {
        createTime = in.readLong();
        path = in.readString();
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(createTime);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel in) {
            return new PhotoBean(in);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };
}
