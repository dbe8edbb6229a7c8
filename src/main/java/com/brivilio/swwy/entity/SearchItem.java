/*
 * One search or shop list entry for a video, course or SOP, with id, name, picture URL, click and
 * like counts, and a free flag. The counts stay Strings; only the free flag is turned into a
 * boolean.
 */
package com.brivilio.swwy.entity;

/**
 * 搜索/商城列表项（视频、课程、SOP）
 */
public class SearchItem {

    private String id = "";
    private String type = ""; // video / course / sop
    private String name = "";
    private String picUrl = "";
    private String clickNum = ""; // 点击数
    private String praiseNum = ""; // 点赞数
    /**
     * Defaults to "0", so an item counts as paid until "1" is set.
     */
    private String isFree = "0"; // 是否免费 1:免费

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getClickNum() {
        return clickNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public boolean isFree() {
        // Putting the constant first makes the check null-tolerant: null, "0", "" and "true" all
        // yield false, and only exactly "1" yields true.
        return "1".equals(isFree);
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

}
