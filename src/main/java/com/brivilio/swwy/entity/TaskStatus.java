/*
 * Holds one task's progress as fastjson maps it from keys such as task_id, task_cls and progress
 * into m-prefixed fields.
 */
package com.brivilio.swwy.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 任务对象
 *
 */
public class TaskStatus {

	
	@JSONField(name = "isEnd")
	private int isEnd; //是否结束
	
	/**
	 * rank, passed and userRate are ints with no range checks; each stays 0 when the payload
	 * leaves its key out.
	 */
	@JSONField(name = "rank")
	private int rank;
	
	@JSONField(name = "passed")
	private int passed;
	
	@JSONField(name = "userRate")
	private int userRate;
	
	/**
	 * The String fields default to "" and mProgress to 0, so absent keys read as empty or zero
	 * rather than null.
	 */
	@JSONField(name = "task_id")
	private String mId = "";
	
	@JSONField(name = "task_cid")
	private String mCid = "";
	
	/**
	 * task_cls lands in mType as text; this class does not interpret it.
	 */
	@JSONField(name = "task_cls")
	private String mType = "";
	
	/**
	 * endTime is kept as raw text, separate from the isEnd flag.
	 */
	@JSONField(name = "endTime")
	private String mEndTime = "";
	
	@JSONField(name = "task_title")
	private String mTitle = "";
	
	@JSONField(name = "progress")
	private int mProgress = 0;

	public int getIsEnd() {
		return isEnd;
	}

	public void setIsEnd(int isEnd) {
		this.isEnd = isEnd;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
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

	public String getmId() {
		return mId;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}

	public String getmCid() {
		return mCid;
	}

	public void setmCid(String mCid) {
		this.mCid = mCid;
	}

	public String getmType() {
		return mType;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

	public String getmEndTime() {
		return mEndTime;
	}

	public void setmEndTime(String mEndTime) {
		this.mEndTime = mEndTime;
	}

	public String getmTitle() {
		return mTitle;
	}

	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public int getmProgress() {
		return mProgress;
	}

	public void setmProgress(int mProgress) {
		this.mProgress = mProgress;
	}

}
