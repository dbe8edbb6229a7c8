/*
 * Shows one task's details and a pager with a participants page and a lessons page. onCreate reads
 * the "id", "sopId" and "type" extras and returns before any layout is set when "id" is missing.
 * loadTaskInfo posts one of two detail requests, chosen by whether an SOP id was passed, and fills
 * the header labels from the JSON reply. It then builds the lesson data and calls setupPager,
 * which adds the participants page only when the task status is not "0". Playback goes through
 * playSop or playCourse, which fetch full details and start a player activity. onStop cancels
 * requests tagged with TAG, and onResume reloads if the pager was never built.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.activity.playvideo.PlayCourseActivity;
import com.brivilio.swwy.activity.playvideo.PlaySopActivity;
import com.brivilio.swwy.entity.CourseChapter;
import com.brivilio.swwy.entity.CourseDetailEntity;
import com.brivilio.swwy.entity.CourseEntity;
import com.brivilio.swwy.entity.SopCourses;
import com.brivilio.swwy.entity.SopDetailEntity;
import com.brivilio.swwy.fragment.BaseFragment;
import com.brivilio.swwy.fragment.RefreshListFragment;
import com.brivilio.swwy.fragment.TaskJoinMemberFragment;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.CourseDetailApi;
import com.brivilio.swwy.request.SopDetailRequest;
import com.brivilio.swwy.request.TaskDetailApi;
import com.brivilio.swwy.request.TaskDetailRequest;
import com.brivilio.swwy.request.TaskUsersRequest;
import com.brivilio.swwy.request.TaskListRequest;
import com.brivilio.swwy.status.TaskStateHelper;
import com.brivilio.swwy.util.DateUtils;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.CourseView;
import com.brivilio.swwy.widget.SopCourseView;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskInfoActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener {
    private static final int PAGE_MEMBER = 0;
    private static final int PAGE_LESSON = 1;
    private static final int PAGE_COUNT = 2;
    private static final String TAG = TaskInfoActivity.class.getSimpleName();
    /**
     * The "id" extra. It is the key for both detail requests, and when it is null onCreate returns
     * early.
     */
    private String taskIdArg;
    /**
     * Created only after the id check passes, so it stays null when onCreate returned early;
     * onStop and onDestroy check for that.
     */
    private RequestQueue requestQueue;
    // 停止时取消了请求, 恢复时需重新加载
    private boolean reloadOnResume;

    private TextView typeLabel;
    private TextView timeLabel;
    private View passRateBox;
    private TextView rateLabel;
    private TextView auditLabel;
    private TextView videoLabel;
    private ImageView coverImage;
    private TextView clickLabel;
    private TextView durationLabel;
    private TopNavigationBar navigationBar;
    private ImageLoader imageLoader;

    private RadioGroup tabGroup;
    private RadioButton firstTab;
    private RadioButton secondTab;
    private String type;
    private ImageView cursorImage;
    /**
     * Horizontal step per tab, computed for two tabs. onPageScrolled multiplies it by the page
     * index to place the cursor's left edge.
     */
    private int cursorOffset;
    private ViewPager viewPager;
    /**
     * Starts from the "sopId" extra and is overwritten from the SOP detail reply. Whether it is
     * non-null decides which detail request is sent and which play path gotoPlayVideo takes.
     */
    private String sopId;
    /**
     * Set only by the course-branch reply, so it stays null for SOP tasks.
     */
    private String courseId;
    /**
     * Raw status string from the detail reply, and null until the reply arrives. "0" leaves out
     * the participants page, and "2" makes both play methods show a toast instead of playing.
     */
    private String status;
    /**
     * Reset to "" in onCreate and replaced by "userTaskId" when status is not "0". setupPager
     * copies it into the participants fragment's params.
     */
    private String taskId;

    private RefreshListFragment<?> refreshListFragment;
    private LearnLessonFragment lessonFragment;
    private TaskUsersRequest.TaskUsersParams taskJoinParams;
    /**
     * Pages of the pager, shared by reference with TaskPagerAdapter. It is empty until a reply has
     * been handled, and onResume uses that to decide whether to reload.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // Set before the extras are read, so the participants params get "" rather than null if
        // the reply lacks a usable id.
        taskId = "";
        if (bundle != null) {
            if (bundle.containsKey("id")) {
                taskIdArg = bundle.getString("id");
            }
            if (bundle.containsKey("sopId")) {
                sopId = bundle.getString("sopId");
            }
            if (bundle.containsKey("type")) {
                type = bundle.getString("type");
            }
        }

        // Without an id nothing else is set up: no content view, no views and no request queue.
        if (taskIdArg == null) {
            return;
        }

        setContentView(R.layout.activity_task_info);

        imageLoader = ImageLoaderHelper.getImageLoader(this);
        requestQueue = Volley.newRequestQueue(this);
        // Sent before the views below are looked up. The reply handlers use them, which works
        // because the queue delivers the reply later on the main thread, after onCreate has
        // finished.
        loadTaskInfo();

        navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navigationBar.setLeftBtnOnClickedListener(this);

        cursorImage = (ImageView) findViewById(R.id.cursor_im);
        cursorOffset = ViewUtils.initCursorOffset(this, cursorImage, 2);
        tabGroup = (RadioGroup) findViewById(R.id.rg);
        firstTab = (RadioButton) findViewById(R.id.rb1);
        secondTab = (RadioButton) findViewById(R.id.rb2);
        // For this task type the first tab gets a different label.
        if (TaskListRequest.TYPE_ZHAOPING.equals(type)) {
            firstTab.setText("考核对象");
        }
        tabGroup.setOnCheckedChangeListener(new TabCheckListener());


        typeLabel = (TextView) findViewById(R.id.typeLabel);
        timeLabel = (TextView) findViewById(R.id.timeLabel);
        passRateBox = findViewById(R.id.passRateBox);
        // The SOP path shows no pass rate. The box is hidden here as soon as the extra says SOP,
        // and again when the SOP reply is handled.
        if (sopId != null) {
            passRateBox.setVisibility(View.GONE);
        }
        rateLabel = (TextView) findViewById(R.id.rateLabel);
        auditLabel = (TextView) findViewById(R.id.auditLabel);

        videoLabel = (TextView) findViewById(R.id.videoLabel);
        coverImage = (ImageView) findViewById(R.id.pic);
        clickLabel = (TextView) findViewById(R.id.clickLabel);
        durationLabel = (TextView) findViewById(R.id.durationLabel);
    }

    /**
     * Shows progress and queues one detail request keyed by taskIdArg: TaskDetailRequest when an
     * SOP id is known, TaskDetailApi otherwise. Both are built with TAG, the tag onStop passes to
     * cancelAll. Each success handler fills the header, builds the lesson data, builds the pager
     * and hands the data to lessonFragment. A JSONException partway through stops at the catch, so
     * the pager may stay unbuilt.
     */
    private void loadTaskInfo() {

        showProgress();

        PostRequest request;
        if (sopId != null) {
            request = new TaskDetailRequest(this, TAG).postRequest(new BaseRequest.Listener() {
                @Override
                public void onSucceed(Object obj) {
                    handleResponse((JSONObject) obj);
                }

                // Only "taskName" is optional. Any other missing key throws, which skips
                // everything after it, including setupPager.
                public void handleResponse(JSONObject object) {
                    hideProgress();

                    try {
                        if (object.has("taskName")) {
                            navigationBar.setTitle(object.getString("taskName"));
                        }

                        videoLabel.setText(object.getString("title"));
                        typeLabel.setText(object.getString("category"));
                        // "endTime" comes as a string, is parsed as a long and formatted as
                        // year/month/day.
                        timeLabel.setText(DateUtils.format(Long.valueOf(object.getString("endTime")), "yyyy/MM/dd"));
                        status = object.getString("status");
                        auditLabel.setText(TaskStateHelper.getTaskStateText(status));
                        int color = TaskStateHelper.getTaskStateColor(TaskInfoActivity.this, status);
                        auditLabel.setTextColor(color);

                        passRateBox.setVisibility(View.GONE);

                        durationLabel.setText(object.getString("duration"));
                        clickLabel.setText(object.getString("click"));

                        imageLoader.displayImage(object.getString("videoPic"), coverImage);

                        // The id from the reply replaces the one from the extra, and gotoPlayVideo
                        // plays this one.
                        sopId = object.getString("sopId");
                        // Rebuilds the SOP tree: one CourseEntry per "course" element, each
                        // holding one ChapterEntry per "chapters" element, both in JSON order.
                        SopCourses sopCourses = new SopCourses();
                        sopCourses.sopId = sopId;
                        JSONArray courses = object.getJSONArray("course");
                        for (int i = 0; i < courses.length(); i++) {
                            JSONObject course = courses.getJSONObject(i);
                            SopCourses.CourseEntry courseEntry = new SopCourses.CourseEntry();
                            courseEntry.courseId = course.getString("courseId");
                            courseEntry.name = course.getString("name");
                            sopCourses.courseList.add(courseEntry);

                            JSONArray chapters = course.getJSONArray("chapters");
                            for (int j = 0; j < chapters.length(); j++) {
                                JSONObject chapter = chapters.getJSONObject(j);
                                SopCourses.CourseEntry.ChapterEntry chapterEntry = new SopCourses.CourseEntry.ChapterEntry();
                                chapterEntry.mp4Url = chapter.getString("mp4Url");
                                chapterEntry.name = chapter.getString("name");
                                chapterEntry.videoId = chapter.getString("videoId");
                                courseEntry.chapterList.add(chapterEntry);
                            }
                        }

                        // userTaskId must be read before setupPager, because setupPager copies
                        // taskId into the participants fragment's params.
                        if (!"0".equals(status)) {
                            taskId = object.getString("userTaskId");
                            setupPager(true);
                        } else {
                            setupPager(false);
                        }

                        // lessonFragment is created inside setupPager, so this line has to come
                        // after that call.
                        lessonFragment.setSopDetail(sopCourses);
                    } catch (JSONException e) {
                        Logger.e("parse task info json error:" + e.getMessage());
                    }
                }

                @Override
                public void onFailed(String error) {
                    hideProgress();
                }
            }, taskIdArg);
        } else {
            request = new TaskDetailApi(this, TAG).postRequest(new BaseRequest.Listener() {
                @Override
                public void onSucceed(Object obj) {
                    handleResponse((JSONObject) obj);
                }

                @Override
                public void onFailed(String error) {
                    hideProgress();
                }

                // Course variant of the SOP handler. It shows the pass rate and builds a single
                // CourseEntity instead of a course tree.
                public void handleResponse(JSONObject object) {
                    hideProgress();

                    try {
                        if (object.has("taskName")) {
                            navigationBar.setTitle(object.getString("taskName"));
                        }

                        String courseName = object.getString("courseName");
                        videoLabel.setText(courseName);
                        typeLabel.setText(object.getString("category"));
                        timeLabel.setText(DateUtils.format(Long.valueOf(object.getString("endTime")), "yyyy/MM/dd"));
                        status = object.getString("status");
                        auditLabel.setText(TaskStateHelper.getTaskStateText(status));
                        int color = TaskStateHelper.getTaskStateColor(TaskInfoActivity.this, status);
                        auditLabel.setTextColor(color);

                        // Shown as the raw string with a percent sign added, for example "85"
                        // gives "85%".
                        rateLabel.setText(object.getString("pass_rate") + "%");

                        durationLabel.setText(object.getString("duration"));
                        clickLabel.setText(object.getString("click"));

                        imageLoader.displayImage(object.getString("videoPic"), coverImage);

                        // The id is also parsed as an Integer for the entity, so the reply must
                        // carry a numeric string here.
                        courseId = object.getString("courseId");
                        CourseEntity entity = new CourseEntity();
                        entity.setId(Integer.valueOf(courseId));
                        entity.setName(courseName);
                        JSONArray chapters = object.getJSONArray("chapters");
                        for (int i = 0; i < chapters.length(); i++) {
                            JSONObject chapter = chapters.getJSONObject(i);
                            CourseChapter courseChapter = new CourseChapter();
                            courseChapter.setMp4Url(chapter.getString("mp4Url"));
                            courseChapter.setName(chapter.getString("name"));
                            courseChapter.setVideoId(chapter.getString("videoId"));
                            entity.getCourseChapters().add(courseChapter);
                        }

                        // Same order rule as the SOP branch: taskId first, then setupPager, then
                        // the fragment data.
                        if (!"0".equals(status)) {
                            taskId = object.getString("userTaskId");
                            setupPager(true);
                        } else {
                            setupPager(false);
                        }

                        lessonFragment.setCourse(entity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, taskIdArg);
        }
        requestQueue.add(request);
    }

    /**
     * Plays from the start: course 0, chapter 0 for an SOP, or chapter 0 for a course. The SOP id
     * can already come from the extra before any reply. With neither id known the call does
     * nothing.
     */
    public void gotoPlayVideo(View view) {
        if (sopId != null) {
            playSop(sopId, 0, 0);
        } else if (courseId != null) {
            playCourse(courseId, 0);
        }
    }

    /**
     * When status equals "2" it shows a toast and returns without a request. Before the detail
     * reply, status is null and the check passes. On success it starts PlaySopActivity with the
     * full SOP detail and the two indices; on failure it shows the error text.
     */
    public void playSop(String sopId, final int courseIndex, final int chapterIndex) {
        if ("2".equals(status)) {
            showToast(R.string.notice_task_if_out_of_date, false);
            return;
        }

        new SopDetailRequest(TAG, sopId).send(new ApiRequest.ResponseCallback<SopDetailEntity>() {
            @Override
            public void onSuccess(SopDetailEntity sopDetailEntity) {
                hideProgress();

                Intent intent = new Intent(TaskInfoActivity.this, PlaySopActivity.class);
                intent.putExtra("sop_detail", sopDetailEntity);
                intent.putExtra("courseIndex", courseIndex);
                intent.putExtra("chapterIndex", chapterIndex);
                startActivity(intent);
            }

            @Override
            public void onFailure(String error) {
                hideProgress();
                Toast.makeText(TaskInfoActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same gate as playSop. On success it starts PlayCourseActivity with the fetched course detail
     * and the chapter index.
     */
    public void playCourse(String courseId, final int chapterIndex) {
        if ("2".equals(status)) {
            showToast(R.string.notice_task_if_out_of_date, false);
            return;
        }

        new CourseDetailApi(TAG, courseId).send(new ApiRequest.ResponseCallback<CourseDetailEntity>() {
            @Override
            public void onSuccess(CourseDetailEntity courseDetailEntity) {
                hideProgress();

                Intent intent = new Intent(TaskInfoActivity.this, PlayCourseActivity.class);
                intent.putExtra("courses", courseDetailEntity);
                intent.putExtra("chapterIndex", chapterIndex);
                startActivity(intent);
            }

            @Override
            public void onFailure(String error) {
                hideProgress();
                Toast.makeText(TaskInfoActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when onStop cancelled requests and no reply had built the pager yet. If the
        // pager exists, a second load would append more fragments to the shared list, so it is
        // skipped. The flag is cleared on every resume. For example, leaving the screen before the
        // reply sets the flag while fragments is still empty, and coming back sends the request
        // again.
        if (reloadOnResume && fragments.isEmpty()) {
            loadTaskInfo();
        }
        reloadOnResume = false;
    }

    @Override
    protected void onStop() {
        // The queue is null when onCreate returned early for a missing id.
        if (requestQueue != null) {
            requestQueue.cancelAll(TAG);
            reloadOnResume = true;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * With joinChecked the participants fragment is page 0 and the lessons fragment is page 1.
     * Without it the lessons fragment is the only page, at index 0, and the first tab and cursor
     * are hidden. The call appends to fragments, so each call adds more pages.
     */
    private void setupPager(boolean joinChecked) {
        if (joinChecked) {
            TaskJoinMemberFragment taskJoinFragment = new TaskJoinMemberFragment();
            taskJoinParams = taskJoinFragment.getParams();
            // The participants list is tied to the user task id; passed stays null.
            taskJoinParams.taskId = taskId;
            taskJoinParams.passed = null;
            fragments.add(taskJoinFragment);
        } else {
            firstTab.setVisibility(View.GONE);
            cursorImage.setVisibility(View.GONE);
        }

        lessonFragment = new LearnLessonFragment();
        fragments.add(lessonFragment);

        viewPager = (ViewPager) findViewById(R.id.viewPage);

        FragmentPagerAdapter adapter = new TaskPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // ViewPager treats any limit below 1 as 1, so one neighbouring page is still kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Maps the first radio button to page 0 and the second to page 1. Until a reply builds the
     * pager, viewPager is null and taps are ignored.
     */
    private class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb1:
                    if (viewPager != null) {
                        viewPager.setCurrentItem(0);
                    }
                    break;
                case R.id.rb2:
                    if (viewPager != null) {
                        viewPager.setCurrentItem(1);
                    }
                    break;
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        /**
         * Moves the cursor half the swiped pixel distance past the current page's slot. The left
         * edge is position × cursorOffset + offsetPixels/2, and the right edge is the cursor width
         * × (position + 1) + offsetPixels/2. For example, on page 0 with 300 px swiped, w is 150,
         * so the left edge is at 150.
         */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // move the tab cursor along with the page scroll
            int w = arg2/2;
            cursorImage.layout(arg0 * cursorOffset + w,
                    cursorImage.getTop(),
                    cursorImage.getWidth() * (arg0 + 1) + w,
                    cursorImage.getBottom());
        }

        /**
         * Checks the radio button for the page. That fires TabCheckListener, which calls
         * setCurrentItem for the page already shown.
         */
        @Override
        public void onPageSelected(int arg0) {
            switch (arg0) {
                case 0:
                    firstTab.setChecked(true);
                    break;
                case 1:
                    secondTab.setChecked(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Serves the activity's own fragment list; the two-argument constructor keeps a reference, not
     * a copy.
     */
    private class TaskPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        public TaskPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        public TaskPagerAdapter(FragmentManager supportFragmentManager, ArrayList<Fragment> fragments) {
            super(supportFragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the prebuilt instance. FragmentPagerAdapter calls this only when its manager
            // has no fragment stored for the position.
            Fragment fragment = fragments.get(i);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Defers to the base class, which reports every item as unchanged, so existing pages
            // are never recreated.
            return super.getItemPosition(object);
        }
    }

    /**
     * Lists the task's lessons, either as an SOP course tree or as one course's chapters. The data
     * can arrive before or after the view exists. Setters store it, and refreshViews shows it once
     * both views are bound; onViewCreated calls refreshViews again to show data set earlier.
     */
    public static class LearnLessonFragment extends BaseFragment {
        private SopCourseView sopCourseView;
        private SopCourses sopDetail;
        private CourseView courseView;
        private CourseEntity course;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_course_chapter_list, null, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            sopCourseView = (SopCourseView) view.findViewById(R.id.sopCourseView);
            // Forwards the tapped indices to the host. The cast means the fragment only works
            // inside TaskInfoActivity.
            sopCourseView.setOnSopPlay(new SopCourseView.SopPlayListener() {
                @Override
                public void onPlay(String sopId, int courseIndex, int chapterIndex) {
                    ((TaskInfoActivity)getActivity()).playSop(sopId, courseIndex, chapterIndex);
                }
            });

            courseView = (CourseView) view.findViewById(R.id.courseView);
            courseView.setOnChapterClick(new CourseView.ChapterClickListener() {
                @Override
                public void onClick(int chapterIndex) {
                    // Taps before setCourse has run are ignored. The course id is turned back into
                    // a string for playCourse.
                    if (course != null) {
                        ((TaskInfoActivity)getActivity()).playCourse(String.valueOf(course.getId()), chapterIndex);
                    }
                }
            });

            refreshViews();
        }

        public void setSopDetail(SopCourses sopDetail) {
            this.sopDetail = sopDetail;
            refreshViews();
        }

        public void setCourse(CourseEntity course) {
            this.course = course;
            refreshViews();
        }

        /**
         * Each view is visible only when its data is non-null. This activity calls one setter per
         * load, so one view shows and the other is hidden.
         */
        private void refreshViews() {
            if (sopCourseView == null || courseView == null) {
                return;
            }
            if (sopDetail != null) {
                sopCourseView.setVisibility(View.VISIBLE);
                sopCourseView.setSopEntity(sopDetail);
            } else {
                sopCourseView.setVisibility(View.GONE);
            }

            if (course != null) {
                courseView.setVisibility(View.VISIBLE);
                courseView.setEntity(course);
            } else {
                courseView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }
}
