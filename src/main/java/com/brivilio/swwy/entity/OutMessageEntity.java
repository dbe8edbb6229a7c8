/*
 * Outbox message over MessageEntity whose id accessors read and write mainId.
 */
package com.brivilio.swwy.entity;

/**
 * 发件箱消息
 */
public class OutMessageEntity extends MessageEntity {

    // 消息id 即 mainId
    public String getId() {
        return getMainId();
    }

    public void setId(String id) {
        setMainId(id);
    }
}
