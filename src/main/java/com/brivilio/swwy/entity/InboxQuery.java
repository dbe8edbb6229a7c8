/*
 * Carries the search keyword used to filter the inbox or outbox list; it is empty by default.
 */
package com.brivilio.swwy.entity;

/**
 * 收件箱/发件箱列表的过滤条件
 */
public class InboxQuery {

    private String keyWord = ""; // 搜索关键字

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
