/*
 * Holds a video's detail fields on top of BaseVideoSpaceDetailEntity, and can also be built from a
 * chapter so course or SOP chapters play through the same type. fastjson maps the JSON keys
 * source, author and mp4Url onto type, from and videoUrl. Parcelling is split: writeToParcel lets
 * the parent write first and then calls writeParcel for this class's six strings, while the Parcel
 * constructor reads the parent part via super and then the same six strings in the same order.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * <p>类描述：视频详情实体，也用于播放课程/SOP的章节视频</p>
 */

public class VideoDetailEntity extends BaseVideoSpaceDetailEntity {

    private String name = ""; // 视频名称
    private String picUrl = ""; // 封面
    /**
     * fastjson fills this field from the JSON key named in the annotation, so renaming the field
     * does not change which key is read.
     */
    @JSONField(name = "source")
    private String type = ""; // 来源
    private String introduction = "";
    @JSONField(name = "author")
    private String from = ""; // 作者
    @JSONField(name = "mp4Url")
    private String videoUrl = ""; // 视频地址

    public VideoDetailEntity() {
    }

    /**
     * 由章节生成，用于直接播放章节视频
     */
    public VideoDetailEntity(BaseChapterEntity chapter) {
        // The chapter's video id is converted to text, e.g. 42 becomes "42"; picUrl, type,
        // introduction and from keep their empty defaults.
        setId(String.valueOf(chapter.getVideoId()));
        setDuration(chapter.getDuration());
        this.name = chapter.getName();
        this.videoUrl = chapter.getMp4Url();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    @Override
    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields must be written first because the Parcel constructor calls super(in)
        // before it reads this class's strings.
        super.writeToParcel(dest, flags);
        writeParcel(dest, flags);
    }

    /**
     * Keep this order in step with the Parcel constructor: strings are read back by position, so
     * swapping two writes swaps their values on the other side.
     */
    @Override
    public void writeParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.picUrl);
        dest.writeString(this.type);
        dest.writeString(this.introduction);
        dest.writeString(this.from);
        dest.writeString(this.videoUrl);
    }

    protected VideoDetailEntity(Parcel in) {
        super(in);
        this.name = in.readString();
        this.picUrl = in.readString();
        this.type = in.readString();
        this.introduction = in.readString();
        this.from = in.readString();
        this.videoUrl = in.readString();
    }

    public static final Parcelable.Creator<VideoDetailEntity> CREATOR = new Parcelable.Creator<VideoDetailEntity>() {
        @Override
        public VideoDetailEntity createFromParcel(Parcel source) {
            return new VideoDetailEntity(source);
        }

        @Override
        public VideoDetailEntity[] newArray(int size) {
            return new VideoDetailEntity[size];
        }
    };
}
