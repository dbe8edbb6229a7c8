/*
 * Carries the identifiers of a task as four strings: its type code, SOP id, id and member task id.
 * They cross a Parcel in the order sopId, type, id, memberTaskId. The type is compared against the
 * three TYPE_ codes below.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 任务列表的 实体 分三种类型
 * 
 * 
 */
public class PublishTaskEntity implements Parcelable {

	private String type, sopId, id, memberTaskId;
	/**
	 * The codes are "0", "1" and "3", and "2" is not defined here. They are static but not final,
	 * so an assignment anywhere changes the value for every reader.
	 */
	public static String TYPE_ZHAOPING = "0", TYPE_NEIXUN = "1",
			TYPE_HUIYUAN = "3";

	public PublishTaskEntity() {
		super();
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(sopId);
		dest.writeString(type);
		dest.writeString(id);
		dest.writeString(memberTaskId);
	}

	/**
	 * Reads in the same order writeToParcel writes. Fields that were never set are written as null
	 * and read back as null.
	 */
	private PublishTaskEntity(Parcel in) {
		sopId = in.readString();
		type = in.readString();
		id = in.readString();
		memberTaskId = in.readString();
	}

	public static final Parcelable.Creator<PublishTaskEntity> CREATOR = new Creator<PublishTaskEntity>() {

		@Override
		public PublishTaskEntity[] newArray(int size) {

			return new PublishTaskEntity[size];
		}

		@Override
		public PublishTaskEntity createFromParcel(Parcel source) {

			return new PublishTaskEntity(source);
		}
	};

	public String getSopId() {
		return sopId;
	}

	public void setSopId(String sopId) {
		this.sopId = sopId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMemberTaskId() {
		return memberTaskId;
	}

	public void setMemberTaskId(String memberTaskId) {
		this.memberTaskId = memberTaskId;
	}

}
