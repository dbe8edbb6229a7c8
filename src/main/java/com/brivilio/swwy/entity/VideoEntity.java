/*
 * Extends the list item VideoEntity2 with a used time and makes it Parcelable. parseVideo builds
 * one from chapter JSON, and writeToParcel and the Parcel constructor move the seven inherited
 * strings plus usedTime in one fixed order.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivilio.swwy.network.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频实体（章节视频 / SOP 列表项）
 */
public class VideoEntity extends VideoEntity2 implements Parcelable {

    private int usedTime; // 视频的使用时间

    public VideoEntity() {
    }

    public int getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    /**
     * 从章节 json 中解析视频
     */
    public static VideoEntity parseVideo(JSONObject jobj) throws JSONException {
        VideoEntity video = new VideoEntity();
        // In chapter JSON the id comes from the key video_id, not id.
        video.setId(JsonUtils.getString(jobj, "video_id"));
        video.setName(JsonUtils.getString(jobj, "name"));
        video.setPicUrl(JsonUtils.getString(jobj, "picUrl"));
        video.setIntroduction(JsonUtils.getString(jobj, "introduction"));
        video.setDuration(JsonUtils.getString(jobj, "duration"));
        // Praise count is not read from the JSON, so it keeps VideoEntity2's empty default.
        video.setClickNum(JsonUtils.getString(jobj, "clickNum"));
        // optInt gives 0 when usedTime is missing or not numeric.
        video.setUsedTime(jobj.optInt("usedTime"));
        return video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings then one int; the Parcel constructor must read them in exactly this order.
        dest.writeString(getId());
        dest.writeString(getName());
        dest.writeString(getPicUrl());
        dest.writeString(getIntroduction());
        dest.writeString(getDuration());
        dest.writeString(getClickNum());
        dest.writeString(getPraiseNum());
        dest.writeInt(this.usedTime);
    }

    /**
     * Goes through the inherited setters because VideoEntity2 keeps these fields private.
     */
    protected VideoEntity(Parcel in) {
        setId(in.readString());
        setName(in.readString());
        setPicUrl(in.readString());
        setIntroduction(in.readString());
        setDuration(in.readString());
        setClickNum(in.readString());
        setPraiseNum(in.readString());
        this.usedTime = in.readInt();
    }

    public static final Parcelable.Creator<VideoEntity> CREATOR = new Parcelable.Creator<VideoEntity>() {
        @Override
        public VideoEntity createFromParcel(Parcel source) {
            return new VideoEntity(source);
        }

        @Override
        public VideoEntity[] newArray(int size) {
            return new VideoEntity[size];
        }
    };
}
