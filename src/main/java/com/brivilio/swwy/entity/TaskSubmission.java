package com.brivilio.swwy.entity;

import com.json.mapper.annotation.JsonInject;

public class TaskSubmission {
	
	public static final int TASK_TYPE_COURSE = 0;
	public static final int TASK_TYPE_SOP = 1;
	
	
	@JsonInject(name = "taskType")
	private int taskType;
	
	@JsonInject(name = "startTime")
	private int startTime;
	
	
	@JsonInject(name = "task_id")
	private String taskId = "";
	
	@JsonInject(name = "course_id")
	private String courseId = "";
	
	@JsonInject(name = "chapter_id")
	private String chapterId = "";
	
	@JsonInject(name = "paperId")
	private String paperIds = "";
	
	@JsonInject(name = "joinTime")
	private String joinTimes = "";

	@JsonInject(name = "itemId")
	private String subjectIds = "";

	@JsonInject(name = "testResult")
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
		return "SubmitEntity [taskId=" + taskId + ", courseId=" + courseId
				+ ", chapterId=" + chapterId + ", paperIds=" + paperIds
				+ ", joinTimes=" + joinTimes + ", subjectIds=" + subjectIds
				+ ", results=" + results + "]";
	}
	
	
	
	
}
