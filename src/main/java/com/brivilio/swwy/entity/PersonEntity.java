/*
 * Staff member returned by a department search: uid, real name, username and department id, each a
 * String defaulting to "".
 */
package com.brivilio.swwy.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 人员（按部门搜索员工的结果）
 */
public class PersonEntity {

    private String uid = "";
    private String realname = "";
    private String username = "";
    /**
     * fastjson reads and writes this field under the key parent_id, so the JSON keeps snake case
     * while Java code uses parentId.
     */
    @JSONField(name = "parent_id")
    private String parentId = ""; // 所属部门id

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
