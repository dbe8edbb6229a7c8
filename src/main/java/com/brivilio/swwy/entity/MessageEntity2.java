/*
 * One unread entry in the message center, where type decides whether the record is a message or a
 * task. Message fields and task fields (taskName, endTime, courseId) sit together in this one
 * class. Strings default to "" and numbers to 0.
 */
package com.brivilio.swwy.entity;

/**
 * 消息中心的未读消息/任务
 */
public class MessageEntity2 {

    /**
     * The same int may name either a message or a task, so look it up together with type.
     */
    private int id; // 消息id 或 任务id
    /**
     * Only the exact text "msg" selects a message. "" and any other value, including "MSG", fall
     * to task.
     */
    private String type = ""; // msg:消息 其它:任务
    private String title = "";
    private String content = "";
    private String fromUserName = ""; // 发送者
    /**
     * Held as a long with no unit conversion here, and 0 is what an unset time reads as.
     */
    private long addTime; // 发送时间
    private String taskName = "";
    private long endTime; // 任务截止时间
    private String courseId = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
