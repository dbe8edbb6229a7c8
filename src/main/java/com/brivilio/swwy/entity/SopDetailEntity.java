/*
 * Describes an SOP course for display and playback, mapped from JSON with renamed keys such as
 * "author" into from, "source" into type, "mp4Url" into videoUrl and "sopCourse" into courses. It
 * extends BaseVideoSpaceDetailEntity and overrides several of its getters with its own fields.
 * writeToParcel and the protected Parcel constructor share one layout: superclass data, six
 * strings, the typed course list, then courseIndex and chapterIndex. writeParcel writes a
 * different, shorter layout.
 */
package com.brivilio.swwy.entity;

import com.alibaba.fastjson.annotation.JSONField;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * SOP 视频实体
 */
public class SopDetailEntity extends BaseVideoSpaceDetailEntity {
	@JSONField(name = "author")
	private String from;// 作者名字
	@JSONField(name = "source")
	private String type; // 课程分类
	private String name; // 课程名称
	@JSONField(name = "picUrl")
	private String picUrl; // 封面照片地址
	@JSONField(name = "mp4Url")
	private String videoUrl = ""; // 此课程视频地址
	private String introduction; // 课程内容简要描述

	@JSONField(name = "sopCourse")
	private ArrayList<CourseEntity> courses; // 此课程包含所有 "小节" 实体的集合
	@JSONField(name = "courseIndex")
	private int courseIndex;
	@JSONField(name = "chapterIndex")
	private int chapterIndex;

	public SopDetailEntity() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		dest.writeString(from);
		dest.writeString(type);
		dest.writeString(name);
		dest.writeString(picUrl);
		dest.writeString(videoUrl);
		dest.writeString(introduction);
		// Pairs with createTypedArrayList(CourseEntity.CREATOR) in the constructor. A null list
		// goes through the Parcel and comes back as null.
		dest.writeTypedList(courses);
		dest.writeInt(courseIndex);
		dest.writeInt(chapterIndex);
	}

	@Override
	public void writeParcel(Parcel dest, int flags) {
		dest.writeString(from);
		dest.writeString(type);
		dest.writeString(name);
		dest.writeString(picUrl);
		dest.writeString(videoUrl);
		dest.writeList(courses);
		dest.writeInt(courseIndex);
		dest.writeInt(chapterIndex);
	}

	protected SopDetailEntity(Parcel in) {
		super(in);
		from = in.readString();
		type = in.readString();
		name = in.readString();
		picUrl = in.readString();
		videoUrl = in.readString();

		introduction = in.readString();
		courses = in.createTypedArrayList(CourseEntity.CREATOR);
		courseIndex = in.readInt();
		chapterIndex = in.readInt();

	}

	public static final Parcelable.Creator<SopDetailEntity> CREATOR = new Parcelable.Creator<SopDetailEntity>() {
		@Override
		public SopDetailEntity createFromParcel(Parcel source) {
			return new SopDetailEntity(source);
		}

		@Override
		public SopDetailEntity[] newArray(int size) {
			return new SopDetailEntity[size];
		}
	};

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

	@Override
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public int getCourseIndex() {
		return courseIndex;
	}

	public void setCourseIndex(int courseIndex) {
		this.courseIndex = courseIndex;
	}

	public int getChapterIndex() {
		return chapterIndex;
	}

	public void setChapterIndex(int chapterIndex) {
		this.chapterIndex = chapterIndex;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public ArrayList<CourseEntity> getCourses() {
		// Returns a new empty list when courses is null, so items added to that returned list are
		// not kept. Call setCourses to store a list.
		return courses == null ? new ArrayList<CourseEntity>() : courses;
	}

	public void setCourses(ArrayList<CourseEntity> courses) {
		this.courses = courses;
	}

	@Override
	public String toString() {
		return "SopDetailEntity [videoUrl=" + videoUrl + ", courses=" + courses + ", toString()=" + super.toString() + "]";
	}

}
