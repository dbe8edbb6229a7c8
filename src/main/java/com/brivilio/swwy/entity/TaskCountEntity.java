/*
 * Carries the unread message count and pending task count; both ints default to 0, so an unfilled
 * instance reads as nothing outstanding.
 */
package com.brivilio.swwy.entity;

/**
 * 未读消息数、待办任务数
 */
public class TaskCountEntity {

    private int msgCount;
    private int taskCount;

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }
}
