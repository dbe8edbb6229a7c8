/*
 * Reply under a comment, with an int id, the replier's name and the text.
 */
package com.brivilio.swwy.entity;

/**
 * 评论下的回复
 */
public class ReplyItem {

    /**
     * Can be set but has no getter here, and stays 0 until setId runs.
     */
    private int id;
    private String userName = ""; // 回复者
    private String content = "";

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
