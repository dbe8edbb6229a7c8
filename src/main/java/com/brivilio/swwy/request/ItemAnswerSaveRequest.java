/*
 * Submits a learner's answers for one task to the ItemAnswerSave endpoint and turns the JSON reply
 * into a SubmitResultEntity. getMapParams flattens a TaskSubmission into form fields alongside the
 * current user id and the fixed device code "3". parse wraps the whole response object.
 */
package com.brivilio.swwy.request;

import android.content.Context;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.SubmitResultEntity;
import com.brivilio.swwy.entity.TaskSubmission;
import com.brivilio.swwy.util.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemAnswerSaveRequest extends BaseRequest<SubmitResultEntity> {

    public ItemAnswerSaveRequest(Context context, String queueTag) {
        super(context, queueTag);
    }

    @Override
    protected String getHttpUrl() {
        return "http://www.training.example//app/apps/ItemAnswerSave.php";
    }

    @Override
    protected Map<String, String> getMapParams(Object... params) {
        // Only params[0] is read, and it must be a TaskSubmission. The paper, join-time, item and
        // result fields are sent as the strings its getters return, while taskType and startTime
        // are converted with String.valueOf.
        TaskSubmission submission = (TaskSubmission)params[0];
        Map<String, String> map = new HashMap<>();

        map.put("device", "3");
        map.put("userId", App.getInstance().getUid());
        map.put("task_id", submission.getTaskId());
        map.put("course_id", submission.getCourseId());
        map.put("chapter_id", submission.getChapterId());

        map.put("paperId", submission.getPaperIds());
        map.put("joinTime", submission.getJoinTimes());
        map.put("itemId", submission.getSubjectIds());
        map.put("testResult", submission.getResults());
        map.put("taskType", String.valueOf(submission.getTaskType()));

        map.put("startTime", String.valueOf(submission.getStartTime()));

        return map;
    }

    @Override
    protected SubmitResultEntity parse(JSONObject jsonObject) {
        // If the response cannot be read into an entity, the error is logged and null is returned,
        // so the listener has to handle a null result.
        SubmitResultEntity entity = null;

        try {
            entity = new SubmitResultEntity(jsonObject);
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }

        return entity;

    }

}
