/*
 * Carries the fields of a message to be sent: receiver id and name, department, member, grade,
 * title and content. It has no JSON mapping, and its only conversion is the Parcelable one, which
 * writes all seven strings and reads them back in the same order. Every field starts as an empty
 * string, so a getter returns null only if a setter stored null.
 */
package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息实体
 * 
 */
public class MessageSendEntity implements Parcelable {

	private String receiverUid = "";
	private String receiverName = "";
	private String deptId = "";
	private String memberUid = "";
	private String content = "";
	private String title = "";
	private String gradeId = "";

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public String getGradeId() {
		return gradeId;
	}

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public MessageSendEntity() {

	}

	/**
	 * The read order must mirror writeToParcel: content, deptId, memberUid, receiverUid and title,
	 * then receiverName and gradeId. A new field has to go in at the same position on both sides.
	 */
	private MessageSendEntity(Parcel in) {
		content = in.readString();
		deptId = in.readString();
		memberUid = in.readString();
		receiverUid = in.readString();
		title = in.readString();

		receiverName = in.readString();
		gradeId = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(content);
		dest.writeString(deptId);
		dest.writeString(memberUid);
		dest.writeString(receiverUid);
		dest.writeString(title);

		dest.writeString(receiverName);
		dest.writeString(gradeId);
	}

	public static final Parcelable.Creator<MessageSendEntity> CREATOR = new Parcelable.Creator<MessageSendEntity>() {
		@Override
		public MessageSendEntity createFromParcel(Parcel source) {
			return new MessageSendEntity(source);
		}

		@Override
		public MessageSendEntity[] newArray(int size) {
			return new MessageSendEntity[size];
		}
	};

	public String getReceiverUid() {
		return receiverUid;
	}

	public void setReceiverUid(String receiverUid) {
		this.receiverUid = receiverUid;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// Prints only receiverUid, deptId, content and title. memberUid, receiverName and gradeId
		// are not shown.
		return "MessageSendEntity [receiverUid=" + receiverUid + ", deptId="
				+ deptId + ", content=" + content + ", title=" + title + "]";
	}

	public String getMemberUid() {
		return memberUid;
	}

	public void setMemberUid(String memberUid) {
		this.memberUid = memberUid;
	}

}
