/*
 * Represents one video within a composite course, adding an mp4 address and a numeric video id to
 * the chapter data of BaseChapterEntity and parcelling both after the parent's fields.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * <p>类描述：复合课程视频实体</p>
 */

public class CourseChapterEntity extends BaseChapterEntity {

    private String mp4;
    @JSONField(name = "video_id")
    private int videoId;

    public String getMp4() {
        return mp4;
    }

    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }

    /**
     * Overrides the parent's getVideoId to return the value mapped from the JSON key video_id.
     */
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
        super.writeToParcel(dest, flags);
        dest.writeString(this.mp4);
        dest.writeInt(this.videoId);
    }

    public CourseChapterEntity() {
    }

    protected CourseChapterEntity(Parcel in) {
        super(in);
        this.mp4 = in.readString();
        this.videoId = in.readInt();
    }

    public static final Parcelable.Creator<CourseChapterEntity> CREATOR = new Parcelable.Creator<CourseChapterEntity>() {
        @Override
        public CourseChapterEntity createFromParcel(Parcel source) {
            return new CourseChapterEntity(source);
        }

        @Override
        public CourseChapterEntity[] newArray(int size) {
            return new CourseChapterEntity[size];
        }
    };
}
