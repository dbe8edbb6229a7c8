/*
 * Course model that implements Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order with matching read and write calls, or every later field reads back
 * shifted.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 课程（SOP 里的一门课程或任务的课程，含小节）
 */
public class CourseEntity implements Parcelable {

    private int id;
    private String name = ""; // 课程名称
    private String introduction = ""; // 课程简介
    private String imgUrl = ""; // 封面
    /**
     * A freshly constructed CourseEntity holds 0 here, not -1, until setReadyStudyId is called.
     */
    private int readyStudyId; // 待学/续学的小节id，-1 表示没有
    /**
     * May stay null because nothing initialises it; writeTypedList and createTypedArrayList carry
     * a null list through a parcel as null.
     */
    private ArrayList<SopChapterEntity> chapters; // 小节
    private ArrayList<CourseChapter> courseChapters = new ArrayList<CourseChapter>(); // 任务详情里的章节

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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getReadyStudyId() {
        return readyStudyId;
    }

    public void setReadyStudyId(int readyStudyId) {
        this.readyStudyId = readyStudyId;
    }

    /**
     * 小节列表，元素为 SopChapterEntity，按调用处需要的章节类型返回
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseChapterEntity> ArrayList<T> getChapters() {
        // Unchecked cast where the caller chooses T. The elements are SopChapterEntity, so asking
        // for a T they are not instances of compiles but throws ClassCastException when an element
        // is read.
        return (ArrayList<T>) chapters;
    }

    public void setChapters(ArrayList<SopChapterEntity> chapters) {
        this.chapters = chapters;
    }

    public ArrayList<CourseChapter> getCourseChapters() {
        return courseChapters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.introduction);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.readyStudyId);
        dest.writeTypedList(this.chapters);
        // courseChapters is written with writeList, so each CourseChapter travels through Java
        // serialization.
        dest.writeList(this.courseChapters);
    }

    public CourseEntity() {
    }

    protected CourseEntity(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.introduction = in.readString();
        this.imgUrl = in.readString();
        this.readyStudyId = in.readInt();
        this.chapters = in.createTypedArrayList(SopChapterEntity.CREATOR);
        // readList appends into the list already created by the field initializer, which runs
        // before this constructor body.
        in.readList(this.courseChapters, CourseChapter.class.getClassLoader());
    }

    public static final Parcelable.Creator<CourseEntity> CREATOR = new Parcelable.Creator<CourseEntity>() {
        @Override
        public CourseEntity createFromParcel(Parcel source) {
            return new CourseEntity(source);
        }

        @Override
        public CourseEntity[] newArray(int size) {
            return new CourseEntity[size];
        }
    };
}
