/*
 * Holds the result of submitting an SOP exam: the score text, whether the course was passed, and
 * the id to move to next. It is built from a JSONObject read through JsonUtils. It crosses a
 * Parcel as nextId, then pass as 1 or 0, then rate, in that order.
 */
package com.brivilio.swwy.entity;

import com.alibaba.fastjson.annotation.JSONField;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivilio.swwy.network.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SOP 考试提交成绩 实体
 */
public class SubmitResultEntity implements Parcelable {

    @JSONField(name = "nextId")
    private int nextId; // 如果课程是通过考试，跳到下一课程

    @JSONField(name = "coursePassed")
    private boolean pass; // 通过： 跳到下一课程 不通过 ：重新学习

    @JSONField(name = "rate")
    private String rate = ""; 	// 提交成绩返回的分数

    public int getNextId() {
        return nextId;
    }

    public void setNextId(int nextId) {
        this.nextId = nextId;
    }

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * Every value is read through JsonUtils. rate keeps its empty default when the returned string
     * is empty, and pass stays false when coursePassed reads -1. Any other value sets pass from an
     * exact match with 1, so 0 and 2 both give false.
     */
    public SubmitResultEntity(JSONObject json) throws JSONException {
        setNextId(JsonUtils.getInt(json, "nextId"));

        if (!JsonUtils.getString(json, "rate").equals("")) {
            setRate(JsonUtils.getString(json, "rate"));
        }

        if (JsonUtils.getInt(json, "coursePassed") != -1) {
            setPass(JsonUtils.getInt(json, "coursePassed") == 1);
        }
    }

    private SubmitResultEntity(Parcel in) {
        nextId = in.readInt();
        // pass travels as an int, because writeToParcel writes 1 for true and 0 for false.
        pass = in.readInt() == 1;
        rate = in.readString();
    }

    public static final Creator<SubmitResultEntity> CREATOR = new Creator<SubmitResultEntity>() {

        @Override
        public SubmitResultEntity[] newArray(int size) {
            return new SubmitResultEntity[size];
        }

        @Override
        public SubmitResultEntity createFromParcel(Parcel source) {

            return new SubmitResultEntity(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(nextId);
        dest.writeInt(pass ? 1 : 0);
        dest.writeString(rate);

    }

}
