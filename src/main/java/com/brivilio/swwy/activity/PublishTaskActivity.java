/*
 * Lets a user publish a task of one of three kinds (member, intern training or recruitment), and
 * edit a member task that already has an id by first loading its details. onCreate reads a
 * PublishTaskEntity from the intent and finds the views, and setupTypeViews then picks the labels,
 * the visible boxes and the type string. Child activities for picking a video or SOP and the
 * target departments or members return their results through onActivityResult. The publish button
 * validates the form, sends a string map through MemberTaskRequest, notifies EventCenter and
 * closes the screen. All requests share one Volley queue tagged with TAG so onStop can cancel
 * them.
 */
package com.brivilio.swwy.activity;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivilio.swwy.App;
import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.adapter.DepartmentAdapter2;
import com.brivilio.swwy.adapter.MemberAdapter;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.DepartmentEntity;
import com.brivilio.swwy.entity.DepartmentNode;
import com.brivilio.swwy.entity.MemberEntity;
import com.brivilio.swwy.entity.PublishTaskEntity;
import com.brivilio.swwy.entity.VideoSpaceFilterEntity;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.MemberTaskDetailRequest;
import com.brivilio.swwy.request.MemberTaskRequest;
import com.brivilio.swwy.request.SopCourseRequest;
import com.brivilio.swwy.request.TaskListRequest;
import com.brivilio.swwy.fragment.TaskSelectObjectByDepartmentFragment;
import com.brivilio.swwy.fragment.TaskSelectObjectByMemberFragment;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.util.DateUtils;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.MyGridView;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.popup.SelectObjectPopup;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务创建界面
 */
public class PublishTaskActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener, Observer {
    /**
     * Used as the Volley request tag for every request this screen queues, so onStop can cancel
     * all of them with one call.
     */
    private static final String TAG = PublishTaskActivity.class.getSimpleName();
    /**
     * These strings are sent as the type field of every publish request and are compared against
     * in onResume and gotoSelectVideo.
     */
    private final String zhaopinType = "0";
    private final String internType = "1";
    private final String memberType = "3";

    private TopNavigationBar topNavBar;
    /**
     * Parcelable read from the intent extra named entity. Its type decides the layout variant and
     * the submit path, and onCreate copies its ids into fields.
     */
    private PublishTaskEntity taskEntity;
    private RequestQueue requestQueue;
    // 停止时取消了请求, 恢复时需重新加载
    private boolean reloadOnResume;
    /**
     * True when the chosen content is an SOP rather than a single course. It starts from whether
     * the entity carries an SOP id and is overwritten by each video selection.
     */
    private boolean isSop;
    private String sopId;
    /**
     * Holds a course id when isSop is false and an SOP id when it is true. It stays null until a
     * video is picked or the task detail loads, and validateForm blocks submission while it is
     * null.
     */
    private String videoId;
    private String memberTaskId;//会员任务对应的任务id
    /**
     * Non-null only when an existing task is being edited. For member tasks it switches the form
     * to read-only and triggers loadTaskDetail.
     */
    private String taskId;
    /**
     * Both dates are kept as decimal strings. The date pickers multiply them by 1000 for Calendar,
     * and the submit methods format them as yyyy-MM-dd.
     */
    private String beginTime;//开始时间(秒)
    private String endTime;//结束时间(秒)

    private TextView titleLabel;
    private EditText titleEdit;

    private TextView selectVideoLabel;//选择视频/SOP图标
    private TextView videoLabel; //显示所选视频/SOP名称
    private TextView beginTimeLabel, endTimeLabel;
    private View studyTimeBox;
    private EditText studyDurationEdit;
    private View rateBox;
    private EditText rateEdit;

    private View noteBox;
    private TextView noteLabel;//根据任务类型显示不同的lable 会员/招聘/内训 说明
    private EditText noteEdit;

    private View objectBox;
    private TextView trainObjectLabel;//根据任务类型显示不同 显示 会员/招聘/内训 对象

    private EditText objectEdit;
    private View passwordBox;
    private EditText passwordEdit;
    private View trainObjectBox;
    private Button publishButton;
    /**
     * The two request codes differ so onActivityResult can tell a target selection from a video
     * selection. All four target pickers share the first code.
     */
    private final static int REQUEST_CODE_SELECT_OBJECT = 0X0a;
    private final static int REQUEST_CODE_SELECT_VIDEO = 0X0b;
    /**
     * Created on first use in gotoSelectObject and reused for later taps.
     */
    private SelectObjectPopup selectObjectMenu;

    private MyGridView departGrid, memberGrid;
    private TextView departLabel, memberLabel;
    private DepartmentAdapter2 departAdapter;
    private MemberAdapter memberAdapter;
    private String taskType;//发布会员 type=3, 发布内训type = 1 ,招聘type = 0;

    /**
     * 存放已经选择了的部门数据
     */
    private ArrayList<DepartmentEntity> selectedDepartments = new ArrayList<>();
    /**
     * 存放已经选择了的人员
     */
    private ArrayList<MemberEntity> selectedMembers = new ArrayList<>();

    private LinearLayout sopVideosBox;//存放多个视频文件的linearlayout

    private View endTimeBox;//结束时间框,需要根据视频/SOP来显示/隐藏

