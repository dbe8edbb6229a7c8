/*
 * Inbox message built on MessageEntity. It adds the task the message refers to, plus id and
 * sender-name aliases over the superclass's accessors.
 */
package com.brivilio.swwy.entity;

/**
 * 收件箱消息
 */
public class InboxMessageEntity extends MessageEntity {

    private TaskStatus entity; // 消息关联的任务

    // 消息id 即 mainId
    public String getId() {
        return getMainId();
    }

    /**
     * Writes through setMainId, so getId and getMainId always return the same value.
     */
    public void setId(String id) {
        setMainId(id);
    }

    // 发送者名字（from_uname）
    public String getFromUserName() {
        return getSenderName();
    }

    public TaskStatus getEntity() {
        return entity;
    }

    public void setEntity(TaskStatus entity) {
        this.entity = entity;
    }
}
