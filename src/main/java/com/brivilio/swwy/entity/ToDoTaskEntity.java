/*
 * Holds one pending task with its course and SOP ids, deadline, progress, accuracy, rank and three
 * status flags; the ints default to 0 and the strings to empty when never set.
 */
package com.brivilio.swwy.entity;

/**
 * 待办任务
 */
public class ToDoTaskEntity {

    private int taskId;
    private String taskName = "";
    private int courseId;
    private int sopId;
    private String endTime = ""; // 截止日期
    /**
     * 0 means not yet ended; because ints start at 0, a task whose flag was never filled in also
     * counts as open.
     */
    private int isEnd; // 是否结束 0:未结束
    private int rate; // 进度
    private int userRate; // 正确率
    private int rank; // 排名
    /**
     * Only 1 is documented as passed, so test for 1; TaskResultEntity instead documents 0 as not
     * passed, so compare each class against the value it names.
     */
    private int passed; // 是否通过 1:通过
    /**
     * Since ints start at 0, a newly built task reads as unread until the flag is set to 1.
     */
    private int isRead; // 0:未读 1:已读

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

    public int getSopId() {
        return sopId;
    }

    public void setSopId(int sopId) {
        this.sopId = sopId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getUserRate() {
        return userRate;
    }

    public void setUserRate(int userRate) {
        this.userRate = userRate;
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

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
