/*
 * Wraps a single search keyword for the hot-search or history lists, starting as an empty string
 * rather than null.
 */
package com.brivilio.swwy.entity;

/**
 * 搜索关键字（热门搜索 / 搜索历史）
 */
public class SearchKeyword {

    private String name = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