    /**
     * Registers as an EventCenter observer before any other step, so onDestroy always has a
     * registration to delete. Without an entity extra the method returns before setContentView,
     * leaving requestQueue and every view null. In that case onStop and onDestroy skip the queue
     * because of their null checks, and onResume never passes its first check. Otherwise every
     * view lookup must finish before setupTypeViews, which may call loadTaskDetail and therefore
     * needs requestQueue to exist already.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventCenter.getInstance().addObserver(PublishTaskActivity.this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("entity")) {
            taskEntity = (PublishTaskEntity) bundle.getParcelable("entity");
        }
        if (taskEntity == null) {
            return;
        }
        // An SOP id on the entity marks the task as SOP based from the start. updateSopVisibility
        // then shows the study time box instead of the pass rate and end date boxes.
        isSop = taskEntity.getSopId() != null;
        sopId = taskEntity.getSopId();
        taskId = taskEntity.getId();
        memberTaskId = taskEntity.getMemberTaskId();
        setContentView(R.layout.activity_publish_task);
        topNavBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavBar.setLeftBtnOnClickedListener(this);

        departGrid = (MyGridView) findViewById(R.id.grid_depart);
        memberGrid = (MyGridView) findViewById(R.id.grid_member);

        departLabel = (TextView) findViewById(R.id.tv_lable1);
        memberLabel = (TextView) findViewById(R.id.tv_lable2);

        titleLabel = (TextView) findViewById(R.id.titleLabel);
        titleEdit = (EditText) findViewById(R.id.titleET);

        selectVideoLabel = (TextView) findViewById(R.id.selectVideoLabel);
        videoLabel = (TextView) findViewById(R.id.videoLabel);
        beginTimeLabel = (TextView) findViewById(R.id.beginTimeLabel);
        endTimeLabel = (TextView) findViewById(R.id.endTimeLabel);
        studyDurationEdit = (EditText) findViewById(R.id.studyDurationET);
        rateBox = findViewById(R.id.rateBox);
        rateEdit = (EditText) findViewById(R.id.rateET);

        noteBox = findViewById(R.id.noteBox);
        trainObjectLabel = (TextView) findViewById(R.id.neixunLabel);
        noteLabel = (TextView) findViewById(R.id.noteLabel);
        noteEdit = (EditText) findViewById(R.id.noteET);

        objectBox = findViewById(R.id.zhaopinObjBox);
        objectEdit = (EditText) findViewById(R.id.zhaopinObjET);
        publishButton = (Button) findViewById(R.id.publishBtn);
        trainObjectBox = findViewById(R.id.neixunObjBox);
        passwordBox = findViewById(R.id.passwordBox);
        passwordEdit = (EditText) findViewById(R.id.passwordET);
        studyTimeBox = findViewById(R.id.studyTimeBox);
        sopVideosBox = (LinearLayout) findViewById(R.id.sopVideosBox);
        endTimeBox = (View) findViewById(R.id.endTimeBox);
        // One queue per activity. Its requests are tagged with TAG and cancelled in onStop, and
        // the queue itself is stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);

        // setupTypeViews runs first because it sets taskType and may start the detail load. The
        // two grid setups only attach adapters.
        setupTypeViews();
        setupListeners();
        initDepartGrid();
        initMemberGrid();

    }

    /**
     * Hides both selection grids and their labels, the reverse of what initDepartGrid and
     * initMemberGrid show.
     */
    private void hideSelectionViews() {
        ViewUtils.hide(departGrid);
        ViewUtils.hide(memberGrid);
        ViewUtils.hide(departLabel);
        ViewUtils.hide(memberLabel);
    }

    /**
     * Reloads the task detail only when all of these hold: an earlier onStop cancelled queued
     * requests, this is a member task being edited, and the title is still empty, which means the
     * detail response never filled the form. The flag is cleared on every resume either way.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (reloadOnResume && memberType.equals(taskType) && taskId != null && titleEdit.length() == 0) {
            loadTaskDetail();
        }
        reloadOnResume = false;
    }

    /**
     * Cancels every pending request tagged TAG so that no response callback updates the views
     * while the screen is stopped. The flag tells onResume that a detail load may have been lost.
     */
    @Override
    protected void onStop() {
        if (requestQueue != null) {
            requestQueue.cancelAll(TAG);
            reloadOnResume = true;
        }
        super.onStop();
    }

