/*
 * Background service that polls a server every ten minutes for the current user's course tasks and
 * turns each chapter in the reply into a download item. Each poll skips the request while the
 * download scheduler is running. Otherwise it posts the user id and, on a reply, stores the items
 * per course through the download DAO and then starts the scheduler. Polling begins at the first
 * start command, and destroying the service cancels the tagged requests, the pending poll and the
 * scheduler.
 */
package com.brivilio.swwy.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.brivilio.swwy.App;
import com.brivilio.swwy.db.cache.DownloadDao;
import com.brivilio.swwy.download.DownloadItem;
import com.brivilio.swwy.download.DownloadScheduler;
import com.brivilio.swwy.entity.BaseChapterEntity;
import com.brivilio.swwy.entity.CourseChapterEntity;
import com.brivilio.swwy.entity.CourseEntity;
import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ErrorMessageHelper;
import com.brivilio.swwy.network.JsonUtils;
import com.brivilio.swwy.network.PostObjectRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadCourseService extends Service {
    /**
     * 60 * 1000 * 10 = 600000 ms, that is, ten minutes between polls.
     */
    private static final long POLL_INTERVAL = 60 * 1000 * 10;//10 分钟

    private static final String TAG = "DownloadCourseService";

    private RequestQueue requestQueue;
    private Handler handler;

    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // The next run is scheduled before the busy check, so polling keeps its ten-minute
            // cadence even when this round sends no request.
            handler.postDelayed(this, POLL_INTERVAL);
            if (!DownloadScheduler.getInstance().isRunning()) {
                requestTasks();
            }
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        requestQueue = Volley.newRequestQueue(this);
        Logger.info("课程下载服务开启");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info("调用onStartCommand方法");
        // The handler doubles as a started flag, so repeated start commands do not start a second
        // poll loop. The first poll runs as soon as the main looper gets to it.
        if (handler == null) {
            handler = new Handler();
            handler.post(pollRunnable);
        }
        Logger.info("启动定时任务定时获取视频列表。");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling by TAG drops any course request still queued or in flight, because every
        // request here is tagged with it.
        requestQueue.cancelAll(TAG);
        handler.removeCallbacks(pollRunnable);
        DownloadScheduler.getInstance().stop();
    }

    private void requestTasks() {
        // The reply is cast to JSONObject, so the callback expects the server body to be an object
        // holding a "list" array.
        PostRequest request = new PostObjectRequest("http://www.app.example/app/android/myTask.php", new PostRequest.ObjectCallback() {

            @Override
            public void onResponse(Object o) {
                handleCourses((JSONObject) o);
            }

            public void handleCourses(JSONObject result) {
                SparseArray<ArrayList<DownloadItem>> infos = parseCourses(result);
                for (int i = 0; i < infos.size(); ++i) {
                    int key = infos.keyAt(i);
                    ArrayList<DownloadItem> value = infos.get(key);
                    // Items are saved one course at a time. The scheduler is started only after
                    // all courses are saved, so it can find the new items.
                    DownloadDao.getInstance().saveAll(value);
                }
                DownloadScheduler.getInstance().start();
            }

            @Override
            public void onError(int code, String msg) {
                Logger.debug("code = " + code + ", msg = " + msg);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.debug("VolleyError : " + ErrorMessageHelper.getMessage(error, getApplicationContext()));
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // The plain parameters are device and user id; JsonUtils transforms the map before
                // it is sent.
                map.put("device", "3");
                map.put("userId", App.getInstance().getUid());
                return JsonUtils.getEncryptionParams(map);
            }
        };
        request.setTag(TAG);
        requestQueue.add(request);
    }

    /**
     * Builds a map from course id to that course's download items, one item per chapter. The
     * courses list is only logged.
     */
    private SparseArray<ArrayList<DownloadItem>> parseCourses(JSONObject result) {
        ArrayList<CourseEntity> courses = new ArrayList<CourseEntity>();
        SparseArray<ArrayList<DownloadItem>> infos = new SparseArray<ArrayList<DownloadItem>>();
        try {
            //courses
            JSONArray coursesObj = result.getJSONArray("list");
            for (int i = 0, length = coursesObj.length(); i < length; ++i) {
                JSONObject courseObj = coursesObj.getJSONObject(i);
                CourseEntity course = new CourseEntity();
                course.setId(JsonUtils.getInt(courseObj, "course_id"));
                ArrayList<BaseChapterEntity> chapters = new ArrayList<BaseChapterEntity>();
                //chapters of course
                JSONArray chaptersObj = courseObj.getJSONArray("chapters");
                ArrayList<DownloadItem> downloadItems = new ArrayList<DownloadItem>();
                for (int j = 0, length2 = chaptersObj.length(); j < length2; ++j) {
                    // Each chapter is parsed with fastjson from its JSON text into a
                    // CourseChapterEntity, which supplies the video id and mp4 URL for the item.
                    CourseChapterEntity chapter = JSON.parseObject(chaptersObj.getString(j), CourseChapterEntity.class);
                    chapters.add(chapter);
                    DownloadItem item = buildTaskInfo(course, chapter);
                    item.setVideoId(chapter.getVideoId());
                    item.setVideoUrl(chapter.getMp4Url());
                    downloadItems.add(item);
                }
                courses.add(course);
                // If two entries share a course id, the later list replaces the earlier one in the
                // SparseArray.
                infos.put(course.getId(), downloadItems);
            }
            Logger.debug(courses.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return infos;
    }

    private DownloadItem buildTaskInfo(CourseEntity course, BaseChapterEntity chapter) {
        DownloadItem info = new DownloadItem();
        // The user id must be a decimal integer string, or parseInt throws NumberFormatException.
        info.setUserId(Integer.parseInt(App.getInstance().getUid()));
        info.setCourseId(course.getId());
        info.setCourseName(course.getName());
        info.setChapterId(chapter.getId());
        info.setChapterName(chapter.getName());
        return info;
    }
}
