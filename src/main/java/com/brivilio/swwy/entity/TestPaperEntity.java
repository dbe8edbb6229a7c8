/*
 * Represents the test paper that appears at a point in a video: it is either built empty and
 * filled by setters, or parsed from a JSON object. Parsing reads the scalar fields through
 * JsonUtils, then walks the subjects array and, for each question, its options array, appending
 * questions and options in document order. Being Serializable, the paper carries its whole
 * question list with it.
 */
package com.brivilio.swwy.entity;

import com.brivilio.swwy.network.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 试卷（随章节写入 Parcel）
 */
public class TestPaperEntity implements Serializable {

    private int id;
    private String title = ""; // 试卷说明
    private int timeSpot; // 出现的视频时间点，秒
    private int countDown; // 答题时限，秒
    private List<SubjectEntity> subjects = new ArrayList<>(); // 试题

    public TestPaperEntity() {
    }

    public TestPaperEntity(JSONObject jobj) throws JSONException {
        this.id = JsonUtils.getInt(jobj, "id");
        this.title = JsonUtils.getString(jobj, "title");
        this.timeSpot = JsonUtils.getInt(jobj, "timeSpot");
        this.countDown = JsonUtils.getInt(jobj, "countDown");
        // optJSONArray gives null when subjects is missing or not an array; the count then becomes
        // 0, the loop is skipped and the paper keeps an empty question list.
        JSONArray jar = jobj.optJSONArray("subjects");
        int count = jar == null ? 0 : jar.length();
        for (int i = 0; i < count; i++) {
            // getJSONObject throws JSONException when an element is not an object, which aborts
            // the whole constructor rather than skipping that question.
            JSONObject temp = jar.getJSONObject(i);
            SubjectEntity subject = new SubjectEntity();
            subject.setId(JsonUtils.getString(temp, "id"));
            // optInt falls back to 0 when type is absent or not numeric, so such a question gets
            // type 0.
            subject.setType(temp.optInt("type"));
            subject.setTitle(JsonUtils.getString(temp, "title"));
            JSONArray options = temp.optJSONArray("options");
            // The null check lives in the loop condition, so a question without options keeps its
            // empty list; options ["A","B"] adds two entries in that order.
            for (int j = 0; options != null && j < options.length(); j++) {
                subject.getOptions().add(options.getString(j));
            }
            subjects.add(subject);
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTimeSpot() {
        return timeSpot;
    }

    public void setTimeSpot(int timeSpot) {
        this.timeSpot = timeSpot;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public List<SubjectEntity> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<SubjectEntity> subjects) {
        this.subjects = subjects;
    }
}
