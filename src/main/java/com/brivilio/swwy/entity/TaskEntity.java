package com.brivilio.swwy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivilio.swwy.network.JsonUtils;
import com.brivilio.swwy.util.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A task row parsed from JSON and handed between components as a Parcelable. isEnd and isRead stay
 * ints, so whatever value the server sends is kept as is.
 */
public class TaskEntity implements Parcelable{
	
	private int taskId; // 任务id 
	/**
	 * These empty defaults hold only for the no-arg constructor. The JSON constructor overwrites
	 * them with whatever JsonUtils returns.
	 */
	private String taskName = ""; // 任务名称
	private int isEnd; // 是否被终止
	private int courseId; // 课程id 
	private int sopId; //sopID
	
	private String endTime =""; //任务结束时间 
	private int rate ;
	private int passed ; //通过数
	private int userRate;
	private int rank;
	private int isRead;
	
	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getIsEnd() {
		return isEnd;
	}

	public void setIsEnd(int isEnd) {
		this.isEnd = isEnd;
	}

	public int getSopId() {
		return sopId;
	}

	public void setSopId(int sopId) {
		this.sopId = sopId;
	}

	public int getPassed() {
		return passed;
	}

	public void setPassed(int passed) {
		this.passed = passed;
	}

	public int getUserRate() {
		return userRate;
	}

	public void setUserRate(int userRate) {
		this.userRate = userRate;
	}

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}
	
	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}


	public int getCourseId() {
		return courseId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}


	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	@Override
	public String toString() {
		return "TaskEntity [id=" + taskId + ", taskName=" + taskName + ", isEnd"+isEnd+", courseId=" + courseId 
				+", sopId="+sopId+ ", endTime=" + endTime+", rate="+rate+ ", passed="+passed+ ", userRate="+userRate+", rank"+rank+"]";
	}

	
	/**
	 * Must read in the same order writeToParcel writes: taskId, taskName, isEnd, courseId, sopId,
	 * endTime, rate, passed, userRate, rank, isRead. Changing one side alone misaligns every later
	 * field.
	 */
	private TaskEntity(final Parcel in) {
		taskId = in.readInt();
		taskName = in.readString();
		isEnd = in.readInt();
		courseId = in.readInt();
		sopId = in.readInt();
		endTime = in.readString();
		rate = in.readInt();
		passed = in.readInt();
		userRate = in.readInt();
		rank = in.readInt();
		isRead = in.readInt();
	}

	public TaskEntity() {
	}

	public TaskEntity(JSONObject jobj) throws JSONException {
		this.setTaskId(JsonUtils.getInt(jobj, "taskId"));
		this.setTaskName(JsonUtils.getString(jobj, "taskName"));
		this.setIsEnd(JsonUtils.getInt(jobj, "isEnd"));
		this.setCourseId(JsonUtils.getInt(jobj, "courseId"));
		this.setSopId(JsonUtils.getInt(jobj, "sopId"));
		// 服务端时间单位为秒
		this.setEndTime(DateUtils.formatDate(JsonUtils.getLong(jobj, "endTime")));
		this.setRate(JsonUtils.getInt(jobj, "rate"));
		this.setPassed(JsonUtils.getInt(jobj, "passed"));
		this.setUserRate(JsonUtils.getInt(jobj, "userRate"));
		this.setRank(JsonUtils.getInt(jobj, "rank"));
		this.setIsRead(JsonUtils.getInt(jobj, "isRead"));
		
	}

	/** The interface that generates instances of Parcelable. */
	public static final Parcelable.Creator<TaskEntity> CREATOR = new Parcelable.Creator<TaskEntity>() {
		/**
		 * Create a new Parcelable instance from a Parcel.
		 * 
		 * @param source
		 *            The Parcel containing the object contents.
		 * @return The new instance.
		 */
		public TaskEntity createFromParcel(final Parcel source) {
			return new TaskEntity(source);
		}

		/**
		 * Create an array of Parcelable instances.
		 * 
		 * @param size
		 *            The number of items in the array.
		 * @return An array of Parcelable items of length "size".
		 */
		public TaskEntity[] newArray(final int size) {
			return new TaskEntity[size];
		}
	};

	/**
	 * Describe content.
	 * 
	 * @return The bitmask indicating the set of special object types marshaled
	 *         by the Parcelable.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Write the object contents to the given parcel.
	 * 
	 * @param dest
	 *            The parcel to write into.
	 * @param flags
	 *            A bit mask of flags.
	 */
	public void writeToParcel(final Parcel dest, final int flags) {
		// Keep this order in step with the Parcel constructor. A new field goes on both sides at
		// the same position, and isRead is currently last.
		dest.writeInt(taskId);
		dest.writeString(taskName);
		dest.writeInt(isEnd);
		dest.writeInt(courseId);
		dest.writeInt(sopId);
		dest.writeString(endTime);
		dest.writeInt(rate);
		dest.writeInt(passed);
		dest.writeInt(userRate);
		dest.writeInt(rank);
		dest.writeInt(isRead);
	}
	

}
