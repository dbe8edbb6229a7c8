/*
 * One person taking part in a task, with ids, names, rank, completion rate, a pass flag and a
 * selection flag. The text fields are Strings defaulting to "".
 */
package com.brivilio.swwy.entity;

/**
 * 参与任务的人员
 */
public class JoinMemberEntity {

    private String user_id = "";
    private String realname = "";
    private String username = "";
    private String rank = ""; // 排名
    private String userRate = ""; // 完成率
    /**
     * Only the text "1" marks a pass, so the empty default reads as not passed.
     */
    private String passed = ""; // 是否通过 1:通过
    /**
     * Starts false for every new object and, unlike the other fields, is a plain boolean toggled
     * through setSelected.
     */
    private boolean selected; // 是否被选中

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getUserRate() {
        return userRate;
    }

    public void setUserRate(String userRate) {
        this.userRate = userRate;
    }

    public String getPassed() {
        return passed;
    }

    public void setPassed(String passed) {
        this.passed = passed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
