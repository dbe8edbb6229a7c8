/*
 * Holds one message: its sender, receiver, title, content, send time, read flag and reply list.
 * Fastjson fills the fields from JSON keys named by the annotations, and the object travels
 * between Android components as a Parcelable. The constructor that takes a Parcel must read fields
 * in exactly the order writeToParcel writes them. Every string field starts as an empty string
 * rather than null.
 */
package com.brivilio.swwy.entity;

import com.alibaba.fastjson.annotation.JSONField;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 消息实体
 */
public class MessageEntity implements Parcelable {

	/**
	 * No JSONField annotation, so fastjson maps this field by its own property name.
	 */
	private String mainId = ""; // 消息id
	/**
	 * Kept as the raw string from JSON. Callers must not set null, because isRead() calls equals
	 * on it.
	 */
	@JSONField(name = "isRead")
	private String isRead = ""; // 是否为已读消息 0:未读 1:已读

	@JSONField(name = "from_uid")
	private String senderUid = ""; // 发送者id

	@JSONField(name = "title")
	private String title = ""; // 消息标题
	@JSONField(name = "addTime")
	private String sendTime = ""; // 消息发送时间，
	@JSONField(name = "from_uname")
	private String senderName = ""; // 发送者名字
	@JSONField(name = "content")
	private String content = ""; // 消息内容
	@JSONField(name = "receiver")
	private String receiverName = ""; // 接收者名字
	@JSONField(name = "toUid")
	private String sendToUid = ""; // 接收者id
	private String sendToDeptId = ""; // 需要发送到的部门id

	/**
	 * Starts as null, not an empty list, until a setter or fastjson assigns it.
	 */
	private ArrayList<ReplyEntity> replies; // 回复消息集合
	@JSONField(name = "emailOrUname")
	private String emailOrUname = "";
	@JSONField(name = "toUser")
	private String toUser = "";

	public String getMainId() {
		return mainId;
	}

	public void setMainId(String mainId) {
		this.mainId = mainId;
	}

	public MessageEntity() {
	}

	/**
	 * Each read must match the position of the same field in writeToParcel. Swapping title and
	 * content in only one of the two methods would silently swap their values after unparceling.
	 */
	private MessageEntity(Parcel in) {
		senderUid = in.readString();
		senderName = in.readString();
		receiverName = in.readString();
		title = in.readString();
		content = in.readString();
		mainId = in.readString();
		isRead = in.readString();
		sendTime = in.readString();
		sendToUid = in.readString();
		sendToDeptId = in.readString();
		// Unchecked cast of the object rebuilt by Java serialization. A null list written by
		// writeToParcel comes back as null.
		replies = (ArrayList<ReplyEntity>) in.readSerializable();
		emailOrUname = in.readString();
		toUser = in.readString();
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(senderUid);
		dest.writeString(senderName);
		dest.writeString(receiverName);
		dest.writeString(title);
		dest.writeString(content);
		dest.writeString(mainId);
		dest.writeString(isRead);
		dest.writeString(sendTime);
		dest.writeString(sendToUid);
		dest.writeString(sendToDeptId);
		// Writes the whole reply list through Java serialization, so every ReplyEntity in it must
		// be Serializable when this runs.
		dest.writeSerializable(replies);
		dest.writeString(emailOrUname);
		dest.writeString(toUser);
	}

	/**
	 * Android uses this static CREATOR to rebuild instances and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<MessageEntity> CREATOR = new Parcelable.Creator<MessageEntity>() {
		@Override
		public MessageEntity createFromParcel(Parcel source) {
			return new MessageEntity(source);
		}

		@Override
		public MessageEntity[] newArray(int size) {
			return new MessageEntity[size];
		}
	};

	public String getToUser() {
		return toUser;
	}

	public void setToUser(String toUser) {
		this.toUser = toUser;
	}

	public String getEmailOrUname() {
		return emailOrUname;
	}

	public void setEmailOrUname(String emailOrUname) {
		this.emailOrUname = emailOrUname;
	}

	public boolean isRead() {
		// Returns true only for the exact string "1". For example, "0" or the default "" both give
		// false.
		return isRead.equals("1");
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public String getSenderUid() {
		return senderUid;
	}

	public void setSenderUid(String senderUid) {
		this.senderUid = senderUid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public String getSendToUid() {
		return sendToUid;
	}

	public void setSendToUid(String sendToUid) {
		this.sendToUid = sendToUid;
	}

	public String getSendToDeptId() {
		return sendToDeptId;
	}

	public void setSendToDeptId(String sendToDeptId) {
		this.sendToDeptId = sendToDeptId;
	}

	public ArrayList<ReplyEntity> getReplies() {
		return replies;
	}

	public void setReplies(ArrayList<ReplyEntity> replies) {
		this.replies = replies;
	}

	@Override
	public String toString() {
		// The text leaves out mainId, emailOrUname and toUser.
		return "MessageEntity  " + "isRead=" + isRead + ", senderUid=" + senderUid + ", title=" + title + ", sendTime=" + sendTime + ", senderName=" + senderName
				+ ", content=" + content + ", receiverName=" + receiverName + ", sendToUid=" + sendToUid + ", sendToDeptId=" + sendToDeptId
				+ ", replies=" + replies + "]";
	}

}
