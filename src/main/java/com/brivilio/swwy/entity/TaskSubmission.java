/*
 * Gathers a task submission's fields, mapped by fastjson JSONField names to keys such as task_id,
 * paperId and testResult.
 */
package com.brivilio.swwy.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class TaskSubmission {
	
	/**
	 * Nothing in this class compares taskType with these constants; setTaskType stores any int.
	 */
	public static final int TASK_TYPE_COURSE = 0;
	public static final int TASK_TYPE_SOP = 1;
	
	
	@JSONField(name = "taskType")
	private int taskType;
	
	/**
	 * startTime is an int, while the id and result fields are Strings.
	 */
	@JSONField(name = "startTime")
	private int startTime;
	
	
	/**
	 * The String fields default to "", so an unset id is written as empty text rather than left
	 * out.
	 */
	@JSONField(name = "task_id")
	private String taskId = "";
	
	@JSONField(name = "course_id")
	private String courseId = "";
	
	@JSONField(name = "chapter_id")
	private String chapterId = "";
	
	/**
	 * Singular JSON keys feed plural-named fields, and each field is a single String, so any
	 * multi-value format is up to the caller.
	 */
	@JSONField(name = "paperId")
	private String paperIds = "";
	
	@JSONField(name = "joinTime")
	private String joinTimes = "";

	@JSONField(name = "itemId")
	private String subjectIds = "";

	@JSONField(name = "testResult")
	private String results = "";

	public int getStartTime() {
		return startTime;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public int getTaskType() {
		return taskType;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	
	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getChapterId() {
		return chapterId;
	}

	public void setChapterId(String chapterId) {
		this.chapterId = chapterId;
	}

	public String getPaperIds() {
		return paperIds;
	}

	public void setPaperIds(String paperIds) {
		this.paperIds = paperIds;
	}

	public String getJoinTimes() {
		return joinTimes;
	}

	public void setJoinTimes(String joinTimes) {
		this.joinTimes = joinTimes;
	}

	public String getSubjectIds() {
		return subjectIds;
	}

	public void setSubjectIds(String subjectIds) {
		this.subjectIds = subjectIds;
	}

	public String getResults() {
		return results;
	}

	public void setResults(String results) {
		this.results = results;
	}

	@Override
	public String toString() {
		// The label reads SubmitEntity, and taskType and startTime are left out of the output.
		return "SubmitEntity [taskId=" + taskId + ", courseId=" + courseId
				+ ", chapterId=" + chapterId + ", paperIds=" + paperIds
				+ ", joinTimes=" + joinTimes + ", subjectIds=" + subjectIds
				+ ", results=" + results + "]";
	}
	
	
	
	
}
