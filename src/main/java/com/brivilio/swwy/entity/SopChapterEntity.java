/*
 * Adds a video id to the chapter data of BaseChapterEntity and keeps it across a Parcel. The
 * superclass state is written first and the int is appended after it, and the Parcel constructor
 * reads in that same order.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单节课程 实体
 */

public class SopChapterEntity extends BaseChapterEntity {

    private int videoId;

    @Override
    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super must run first, because the constructor reads the superclass part through
        // super(in) before readInt. Appending videoId after it keeps both sides in step.
        super.writeToParcel(dest,flags);
        dest.writeInt(videoId);

    }

    public SopChapterEntity() {
    }

    protected SopChapterEntity(Parcel in) {
        super(in);
        videoId = in.readInt();
    }

    public static final Parcelable.Creator<SopChapterEntity> CREATOR = new Parcelable.Creator<SopChapterEntity>() {
        @Override
        public SopChapterEntity createFromParcel(Parcel source) {
            return new SopChapterEntity(source);
        }

        @Override
        public SopChapterEntity[] newArray(int size) {
            return new SopChapterEntity[size];
        }
    };
}
