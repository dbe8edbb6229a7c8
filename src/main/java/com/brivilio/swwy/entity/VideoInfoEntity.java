/*
 * Carries the permission and pricing settings of a video, course or SOP between the detail and
 * edit screens as a Parcelable. All ten values are strings that default to empty, and the Parcel
 * writer and constructor handle them in the same fixed order. isHomemade and isBuy interpret the
 * type code, and both return false when the type is empty or any other value.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频/课程/SOP 的权限与报价设置，在详情页与编辑页之间传递
 */
public class VideoInfoEntity implements Parcelable {

    private String name = ""; // 名称
    private String picUrl = ""; // 封面
    private String type = ""; // 来源 1:自制 2:购买
    /**
     * The pass phrase, permissions and prices are plain strings; this class does no numeric or
     * format checking on them.
     */
    private String checkWord = ""; // 口令
    private String inPermission = ""; // 内部权限
    private String exPermission = ""; // 外部权限
    private String personPrice = ""; // 个人报价
    private String groupPrice = ""; // 团体报价
    private String commentType = "";
    private String buyCid = "";

    public VideoInfoEntity() {
    }

    // 自制
    public boolean isHomemade() {
        // Putting the literal first means a null type, as a Parcel can deliver, returns false
        // instead of throwing.
        return "1".equals(type);
    }

    // 购买
    public boolean isBuy() {
        return "2".equals(type);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * type has no getter here; other code learns its meaning only through isHomemade and isBuy.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getCheckWord() {
        return checkWord;
    }

    public void setCheckWord(String checkWord) {
        this.checkWord = checkWord;
    }

    public String getInPermission() {
        return inPermission;
    }

    public void setInPermission(String inPermission) {
        this.inPermission = inPermission;
    }

    public String getExPermission() {
        return exPermission;
    }

    public void setExPermission(String exPermission) {
        this.exPermission = exPermission;
    }

    public String getPersonPrice() {
        return personPrice;
    }

    public void setPersonPrice(String personPrice) {
        this.personPrice = personPrice;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getBuyCid() {
        return buyCid;
    }

    public void setBuyCid(String buyCid) {
        this.buyCid = buyCid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.picUrl);
        dest.writeString(this.type);
        dest.writeString(this.checkWord);
        dest.writeString(this.inPermission);
        dest.writeString(this.exPermission);
        dest.writeString(this.personPrice);
        dest.writeString(this.groupPrice);
        dest.writeString(this.commentType);
        dest.writeString(this.buyCid);
    }

    /**
     * Values read here replace the empty defaults, including null for any field that was written
     * as null.
     */
    protected VideoInfoEntity(Parcel in) {
        this.name = in.readString();
        this.picUrl = in.readString();
        this.type = in.readString();
        this.checkWord = in.readString();
        this.inPermission = in.readString();
        this.exPermission = in.readString();
        this.personPrice = in.readString();
        this.groupPrice = in.readString();
        this.commentType = in.readString();
        this.buyCid = in.readString();
    }

    /**
     * Android calls this creator to rebuild instances from a Parcel, for example an Intent extra;
     * it delegates to the protected constructor.
     */
    public static final Parcelable.Creator<VideoInfoEntity> CREATOR = new Parcelable.Creator<VideoInfoEntity>() {
        @Override
        public VideoInfoEntity createFromParcel(Parcel source) {
            return new VideoInfoEntity(source);
        }

        @Override
        public VideoInfoEntity[] newArray(int size) {
            return new VideoInfoEntity[size];
        }
    };
}
