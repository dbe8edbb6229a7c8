/*
 * Describes a single course in full: the base video-space fields plus sales, goods id, a next
 * index and the list of chapters. Name, image, source and author back the abstract getters of
 * BaseVideoSpaceDetailEntity. The object is built by fastjson from course JSON or rebuilt from a
 * Parcel through CREATOR, which runs the base Parcel constructor before reading this class's
 * fields. Chapters are parcelled as typed CourseChapterEntity objects.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * <p>类描述：课程明细实体</p>
 */

public class CourseDetailEntity extends BaseVideoSpaceDetailEntity {
    @JSONField(name = "sales")
    private String sales = "";
    @JSONField(name = "goodsId")
    private String goodsId = "";
    @JSONField(name = "nextIndex")
    private int nextIndex;
    /**
     * Backs the abstract getName and setName, so reset in the base class writes the name through
     * here.
     */
    private String name;
    @JSONField(name = "image")
    private String picUrl;
    @JSONField(name = "source")
    private String type;
    private String introduction;
    @JSONField(name = "author")
    private String from;

    private ArrayList<CourseChapterEntity> chapters;

    public CourseDetailEntity() {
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

    public int getNextIndex() {
        return nextIndex;
    }

    public void setNextIndex(int nextIndex) {
        this.nextIndex = nextIndex;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Creates and keeps an empty list on first call when none was set or parcelled, so callers can
     * iterate or add without a null check; the same list instance is returned on later calls.
     */
    public ArrayList<CourseChapterEntity> getChapters() {
        if (chapters == null) {
            chapters = new ArrayList<>();
        }
        return chapters;
    }

    public void setChapters(ArrayList<CourseChapterEntity> chapters) {
        this.chapters = chapters;
    }

    @Override
    public String toString() {
        // super.toString() here yields Object's default class-name-and-hash text, since the base
        // class does not override it; chapters is read from the field rather than getChapters, so
        // it can print as null.
        return "CourseDetailEntity [courseId=" + getId() + ", sales=" + sales + ", goodsId=" + goodsId
                + ", chapters=" + chapters + ", toString()=" + super.toString() + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.sales);
        dest.writeString(this.goodsId);
        dest.writeInt(this.nextIndex);
        dest.writeString(this.name);
        dest.writeString(this.picUrl);
        dest.writeString(this.type);
        dest.writeString(this.introduction);
        dest.writeString(this.from);
        dest.writeTypedList(this.chapters);
    }

    @Override
    public void writeParcel(Parcel dest, int flags) {
        dest.writeString(this.sales);
        dest.writeString(this.goodsId);
        dest.writeInt(this.nextIndex);
        dest.writeString(this.name);
        dest.writeString(this.picUrl);
        dest.writeString(this.type);
        dest.writeString(this.introduction);
        dest.writeString(this.from);
        dest.writeList(this.chapters);
    }

    protected CourseDetailEntity(Parcel in) {
        super(in);
        this.sales = in.readString();
        this.goodsId = in.readString();
        this.nextIndex = in.readInt();
        this.name = in.readString();
        this.picUrl = in.readString();
        this.type = in.readString();
        this.introduction = in.readString();
        this.from = in.readString();
        // Yields null if null was written for chapters; getChapters then supplies an empty list.
        this.chapters = in.createTypedArrayList(CourseChapterEntity.CREATOR);
    }

    public static final Parcelable.Creator<CourseDetailEntity> CREATOR = new Parcelable.Creator<CourseDetailEntity>() {
        @Override
        public CourseDetailEntity createFromParcel(Parcel source) {
            return new CourseDetailEntity(source);
        }

        @Override
        public CourseDetailEntity[] newArray(int size) {
            return new CourseDetailEntity[size];
        }
    };
}
