/*
 * Holds the four video-space filter choices (source, paper setting, internal and external
 * permission) as string codes and parcels them so the filter can pass between components. Each
 * starts at "0", meaning no restriction, so a new instance filters nothing; VideoSpaceFragment
 * falls back to such an instance when no filter has been set.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频空间筛选条件，"0" 为不限
 */
public class VideoSpaceFilterEntity implements Parcelable {

    private String source = "0"; // 来源
    private String setting = "0"; // 试卷设置
    private String internalPermission = "0"; // 内部权限
    private String externalPermission = "0"; // 外部权限

    public VideoSpaceFilterEntity() {
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public String getInternalPermission() {
        return internalPermission;
    }

    public void setInternalPermission(String internalPermission) {
        this.internalPermission = internalPermission;
    }

    public String getExternalPermission() {
        return externalPermission;
    }

    public void setExternalPermission(String externalPermission) {
        this.externalPermission = externalPermission;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write and read orders must match: swapping source and setting here would make the
        // constructor load the source code into setting.
        dest.writeString(this.source);
        dest.writeString(this.setting);
        dest.writeString(this.internalPermission);
        dest.writeString(this.externalPermission);
    }

    /**
     * Parcel values replace the "0" defaults, including null if null was written.
     */
    protected VideoSpaceFilterEntity(Parcel in) {
        this.source = in.readString();
        this.setting = in.readString();
        this.internalPermission = in.readString();
        this.externalPermission = in.readString();
    }

    public static final Parcelable.Creator<VideoSpaceFilterEntity> CREATOR = new Parcelable.Creator<VideoSpaceFilterEntity>() {
        @Override
        public VideoSpaceFilterEntity createFromParcel(Parcel source) {
            return new VideoSpaceFilterEntity(source);
        }

        @Override
        public VideoSpaceFilterEntity[] newArray(int size) {
            return new VideoSpaceFilterEntity[size];
        }
    };
}