    /**
     * Unregisters from EventCenter before stopping the queue. The observer was added in onCreate
     * unconditionally, so the removal also runs when the layout was never set.
     */
    @Override
    protected void onDestroy() {
        EventCenter.getInstance().deleteObserver(this);
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Chooses the labels, the visible boxes and taskType from the entity type. A type matching
     * none of the three constants leaves taskType null and the default layout in place. For member
     * tasks with a taskId, the editable fields and the video and date labels are disabled, so
     * their click listeners no longer fire, and the detail is fetched. Recruitment hides the
     * target box and shows the password box. updateSopVisibility runs last so the rate, end date
     * and study time boxes match isSop.
     */
    private void setupTypeViews() {
        if (taskEntity.getType().equals(TaskListRequest.TYPE_HUIYUAN)) {
            objectBox.setVisibility(View.GONE);
            topNavBar.setTitle(getString(R.string.task_public_member_task));
            titleLabel.setText("会员标题");
            noteLabel.setText("任务说明");
            trainObjectLabel.setText("会员对象");
            taskType = memberType;
            if (taskId != null) {//修改任务
                titleEdit.setEnabled(false);
                videoLabel.setEnabled(false);    //触发gotoSelectVideo
                beginTimeLabel.setEnabled(false);//触发显示时间选择对话框
                endTimeLabel.setEnabled(false); //触发显示时间选择对话框
                studyDurationEdit.setEnabled(false);
                rateEdit.setEnabled(false);
                noteEdit.setEnabled(false);
                findViewById(R.id.select_video_arrow).setVisibility(View.GONE);
                findViewById(R.id.select_start_time_arrow).setVisibility(View.GONE);

                loadTaskDetail();
            }
        } else if (taskEntity.getType().equals(TaskListRequest.TYPE_NEIXUN)) {
            topNavBar.setTitle("发布内训");
            taskType = internType;
            objectBox.setVisibility(View.GONE);
        } else if (taskEntity.getType().equals(TaskListRequest.TYPE_ZHAOPING)) {
            taskType = zhaopinType;
            topNavBar.setTitle("发布招聘");
            titleLabel.setText("招聘标题");
            noteLabel.setText("招聘说明");
            trainObjectBox.setVisibility(View.GONE);
            passwordBox.setVisibility(View.VISIBLE);
        }
        updateSopVisibility();
    }

    /**
     * 加载会员的课程详情(修改)
     */
    private void loadTaskDetail() {
        showProgress();
        // taskName, name, issueTime and note are read with getString or getLong, which throw
        // JSONException when a key is absent. That ends parsing with only the earlier fields
        // filled in. endTime, usedTime and pass_rate are optional and are checked with has first.
        // issueTime and endTime are stored unchanged into beginTime and endTime, which the rest of
        // the screen treats as seconds.
        PostRequest request = new MemberTaskDetailRequest(this, TAG).postRequest(new BaseRequest.Listener() {
            @Override
            public void onSucceed(Object entity) {
                handleResponse((JSONObject) entity);
            }

            @Override
            public void onFailed(String error) {
                hideProgress();
            }

            public void handleResponse(JSONObject entity) {
                hideProgress();
                try {
                    titleEdit.setText(entity.getString("taskName"));
                    videoLabel.setText(entity.getString("name"));
                    // For an SOP task the SOP id from the entity, not the response's courseId,
                    // becomes videoId, which is what submitMemberTask sends as sopId.
                    videoId = isSop ? sopId : entity.getString("courseId");
                    long beginAt = entity.getLong("issueTime");
                    beginTime = Long.toString(beginAt);
                    beginTimeLabel.setText(DateUtils.format(beginAt, "yyyy/MM/dd"));
                    if (entity.has("endTime")) {
                        long endAt = entity.getLong("endTime");
                        endTime = Long.toString(endAt);
                        endTimeLabel.setText(DateUtils.format(endAt, "yyyy/MM/dd"));
                    }
                    if (entity.has("usedTime")) {
                        studyDurationEdit.setText(entity.getString("usedTime"));
                    }
                    if (entity.has("pass_rate")) {
                        rateEdit.setText(entity.getString("pass_rate"));
                    }
                    noteEdit.setText(entity.getString("note"));
                    // hideProgress has already run above, so loadSopCourses shows its own
                    // progress. It fills the per-course rows that submitMemberTask requires for
                    // SOP tasks.
                    if (sopId != null) {
                        loadSopCourses(sopId);
                    }

                } catch (org.json.JSONException e) {
                    Logger.e("parse JSON error:" + e.getMessage());
                }
            }
        }, taskId, sopId);
        // Added to the shared queue so that onStop can cancel it by TAG.
        requestQueue.add(request);
    }

    private void setupListeners() {
        // Routes the tap to the submit method for the entity type, and each submit method runs
        // validateForm first. A type matching none of the three constants does nothing.
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taskEntity.getType().equals(TaskListRequest.TYPE_HUIYUAN)) {
                    submitMemberTask();
                } else if (taskEntity.getType().equals(TaskListRequest.TYPE_NEIXUN)) {
                    submitInternTask();
                } else if (taskEntity.getType().equals(TaskListRequest.TYPE_ZHAOPING)) {
                    submitRecruitTask();
                }
            }
        });
        beginTimeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(11)
            public void onClick(View v) {
                // The picker opens on the current beginTime when one is set, converted from
                // seconds to milliseconds, and on the current date otherwise.
                final Calendar calendar = Calendar.getInstance();
                if (beginTime != null) {
                    calendar.setTimeInMillis(Long.valueOf(beginTime) * 1000);
                }
                DatePickerDialog dialog = new DatePickerDialog(PublishTaskActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int j, int k) {
                        // Calendar.set replaces only year, month and day, so the stored value
                        // keeps the time of day the calendar already held, either now or the
                        // previous choice. DatePicker months are zero based like Calendar's, so
                        // they pass through unchanged. Dividing by 1000 stores seconds: a calendar
                        // at 1,700,000,000,123 ms becomes "1700000000".
                        calendar.set(i, j, k);
                        long millis = calendar.getTimeInMillis() / 1000;
                        beginTime = Long.toString(millis);
                        beginTimeLabel.setText(DateUtils.format(millis, "yyyy/MM/dd"));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                DatePicker datePicker = dialog.getDatePicker();
                try {
                    // Greys out earlier dates. The value DateUtils derives from now, by formatting
                    // and reparsing it, is scaled by 1000 to the milliseconds setMinDate takes. A
                    // ParseException is only logged, and the picker then opens without a lower
                    // bound.
                    datePicker.setMinDate(DateUtils.parseDate(DateUtils.formatDate(DateUtils.now())) * 1000);
                } catch (ParseException e) {
                    Logger.e("format time error:" + e.getMessage());
                }
                dialog.show();
            }
        });
        // Same flow as the start date picker, but it reads and writes endTime.
        endTimeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(11)
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                if (endTime != null) {
                    calendar.setTimeInMillis(Long.valueOf(endTime) * 1000);
                }
                DatePickerDialog dialog = new DatePickerDialog(PublishTaskActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int j, int k) {
                        calendar.set(i, j, k);
                        long millis = calendar.getTimeInMillis() / 1000;
                        endTime = Long.toString(millis);
                        endTimeLabel.setText(DateUtils.format(millis, "yyyy/MM/dd"));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                DatePicker datePicker = dialog.getDatePicker();
                try {
                    datePicker.setMinDate(DateUtils.parseDate(DateUtils.formatDate(DateUtils.now())) * 1000);
                } catch (ParseException e) {
                    Logger.e("format time error:" + e.getMessage());
                }
                dialog.show();
            }
        });
        // The result of the video picker comes back in onActivityResult under
        // REQUEST_CODE_SELECT_VIDEO.
        videoLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoSelectVideo(v);
            }
        });
    }

    /**
     * Checks the fields in a fixed order, stops at the first failure with a toast, and returns
     * true only when every check passes. The trimmed title must be 2 to 40 characters, and videoId
     * and beginTime must be set. endTime is required only while the end date box is visible, that
     * is for non-SOP content. Box visibilities decide which further fields are required, so
     * setupTypeViews and updateSopVisibility must have run before this is called.
     */
    private boolean validateForm() {
        boolean validated = false;
        String title = titleEdit.getText().toString().trim();
        if (title.equals("")) {
            Toast.makeText(PublishTaskActivity.this, "请填写标题", Toast.LENGTH_SHORT).show();
            validated = false;
        } else if (title.length() < 2 || title.length() > 40) {
            showToast(R.string.notice_msg_title_length_is_between_2_and_40, false);
            validated = false;
        } else if (videoId == null) {
            Toast.makeText(PublishTaskActivity.this, "请填选择视频", Toast.LENGTH_SHORT).show();
            validated = false;
        } else if (beginTime == null) {
            Toast.makeText(PublishTaskActivity.this, "请填选择开始时间", Toast.LENGTH_SHORT).show();
            validated = false;
        } else if (beginTime == null) {
            Toast.makeText(PublishTaskActivity.this, "请填选择开始时间", Toast.LENGTH_SHORT).show();
            validated = false;
        } else if (endTimeBox.getVisibility() == View.VISIBLE && endTime == null) {
            Toast.makeText(PublishTaskActivity.this, "请填选择结束时间", Toast.LENGTH_SHORT).show();
            validated = false;
        } else {
            // The single pass rate applies only to non-SOP content. It must be an integer from 10
            // to 100 inclusive: 9 and 101 are rejected, while 10 and 100 are accepted.
            if (rateBox.getVisibility() == View.VISIBLE) {
                if (rateEdit.getText().toString().equals("")) {
                    Toast.makeText(PublishTaskActivity.this, "请填写达标率", Toast.LENGTH_SHORT).show();
                    return false;
                }
                int passRate = Integer.valueOf(rateEdit.getText().toString());
                if (passRate > 100 || passRate < 10) {
                    showToast(R.string.error_pass_rate_incorrect, false);
                    return false;
                }
            }
            if (sopVideosBox.getVisibility() == View.VISIBLE) {
                //传值在submit方法中
            }
            // Study time is required only while studyTimeBox is visible, that is for SOP content.
            // The note is required for every task type.
            if (studyTimeBox.getVisibility() == View.VISIBLE && studyDurationEdit.getText().toString().equals("")) {
                Toast.makeText(PublishTaskActivity.this, "请填写学习时长", Toast.LENGTH_SHORT).show();
                validated = false;
            } else if (noteEdit.getText().toString().equals("")) {
                Toast.makeText(PublishTaskActivity.this, "请填写说明", Toast.LENGTH_SHORT).show();
                validated = false;
            } else {
                // Targets are enforced only while the target box is shown, and setupTypeViews
                // hides it for recruitment. At least one department or one member must be chosen,
                // and the toast wording follows the task type.
                if (trainObjectBox.getVisibility() == View.VISIBLE) {
                    String tips = null;
                    if (taskEntity.getType().equals(TaskListRequest.TYPE_HUIYUAN)) {
                        tips = "请选择会员";
                    } else if (taskEntity.getType().equals(TaskListRequest.TYPE_NEIXUN)) {
                        tips = "请选择内训对象";
                    } else {
                        tips = "请选择招聘对象";
                    }
                    if ((selectedDepartments == null || selectedDepartments.size() == 0)
                            && (selectedMembers == null || selectedMembers.size() == 0)) {
                        Toast.makeText(PublishTaskActivity.this, tips, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
                validated = true;
            }
        }
        return validated;
    }

    /**
     * Runs once validateForm passes, and keeps the publish button disabled until the response
     * arrives. SOP content sends sopId, sopName, the per-course ids and rates and usedTime under
     * action agencySendSop. A single course sends course_id, courseName, pass_rate and endTime
     * under sendTask. Departments go out as comma-separated ids under gradeId and members under
     * staffUid.
     */
    private void submitMemberTask() {
        if (validateForm()) {
            showProgress();
            publishButton.setEnabled(false);
//            action = sendTask 直接发布(course_id), action = agencySendSop 快速课程(sopId)
            Map<String, String> request = new HashMap<>();
            if (isSop) {
                // action = agencySendSop
                request.put("sopId", videoId);
                request.put("sopName", videoLabel.getText().toString());
                request.put("action", "agencySendSop");
                // A hidden course box means no course rows are shown, so putSopCourses would have
                // nothing to read. The progress and button state set above are restored before
                // returning.
                if (sopVideosBox.getVisibility() != View.VISIBLE) {
                    hideProgress();
                    publishButton.setEnabled(true);
                    Toast.makeText(this, "SOP没有课程", Toast.LENGTH_SHORT).show();
                    return;
                }
                //包含多个视频id的字符串
                putSopCourses(request);
                request.put("usedTime", studyDurationEdit.getText().toString());
            } else {
                // action = sendTask
                request.put("action", "sendTask");
                request.put("course_id", videoId);
                request.put("courseName", videoLabel.getText().toString());
                request.put("pass_rate", rateEdit.getText().toString());
                // endTime is non-null here: for non-SOP content the end date box is visible, so
                // validateForm has already refused a missing end date. Both dates are passed
                // through DateUtils as yyyy-MM-dd.
                request.put("endTime", DateUtils.format(Long.valueOf(endTime), "yyyy-MM-dd"));
            }
            request.put("taskName", titleEdit.getText().toString().trim());
            request.put("issueTime", DateUtils.format(Long.valueOf(beginTime), "yyyy-MM-dd"));
            request.put("note", noteEdit.getText().toString().trim());
            // Joins the department ids with commas and no trailing separator: ids 12 and 15 give
            // "12,15", and an empty selection sends an empty string.
            String depIds = "";
            if (selectedDepartments != null && selectedDepartments.size() != 0) {
                for (DepartmentEntity dep : selectedDepartments) {
                    if (!depIds.equals(""))
                        depIds = depIds + ",";
                    depIds += dep.getDeptId();
                }
            }
            request.put("gradeId", depIds);

            String memIds = "";
            if (selectedMembers != null && selectedMembers.size() != 0) {
                for (MemberEntity member : selectedMembers) {
                    if (!memIds.equals(""))
                        memIds = memIds + ",";
                    memIds += member.getId();
                }
            }
            request.put("staffUid", memIds);
            request.put("type", taskType);
            // On success, EventCenter is notified with 1 for SOP tasks and 2 otherwise, and the
            // screen closes. On failure the button is re-enabled and the callback's error string
            // is shown, so the same form can be submitted again.
            new MemberTaskRequest(TAG, request).send(new ApiRequest.ResponseCallback() {
                @Override
                public void onSuccess(Object entity) {
                    hideProgress();
                    publishButton.setEnabled(true);
                    Toast.makeText(PublishTaskActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    if (isSop)
                        EventCenter.getInstance().notifyTaskPublished(1);
                    else
                        EventCenter.getInstance().notifyTaskPublished(2);
                    finish();
                }

                @Override
                public void onFailure(String error) {
                    hideProgress();
                    publishButton.setEnabled(true);
                    Log.i("info", "================" + error+"================");
                    Toast.makeText(PublishTaskActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 往map中添加课程数据
     *
     * @param request
     */
    private void putSopCourses(Map<String, String> request) {
        // Reads the course rows built by loadSopCourses, skipping child 0 of the box, which
        // loadSopCourses also leaves in place. Each row's course id comes from the title view's
        // tag, and its rate comes from the edit text with one trailing % removed. For two rows
        // tagged 7 and 9 showing "80%" and "60", course_id becomes "7,9" and pass_rate "80,60". No
        // comma is added after the last child.
        String courseIds = "";
        String rates = "";
        for (int i = 1; i < sopVideosBox.getChildCount(); i++) {
            RelativeLayout layout = (RelativeLayout) sopVideosBox.getChildAt(i);
            TextView titleText = (TextView) layout.findViewById(R.id.title_text);
            EditText rateEdit = (EditText) layout.findViewById(R.id.rate_edit);
            courseIds += titleText.getTag().toString();
            String rate = rateEdit.getText().toString();
            rates += rate.endsWith("%") ? rate.substring(0, rate.length() - 1) : rate;//去除%百分号
            if (i != sopVideosBox.getChildCount() - 1) {
                courseIds += ",";
                rates += ",";
            }
        }
        request.put("course_id", courseIds);
        request.put("pass_rate", rates);
    }

    /**
     * Same flow as submitMemberTask, with action sendSopTask for SOP content and the department
     * ids sent under deptId instead of gradeId. The ids are joined whenever the lists exist, so an
     * empty selection yields empty strings.
     */
    private void submitInternTask() {
        if (validateForm()) {
            showProgress();
            publishButton.setEnabled(false);
//            action = sendTask 直接发布(course_id), action = sendSopTask 快速课程(sopId)
            Map<String, String> request = new HashMap<>();
            if (isSop) {
                // action = sendSopTask
                request.put("sopId", videoId);
                request.put("sopName", videoLabel.getText().toString());
                request.put("action", "sendSopTask");
                if (sopVideosBox.getVisibility() != View.VISIBLE) {
                    hideProgress();
                    publishButton.setEnabled(true);
                    Toast.makeText(this, "SOP没有课程", Toast.LENGTH_SHORT).show();
                    return;
                }

                //包含多个视频id的字符串
                putSopCourses(request);
                request.put("usedTime", studyDurationEdit.getText().toString());
            } else {
                // action = sendTask
                request.put("action", "sendTask");
                request.put("course_id", videoId);
                request.put("courseName", videoLabel.getText().toString());
                request.put("pass_rate", rateEdit.getText().toString());
                request.put("endTime", DateUtils.format(Long.valueOf(endTime), "yyyy-MM-dd"));
            }
            request.put("taskName", titleEdit.getText().toString().trim());
            request.put("issueTime", DateUtils.format(Long.valueOf(beginTime), "yyyy-MM-dd"));
            request.put("note", noteEdit.getText().toString().trim());
            String depIds = "";
            if (selectedDepartments != null) {
                for (DepartmentEntity dep : selectedDepartments) {
                    if (!depIds.equals(""))
                        depIds = depIds + ",";
                    depIds += dep.getDeptId();
                }
            }
            String memIds = "";
            if (selectedMembers != null) {
                for (MemberEntity member : selectedMembers) {
                    if (!memIds.equals(""))
                        memIds = memIds + ",";
                    memIds += member.getId();
                }
            }
            request.put("deptId", depIds);
            // Members go out under staffUid, the same key the member task uses.
            request.put("staffUid", memIds);
            request.put("type", taskType);
            new MemberTaskRequest(TAG, request).send(new ApiRequest.ResponseCallback() {
                @Override
                public void onSuccess(Object entity) {
                    hideProgress();
                    publishButton.setEnabled(true);
                    Toast.makeText(PublishTaskActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    if (isSop) {
                        EventCenter.getInstance().notifyTaskPublished(1);
                    } else {
                        EventCenter.getInstance().notifyTaskPublished(2);
                    }
                    finish();
                }

                @Override
                public void onFailure(String error) {
                    hideProgress();
                    publishButton.setEnabled(true);
                    Toast.makeText(PublishTaskActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Adds recruitment checks after validateForm: the target text, the initial password and, for
     * non-SOP content, a pass rate. Progress and the disabled button are set only after every
     * check passes, so the early returns inside have no state to restore. No department or member
     * ids are sent; the free-text target goes out as scope.
     */
    private void submitRecruitTask() {
        if (validateForm()) {
            if (objectEdit.getText().toString().equals("")) {
                Toast.makeText(PublishTaskActivity.this, "请填写招聘对象", Toast.LENGTH_SHORT).show();
            } else if (passwordEdit.getText().toString().equals("")) {
                Toast.makeText(PublishTaskActivity.this, "请填写初始密码", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(rateEdit.getText().toString()) && !isSop) {
                showToast(R.string.notice_input_pass_rate, false);
            } else {
                Map<String, String> request = new HashMap<>();
                if (isSop) {
                    // action = sendSopTask
                    request.put("sopId", videoId);
                    request.put("sopName", videoLabel.getText().toString());
                    request.put("action", "sendSopTask");
                    if (sopVideosBox.getVisibility() != View.VISIBLE) {
                        Toast.makeText(this, "SOP没有课程", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //包含多个视频id的字符串
                    putSopCourses(request);
                    request.put("usedTime", studyDurationEdit.getText().toString());
                } else {
                    // action = sendTask
                    request.put("action", "sendTask");
                    request.put("course_id", videoId);
                    request.put("courseName", videoLabel.getText().toString());
                    request.put("pass_rate", rateEdit.getText().toString());
                    request.put("endTime", DateUtils.format(Long.valueOf(endTime), "yyyy-MM-dd"));
                }
                request.put("taskName", titleEdit.getText().toString().trim());
                request.put("issueTime", DateUtils.format(Long.valueOf(beginTime), "yyyy-MM-dd"));
                request.put("scope", objectEdit.getText().toString().trim());
                String password = passwordEdit.getText().toString().trim();
                int length = password.length();
                // The trimmed password must contain only letters and digits and be 6 to 18
                // characters long. "abc123" passes, "abc12" is too short and "abc-123" fails the
                // character test. On failure the partly built map is dropped and nothing is sent.
                if (isAlphanumeric(password)) {
                    if (6 <= length && length <= 18) {
                        request.put("password", password);
                    } else {
                        showToast("密码长度限定6~18", true);
                        return;
                    }
                } else {
                    showToast("密码为数字或字母", true);
                    return;
                }
                request.put("note", noteEdit.getText().toString().trim());
                request.put("type", taskType);
                showProgress();
                publishButton.setEnabled(false);
                new MemberTaskRequest(TAG, request).send(new ApiRequest.ResponseCallback() {
                    @Override
                    public void onSuccess(Object entity) {
                        hideProgress();
                        publishButton.setEnabled(true);
                        Toast.makeText(PublishTaskActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                        if (isSop) {
                            EventCenter.getInstance().notifyTaskPublished(1);
                        } else {
                            EventCenter.getInstance().notifyTaskPublished(2);
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        hideProgress();
                        publishButton.setEnabled(true);
                        Toast.makeText(PublishTaskActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * 判断是否为数字或字母
     *
     * @param password
     * @return
     * @throws PatternSyntaxException
     */
    public boolean isAlphanumeric(String password) throws PatternSyntaxException {
        // Matches the whole string against ASCII letters and digits. The + makes an empty string
        // fail, and the pattern is compiled again on every call.
        Pattern pattern = Pattern.compile("^[A-Za-z0-9]+$");
        Matcher isPlanum = pattern.matcher(password);
        return isPlanum.matches();
    }

    /**
     * 判断是否含有中文
     *
     * @param password
     * @return true:含中文
     */
    public boolean isMultiByte(String password) {
        // Compares the byte count from getBytes, which uses the platform default charset, with the
        // char count. Any character that encodes to more than one byte makes them differ, so "ab"
        // gives false and a string containing a CJK character gives true under UTF-8.
        return password.getBytes().length != password.length();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    /**
     * Builds the popup once and keeps it. Each of its four choices opens a different picker
     * activity with the same request code, and onActivityResult merges whatever departments or
     * members come back. Only the department and service pickers receive the current department
     * selection.
     */
    public void gotoSelectObject(View v) {
        if (selectObjectMenu == null) {
            selectObjectMenu = new SelectObjectPopup(this);
            selectObjectMenu.setOnObjectSelectListener(new SelectObjectPopup.OnObjectSelectListener() {
                @Override
                public void onDepartmentSelected(View view) {
                    //选择部门
                    Intent intent = new Intent(PublishTaskActivity.this, TaskSelectObjectByDepartmentActivity.class);
                    intent.putParcelableArrayListExtra("department_data", selectedDepartments);
                    intent.putExtra("type", TaskSelectObjectByDepartmentFragment.DepartmentRequest.DEPARTMENT_TYPE);
                    startActivityForResult(intent, REQUEST_CODE_SELECT_OBJECT);
                }

                @Override
                public void onPersonSelected(View view) {
                    //选择人员
                    Intent intent = new Intent(PublishTaskActivity.this, TaskSelectObjectByPersonActivity.class);
                    intent.putExtra("type", TaskSelectObjectByMemberFragment.MemberRequest.DEPARTMENT_TYPE);
                    startActivityForResult(intent, REQUEST_CODE_SELECT_OBJECT);
                }

                @Override
                public void onServiceSelected(View view) {
                    //选择服务机构
                    Intent intent = new Intent(PublishTaskActivity.this, TaskSelectObjectByServiceActivity.class);
                    intent.putExtra("deps", selectedDepartments);
                    startActivityForResult(intent, REQUEST_CODE_SELECT_OBJECT);
                }

                @Override
                public void onMemberSelected(View view) {
                    //选择企业客户
                    Intent intent = new Intent(PublishTaskActivity.this, TaskSelectObjectByMemberActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT_OBJECT);
                }
            });
        }
        selectObjectMenu.showWithDim(topNavBar);
    }

    /**
     * Sets source 1 on the video filter when the entity type equals the member or recruitment type
     * string. Intern tasks send the filter with no source set.
     */
    public void gotoSelectVideo(View v) {
        String type = taskEntity.getType();
        VideoSpaceFilterEntity request = new VideoSpaceFilterEntity();
        if (type.equals(memberType) || type.equals(zhaopinType)) {
            request.setSource("1");
        }
        Intent intent = new Intent(this, SelectVideoActivity.class);
        intent.putExtra("video_filter", request);
        startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO);
    }

    /**
     * Shows the department grid and its label and binds an adapter whose delete callback removes
     * the tapped entry by position. The grid stays empty until addDepartments updates the adapter.
     */
    private void initDepartGrid() {
        ViewUtils.show(departGrid);
        ViewUtils.show((View) departLabel);
        departAdapter = new DepartmentAdapter2(context);
        departAdapter.setOnDeleteListener(new DepartmentAdapter2.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                removeDepartment(position);
            }
        });
        departGrid.setAdapter(departAdapter);
    }


    /**
     * Member counterpart of initDepartGrid; deletes go through removeMember.
     */
    private void initMemberGrid() {
        ViewUtils.show(memberGrid);
        ViewUtils.show((View) memberLabel);
        memberAdapter = new MemberAdapter(context);
        memberAdapter.setOnDeleteListener(new MemberAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                removeMember(position);
            }
        });
        memberGrid.setAdapter(memberAdapter);
    }

    /**
     * Drops the entry at the given position and rewrites the count label. The noun is 服务 for
     * member tasks when isEnterprise is false for the current user, and 部门 otherwise; an empty
     * list clears the label.
     */
    private void removeDepartment(int position) {
        selectedDepartments.remove(position);
        String text = "部门";
        if (selectedDepartments == null || selectedDepartments.size() == 0) {
            departLabel.setText("");
        } else {
            if (taskEntity.getType().equals(TaskListRequest.TYPE_HUIYUAN) && !App.getInstance().getUserInfo().isEnterprise()) {
                text = "服务";
            }
            departLabel.setText("共选择了" + selectedDepartments.size() + "个" + text);
        }
    }


    /**
     * Member counterpart of removeDepartment, using 会员 instead of 人员 under the same condition.
     */
    private void removeMember(int position) {
        selectedMembers.remove(position);
        String text = "人员";
        if (selectedMembers == null || selectedMembers.size() == 0) {
            memberLabel.setText("");
        } else {
            if (taskEntity.getType().equals(TaskListRequest.TYPE_HUIYUAN) && !App.getInstance().getUserInfo().isEnterprise())
                text = "会员";
            memberLabel.setText("共选择了" + selectedMembers.size() + "个" + text);
        }
    }

    /**
     * Appends each returned member not already present, as judged by MemberEntity equality, then
     * refreshes the adapter and label. The label is left unchanged when the merged list is empty.
     */
    private void addMembers(ArrayList<MemberEntity> members) {
        for (int i = 0; i < members.size(); i++) {
            MemberEntity member = members.get(i);
            if (!selectedMembers.contains(member)) {
                selectedMembers.add(member);
            }
        }
        memberAdapter.updateMembers(selectedMembers);
        String text = "人员";
        if (selectedMembers != null && selectedMembers.size() != 0) {
            if (taskEntity.getType().equals(TaskListRequest.TYPE_HUIYUAN) && !App.getInstance().getUserInfo().isEnterprise())
                text = "会员";
            memberLabel.setText("共选择了" + selectedMembers.size() + "个" + text);
        }
    }

    /**
     * Merges returned departments into the selection, treating two as the same only when level,
     * name and id all match. Each accepted entry joins selectedDepartments before the next is
     * checked, so duplicates inside depList are filtered too. When the selection starts empty, the
     * whole list is added without any check. With {1, A, 3} selected, adding {1, A, 3} and {2, A,
     * 3} keeps one copy of the first and adds the second.
     */
    private void addDepartments(ArrayList<DepartmentEntity> depList) {
        for (DepartmentEntity i : depList) {
            Log.i("info", "depId:" + i.getDeptId() + " depName:" + i.getDeptName());

        }
        if (selectedDepartments.size() != 0) {
            for (int i = 0; i < depList.size(); i++) {
                DepartmentEntity addDep = depList.get(i);
                boolean isAdd = true;
                for (int j = 0; j < selectedDepartments.size(); j++) {
                    DepartmentEntity dep2 = selectedDepartments.get(j);
                    int dep2Level = dep2.getLevel();
                    String dep2Name = dep2.getDeptName();
                    String dep2Id = dep2.getDeptId();
                    if (addDep.getLevel() == dep2Level && addDep.getDeptName().equals(dep2Name) && addDep.getDeptId().equals(dep2Id)) {
                        isAdd = false;//存在相同的部门，不执行添加操作；
                    }
                }
                Log.i("info", "isAdd:" + isAdd);
                if (isAdd)
                    selectedDepartments.add(addDep);
            }
        } else {
            selectedDepartments.addAll(depList);
        }

        departAdapter.updateDepartments(selectedDepartments);
        String text = "部门";
        if (selectedDepartments != null && selectedDepartments.size() != 0) {
            if (taskEntity.getType().equals(TaskListRequest.TYPE_HUIYUAN) && !App.getInstance().getUserInfo().isEnterprise()) {
                text = "服务";
            }
            departLabel.setText("共选择了" + selectedDepartments.size() + "个" + text);
        }
    }

    /**
     * Ignores every result other than RESULT_OK. A target selection may carry departments, members
     * or both as Parcelable arrays, cast element by element to the entity types. A video selection
     * overwrites isSop and videoId. For SOP content it loads the course rows and fills the study
     * time from usedTime, which Bundle.getInt reports as 0 when absent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_SELECT_OBJECT) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("departments")) {
                    ArrayList<DepartmentEntity> depList = new ArrayList<>();
                    Parcelable[] parcels = bundle.getParcelableArray("departments");
                    for (Parcelable parcel : parcels) {
                        depList.add((DepartmentEntity) parcel);
                    }
                    if (depList != null) {
                        addDepartments(depList);
                    }
                }

                if (bundle.containsKey("members")) {
                    ArrayList<MemberEntity> memList = new ArrayList<>();
                    Parcelable[] parcels = bundle.getParcelableArray("members");
                    for (Parcelable parcel : parcels) {
                        memList.add((MemberEntity) parcel);
                    }
                    addMembers(memList);
                }
            }
        } else if (requestCode == REQUEST_CODE_SELECT_VIDEO) {
            if (data == null || data.getExtras() == null)
                return;
            Bundle bundle = data.getExtras();
            isSop = bundle.getBoolean("isSop");
            videoId = bundle.getString("id");
            videoLabel.setText(bundle.getString("name"));
            if (isSop) {
                loadSopCourses(videoId);
                studyDurationEdit.setText(String.valueOf(bundle.getInt("usedTime")));
            } else {
                sopVideosBox.setVisibility(View.GONE);
                // For single-course content the one pass rate field is shown, and
                // updateSopVisibility below also shows its box.
                rateEdit.setVisibility(View.VISIBLE);
            }
            // Must run after isSop is replaced, so that the required boxes match the new choice.
            updateSopVisibility();
        }
    }

    /**
     * 设置是否显示/隐藏某些views
     * 设置rateBox,endTimeBox,studyTimeBox
     */
    private void updateSopVisibility() {
        // SOP content takes a study time and per-course rates, so the single rate and end date
        // boxes are hidden; course content gets the reverse. validateForm reads these visibilities
        // to decide which fields are required.
        if (isSop) {
            rateBox.setVisibility(View.GONE);
            endTimeBox.setVisibility(View.GONE);
            studyTimeBox.setVisibility(View.VISIBLE);
        } else {
            rateBox.setVisibility(View.VISIBLE);
            endTimeBox.setVisibility(View.VISIBLE);
            studyTimeBox.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the courses of an SOP and rebuilds the rows: every child after the first is removed,
     * then one row is inflated per course, with the course id stored as the title's tag for
     * putSopCourses. An empty list hides the box, which makes the submit methods refuse SOP tasks.
     * A response without a list leaves the rows as they were, and a JSONException stops the build
     * midway, keeping the rows already added.
     */
    private void loadSopCourses(String sopId) {
        showProgress();
        PostRequest request = new SopCourseRequest(this, TAG).postRequest(new BaseRequest.Listener() {
            @Override
            public void onSucceed(Object entity) {
                handleResponse((JSONObject) entity);
            }

            @Override
            public void onFailed(String error) {
                hideProgress();
            }

            public void handleResponse(JSONObject entity) {
                hideProgress();
                try {
                    if (entity.has("list")) {
                        if (sopVideosBox.getChildCount() > 1) {
                            sopVideosBox.removeViews(1, sopVideosBox.getChildCount() - 1);
                        }
                        JSONArray array = entity.getJSONArray("list");
                        if (array.length() > 0) {
                            sopVideosBox.setVisibility(View.VISIBLE);
                            LayoutInflater inflater = LayoutInflater.from(PublishTaskActivity.this);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject item = array.getJSONObject(i);
                                RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.item_sop_video, null);
                                TextView titleText = (TextView) layout.findViewById(R.id.title_text);
                                final EditText rateEdit = (EditText) layout.findViewById(R.id.rate_edit);
                                titleText.setText(i + "、" + item.getString("courseName"));
                                titleText.setTag(item.getString("courseId"));
                                rateEdit.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        // Keeps a trailing % on every rate. When the text does not
                                        // end in %, one is appended and the cursor is placed
                                        // before it, so further digits go in front. The nested
                                        // setText re-enters this watcher, which then sees the %
                                        // and stops. Typing 8 shows "8%", and typing 0 next gives
                                        // "80%" with no further change.
                                        if (editable.length() > 0 && editable.charAt(editable.length() - 1) != '%') {
                                            rateEdit.setText(editable.toString() + "%");
                                            rateEdit.setSelection(rateEdit.getText().toString().length() - 1);
                                        }
                                    }
                                });
                                // Setting the response's pass_rate runs the watcher, so "75" is
                                // shown as "75%"; putSopCourses strips the sign again.
                                rateEdit.setText(item.getString("pass_rate"));
                                sopVideosBox.addView(layout);
                            }
                        } else {
                            sopVideosBox.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, sopId);
        requestQueue.add(request);
    }

    /**
     * 删除已选部门
     *
     * @param observable
     * @param data
     */
    @Override
    public void update(Observable observable, Object data) {
        // Casts every notification to UiState and acts only on event type 1. That event removes
        // the departments tied to a DepartmentNode: entries whose parent id equals the node id,
        // and entries whose name and id both match the node. Removal goes through the iterator so
        // the list can change during the loop. The adapter and count label are then refreshed with
        // the same noun rules as removeDepartment.
        UiState uiState = (UiState) data;
        int flag = uiState.getEventType();
        switch (flag) {
            case 1:
                //删除已选部门
                DepartmentNode node = uiState.getDepartmentNode();
                String nodeId = node.getId();
                String nodeName = node.getText();
                for (Iterator<DepartmentEntity> it = selectedDepartments.iterator(); it.hasNext(); ) {
                    DepartmentEntity nodeItem = it.next();
                    Log.i("info", "item.getParentId(): " + nodeItem.getParentId() + " id:" + nodeId);
                    if (nodeItem.getParentId().equals(nodeId)) {
                        it.remove();
                    } else if (nodeItem.getDeptName().equals(nodeName) && nodeItem.getDeptId().equals(nodeId)) {
                        it.remove();
                    }
                }
                departAdapter.updateDepartments(selectedDepartments);
                String text = "部门";
                if (selectedDepartments == null || selectedDepartments.size() == 0) {
                    departLabel.setText("");
                } else {
                    if (taskEntity.getType().equals(TaskListRequest.TYPE_HUIYUAN) && !App.getInstance().getUserInfo().isEnterprise())
                        text = "服务";
                    departLabel.setText("共选择了" + selectedDepartments.size() + "个" + text);
                }
                break;
        }
    }

}
