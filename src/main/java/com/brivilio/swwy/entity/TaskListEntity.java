/*
 * Describes one entry in a task list: ids, name, time window, cover picture, completion status,
 * remaining exam attempts and type. It has no JSON mapping of its own, and its only conversion is
 * the Parcelable one. There, id is written as an int and nine strings follow in a fixed order,
 * which the Parcel constructor reads back in the same sequence. toString prints all ten fields.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 任务列表的 实体
 * 
 * 
 */
public class TaskListEntity implements Parcelable {

	private String type;
	/**
	 * An int that stays 0 when never set, while every string field stays null.
	 */
	private int id; // 任务id
	private String status; // 任务完成KPI完成状态 0：未完成 1：已完成
	private String name; // 任务名称
	private String startTime; // 任务开始时间
	private String endTime; // 任务结束时间
	private String picUrl; // 任务封面照片地址
	/**
	 * Kept as a string rather than a number, so callers must parse it before comparing counts.
	 */
	private String remainCount; // 任务可'考试'操作剩余次数
	private String sopId; // sop的id
	private String memberTaskId; // 任务列表返回的 memberTaskId ,其他跟sop 的id 一样
									// 网络请求 是要用自己唯一的id

	public String getMemberTaskId() {
		return memberTaskId;
	}

	public void setMemberTaskId(String memberTaskId) {
		this.memberTaskId = memberTaskId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getRemainCount() {
		return remainCount;
	}

	public void setRemainCount(String remainCount) {
		this.remainCount = remainCount;
	}

	public String getSopId() {
		return sopId;
	}

	public void setSopId(String sopId) {
		this.sopId = sopId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public TaskListEntity() {
	}

	/**
	 * The reading order must match writeToParcel exactly: id first as an int, then status, name,
	 * startTime, endTime, picUrl, remainCount, sopId, type and memberTaskId. Moving one read
	 * shifts every later value into the wrong field.
	 */
	public TaskListEntity(Parcel in) {
		id = in.readInt();
		status = in.readString();
		name = in.readString();
		startTime = in.readString();
		endTime = in.readString();
		picUrl = in.readString();
		remainCount = in.readString();
		sopId = in.readString();
		type = in.readString();
		memberTaskId = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(status);
		dest.writeString(name);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeString(picUrl);
		dest.writeString(remainCount);
		dest.writeString(sopId);
		dest.writeString(type);
		dest.writeString(memberTaskId);
	}

	@Override
	public String toString() {
		// Wraps every string field except sopId in single quotes. Null fields print as the text
		// null.
		final StringBuilder sb = new StringBuilder("TaskListEntity{");
		sb.append("id=").append(id);
		sb.append(", status='").append(status).append('\'');
		sb.append(", name='").append(name).append('\'');
		sb.append(", startTime='").append(startTime).append('\'');
		sb.append(", endTime='").append(endTime).append('\'');
		sb.append(", picUrl='").append(picUrl).append('\'');
		sb.append(", remainCount='").append(remainCount).append('\'');
		sb.append(", sopId=").append(sopId);
		sb.append(", type='").append(type).append('\'');
		sb.append(", memberTaskId='").append(memberTaskId).append('\'');
		sb.append('}');
		return sb.toString();
	}

	public static final Parcelable.Creator<TaskListEntity> CREATOR = new Parcelable.Creator<TaskListEntity>() {
		@Override
		public TaskListEntity createFromParcel(Parcel source) {
			return new TaskListEntity(source);
		}

		@Override
		public TaskListEntity[] newArray(int size) {
			return new TaskListEntity[size];
		}
	};

}
