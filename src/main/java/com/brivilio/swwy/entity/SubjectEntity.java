/*
 * Holds one exam question: id, type, title and answer options; being Serializable, it travels
 * inside the serialized test paper that owns it.
 */
package com.brivilio.swwy.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 试题（随试卷写入章节的 Parcel）
 */
public class SubjectEntity implements Serializable {

    private String id = "";
    /**
     * This value is used as the list view type, so it must be one the adapter handles; an unset
     * question reads as 0.
     */
    private int type; // 题型 0 1 2，即列表的 viewType
    private String title = ""; // 题目
    /**
     * getOptions hands out this live list, which is how TestPaperEntity's parser appends each
     * option straight into it.
     */
    private ArrayList<String> options = new ArrayList<>(); // 选项

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }
}
