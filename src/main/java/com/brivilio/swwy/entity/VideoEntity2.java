/*
 * Holds one video-space list item (video, course or SOP) as id, name, cover, introduction,
 * duration, click count and praise count strings. Every field starts empty; VideoEntity extends
 * this class and reaches these private fields only through the accessors, which its JSON parsing
 * and parcelling rely on.
 */
package com.brivilio.swwy.entity;

/**
 * 视频空间列表项（视频/课程/SOP）
 */
public class VideoEntity2 {

    private String id = "";
    private String name = "";
    private String picUrl = ""; // 封面
    private String introduction = "";
    /**
     * Duration and counts are stored as received; nothing here parses them, so their format is
     * whatever the source supplied.
     */
    private String duration = ""; // 时长
    private String clickNum = ""; // 点击数
    private String praiseNum = ""; // 点赞数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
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
}
