/*
 * Abstract chapter shared by course chapters and SOP sections. It carries an id, name, duration,
 * video URL and a list of test papers. It implements the field half of Parcelable: writeToParcel
 * writes the five fields, and the protected Parcel constructor reads them back in the same order.
 * Concrete subclasses must supply getVideoId and describeContents.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * <p>类描述：章节基类（课程章节、SOP小节）</p>
 */

public abstract class BaseChapterEntity implements Parcelable {

    private int id;
    private String name = ""; // 章节名称
    private String duration = ""; // 时长
    private String mp4Url = ""; // 视频地址
    private List<TestPaperEntity> papers; // 试卷列表

    /**
     * 视频id，由子类按各自的字段返回
     */
    public abstract int getVideoId();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getMp4Url() {
        return mp4Url;
    }

    public void setMp4Url(String mp4Url) {
        this.mp4Url = mp4Url;
    }

    public List<TestPaperEntity> getPapers() {
        return papers;
    }

    public void setPapers(List<TestPaperEntity> papers) {
        this.papers = papers;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.duration);
        dest.writeString(this.mp4Url);
        // writeList writes each paper generically; the constructor rebuilds them with
        // TestPaperEntity's class loader. A null list is written as -1 and read back as null.
        dest.writeList(this.papers);
    }

    public BaseChapterEntity() {
    }

    /**
     * A subclass that adds fields should call this constructor first and then read its own fields,
     * matching a writeToParcel that calls super first.
     */
    protected BaseChapterEntity(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.duration = in.readString();
        this.mp4Url = in.readString();
        this.papers = in.readArrayList(TestPaperEntity.class.getClassLoader());
    }
}
