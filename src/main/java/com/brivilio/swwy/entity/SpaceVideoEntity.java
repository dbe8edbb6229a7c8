/*
 * Holds one item of the expert video centre (a video, course or SOP) as display strings; every
 * field defaults to an empty string so a list row can bind it without null checks.
 */
package com.brivilio.swwy.entity;

/**
 * 名医视频中心的视频/课程/SOP
 */
public class SpaceVideoEntity {

    private String id = "";
    /**
     * Kinds are told apart by plain text values, so compare with equals; an unset type is the
     * empty string and matches none of them.
     */
    private String type = ""; // video / course / sop
    private String title = "";
    private String coverUrl = ""; // 封面
    /**
     * Both counts stay as strings and are shown as received; nothing here checks that they are
     * numeric.
     */
    private String viewNum = ""; // 观看数
    private String praiseNum = ""; // 点赞数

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }
}
