/*
 * Drives the training-task screens end to end under Robolectric against a stub backend: the to-do
 * list, video study with timed quizzes, task management, publishing, task details with messaging,
 * and forwarding member tasks. Each test logs in as a given account, builds the first activity,
 * then follows the app's own intents by clicking views and taking the next started activity. Each
 * test checks what is on screen and what the backend received or stored. Picker screens run as
 * real activities built from the recorded for-result intent, and their result is handed back with
 * returnResult before the parent screen is inspected. Rows and labels are found by their visible
 * text through recursive view searches, so no test depends on row order.
 */
package com.brivilio.swwy.jobs;

import static com.brivilio.swwy.jobs.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.ManageTaskActivity;
import com.brivilio.swwy.activity.MineActivity;
import com.brivilio.swwy.activity.PublishTaskActivity;
import com.brivilio.swwy.activity.SelectTrainTaskObjectActivity;
import com.brivilio.swwy.activity.SelectVideoActivity;
import com.brivilio.swwy.activity.SendEmailToTaskMemberActivity;
import com.brivilio.swwy.activity.TaskInfoActivity;
import com.brivilio.swwy.activity.TaskSelectObjectByDepartmentActivity;
import com.brivilio.swwy.activity.TaskSelectObjectByServiceActivity;
import com.brivilio.swwy.activity.ToDoTaskActivity;
import com.brivilio.swwy.activity.TransmitTaskActivity;
import com.brivilio.swwy.activity.playvideo.PlayTaskActivity;
import com.brivilio.swwy.entity.PublishTaskEntity;
import com.brivilio.swwy.widget.NormalEditView;
import com.brivilio.swwy.widget.dialogs.SubmitResultDialog;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshAdapterViewBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.Backend;

/**
 * 培训任务——待办、学习答题、管理、发布、详情、转发（J33–J38）
 * 屏幕设得高一些，好让列表的行都排得下。
 */
@Config(qualifiers = "h1200dp")
public class TaskJobsTest extends BackendTest {

    /**
     * Endpoint path shared by the list, users, memberTask, sendTask, sendMemberTask and
     * agencySendSop actions; backend.received pairs it with an action name to look up the
     * parameters sent for that action.
     */
    private static final String TASK = "android/task.php";

    // J33 我的待办：我的 → 待办任务，普通/SOP 两个标签，点任务去学习
    @Test
    public void toDoTasksOpenPlayer() throws Exception {
        // The id given here is the userId the SOP tab request must carry, which is checked a few
        // lines below.
        loggedInAs("102", "3", "李四");
        Activity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // The click on the to-do entry starts the next screen, which the following line takes as
        // the to-do activity.
        mine.findViewById(R.id.to_do_task_rl).performClick();
        final Activity todo = next(mine, ToDoTaskActivity.class);
        waitFor(() -> texts(todo).contains("采血规范学习") && texts(todo).contains("心电图判读培训")); // 两个标签各自请求
        assertEquals("102", backend.received("android/myTask.php", "getSOPTask").get("userId"));

        // clickRow goes through performItemClick, so the list's item-click listener runs as it
        // would for a tap, and its started intent is read next.
        clickRow(todo, "心电图判读培训");
        Intent play = shadowOf(todo).getNextStartedActivity();
        assertEquals(PlayTaskActivity.class.getName(), play.getComponent().getClassName());
        // The defaults passed to the getters are chosen to fail the check if an extra is missing:
        // 0 is not 901 or 601.
        assertEquals(901, play.getIntExtra("task_id", 0));
        assertEquals(601, play.getIntExtra("course_id", 0));
        // Because the default here is true, this passes only if is_passed was actually sent as
        // false, not merely left out.
        assertFalse(play.getBooleanExtra("is_passed", true));
    }

    // J34 学习任务视频并答题：到时间点弹出试卷，作答提交；一章播完保存成绩，问是否下一章，最后一章后出结果
    @Test
    public void studyTaskVideoAndTest() throws Exception {
        loggedInAs("102", "3", "李四");
        // Registers fake media for each chapter URL so ShadowMediaPlayer can prepare them: the
        // first lasts 90 000 ms and the second 10 000 ms, both with zero preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://www.media.example/v/6011.mp4"), new MediaInfo(90000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://www.media.example/v/6012.mp4"), new MediaInfo(10000, 0));
        Intent intent = new Intent().putExtra("course_id", 601).putExtra("task_id", 901).putExtra("sop_id", 0)
                .putExtra("is_passed", false);
        final Activity play = Robolectric.buildActivity(PlayTaskActivity.class, intent).setup().get();
        waitFor(() -> texts(play).contains("第一章 心电图基础"));
        // The fake holder does not fire surfaceCreated by itself, so the loop below calls every
        // registered callback by hand.
        FakeSurfaceHolder holder = shadowOf((SurfaceView) play.findViewById(R.id.video_view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder); // 界面显示出来，视频开始播放
        }

        // Advancing the main looper clock by 61 seconds moves playback past the point where the
        // test paper is shown, so the question must now be on screen.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(texts(play).contains("正常窦性心律的频率是？"));
        // The answer option is found by its exact label text anywhere in the window, not by id.
        clickText(play.getWindow().getDecorView(), "A. 60-100次/分");
        play.findViewById(R.id.test_paper_submit_btn).performClick();
        // Submitting opens a dialog; the reference is kept so the wait below can tell when a
        // different dialog replaces it.
        final Dialog submit = ShadowDialog.getLatestDialog();
        submit.findViewById(R.id.option).performClick();

        ShadowLooper.idleMainLooper(35, TimeUnit.SECONDS); // 第一章播完，保存这一章的答题
        // 61 s plus 35 s is 96 s, past the 90 000 ms first chapter, so its end has fired; a new
        // latest dialog is the prompt that follows the chapter save.
        waitFor(() -> ShadowDialog.getLatestDialog() != submit);
        Map<String, String> saved = backend.received("apps/ItemAnswerSave.php", "");
        // The saved record carries the first chapter's id, the single item 1 and the option A
        // picked above.
        assertEquals("6011", saved.get("chapter_id"));
        assertEquals("1", saved.get("itemId"));
        assertEquals("A", saved.get("testResult"));
        ShadowDialog.getLatestDialog().findViewById(R.id.option).performClick(); // 播放下一章
        waitFor(() -> texts(play).contains("第二章 心律失常"));

        // 11 s is past the 10 000 ms second chapter, so the last chapter ends and the result
        // dialog is awaited instead of a next-chapter prompt.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SubmitResultDialog);
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_message);
        // One item answered correctly gives an accuracy of 100, and the message joins that figure
        // with the pass status.
        assertEquals("保存成功,正确率:100考核结果:已通过", message.getText().toString());
        assertEquals("6012", backend.received("apps/ItemAnswerSave.php", "").get("chapter_id"));
        // The stored to-do row for this user and task must now be marked passed as "1".
        assertEquals("1", todo("102", "901").get("passed"));
    }

    // J35 管理任务：我的 → 管理任务，换成招聘任务，点任务看详情
    @Test
    public void managePublishedTasks() throws Exception {
        // An account with a different role is used, because managing and publishing are done from
        // this one.
        loggedInAs("201", "5", "康健医药有限公司");
        Activity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.manage_task_rl).performClick();
        final Activity manage = next(mine, ManageTaskActivity.class);
        waitFor(() -> texts(manage).contains("感染防控培训"));
        // Opening the screen lists type 1 tasks before any spinner change.
        assertEquals("1", backend.received(TASK, "list").get("type"));
        Thread.sleep(500); // 像用户那样看一会儿再换类型：打开时的几次加载都已回来
        // Runs the callbacks still queued from those loads, so a late reply cannot overwrite the
        // list after the type changes.
        ShadowLooper.idleMainLooper();

        ((Spinner) manage.findViewById(R.id.spinner)).setSelection(1);
        // Selecting spinner index 1 reloads with type 0, and the old rows are replaced rather than
        // appended, as the next check confirms.
        waitFor(() -> texts(manage).contains("招聘考核：医药代表"));
        assertEquals("0", backend.received(TASK, "list").get("type"));
        assertFalse(texts(manage).contains("感染防控培训"));

        clickRow(manage, "招聘考核：医药代表");
        Intent info = shadowOf(manage).getNextStartedActivity();
        assertEquals(TaskInfoActivity.class.getName(), info.getComponent().getClassName());
        // The detail intent carries id and type as strings, unlike the int extras sent to the
        // player.
        assertEquals("905", info.getStringExtra("id"));
        assertEquals("0", info.getStringExtra("type"));
    }

    // J36 发布内训：管理任务 → 发布，选课程、起止日期、达标率、说明，按部门选对象；管理任务和部门（含下级）员工的待办里就有了
    @Test
    public void publishInternalTraining() throws Exception {
        loggedInAs("201", "5", "康健医药有限公司");
        Activity manage = Robolectric.buildActivity(ManageTaskActivity.class).setup().get();
        waitFor(() -> texts(manage).contains("感染防控培训"));
        // right_tv on the manage screen opens the publish form, while manage stays alive to be
        // checked again after publishing.
        manage.findViewById(R.id.right_tv).performClick();
        final Activity publish = next(manage, PublishTaskActivity.class);
        ((EditText) publish.findViewById(R.id.titleET)).setText("心律失常识别培训");

        publish.findViewById(R.id.videoLabel).performClick();
        // forResult asserts the picker class and builds it from the exact recorded intent, which
        // returnResult later needs to match the request.
        final Activity video = forResult(publish, SelectVideoActivity.class);
        waitFor(() -> texts(video).contains("临床心电图学"));
        clickRow(video, "临床心电图学");
        video.findViewById(R.id.right_tv).performClick();
        returnResult(publish, video);
        // The chosen course's name replaces the label text once the result is delivered.
        assertEquals("临床心电图学", ((TextView) publish.findViewById(R.id.videoLabel)).getText().toString());

        // The begin date is accepted at whatever the dialog shows by default.
        publish.findViewById(R.id.beginTimeLabel).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        publish.findViewById(R.id.endTimeLabel).performClick();
        DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 10);
        // Calendar.add rolls month and year as needed, so ten days from today is always a valid
        // date to set on the end dialog.
        end.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) publish.findViewById(R.id.rateET)).setText("60");
        ((EditText) publish.findViewById(R.id.noteET)).setText("本月内完成");

        // The object box opens a popup window rather than an activity; its latest content view
        // holds the choice of selection by department or by service.
        publish.findViewById(R.id.neixunObjBox).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.select_by_department_tv).performClick();
        final Activity dept = forResult(publish, TaskSelectObjectByDepartmentActivity.class);
        waitFor(() -> texts(dept).contains("市场部"));
        clickText(dept.getWindow().getDecorView(), "市场部");
        dept.findViewById(R.id.confirmBtn).performClick();
        returnResult(publish, dept);
        // One department click gives a count of two, and the same two ids are sent below as 1,3.
        assertTrue(texts(publish).contains("共选择了2个部门"));

        publish.findViewById(R.id.publishBtn).performClick();
        // The form finishes only after the publish request succeeds, so the toast and the sent
        // parameters are checked after this wait.
        waitFor(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = backend.received(TASK, "sendTask");
        assertEquals("601", sent.get("course_id"));
        assertEquals("1,3", sent.get("deptId"));
        assertEquals("60", sent.get("pass_rate"));
        waitFor(() -> texts(manage).contains("心律失常识别培训")); // J35：管理任务的列表里就有了
        assertTrue(texts(manage).contains("心律失常识别培训"));

        // Switching to another account and building a fresh to-do screen shows the published task
        // reached that account's list.
        loggedInAs("104", "3", "赵六");
        final Activity todo = Robolectric.buildActivity(ToDoTaskActivity.class).setup().get();
        waitFor(() -> texts(todo).contains("心律失常识别培训"));
        assertTrue(texts(todo).contains("心律失常识别培训"));
    }

    // J36 机构发布会员任务：选 SOP（带出其中的课程），按服务（会员等级）选对象；该等级已审核的会员待办里就有了
    @Test
    public void publishMemberSopTask() throws Exception {
        // An agency account publishes here, which sends agencySendSop instead of sendTask.
        loggedInAs("301", "4", "华医培训中心");
        Activity manage = Robolectric.buildActivity(ManageTaskActivity.class).setup().get();
        manage.findViewById(R.id.right_tv).performClick();
        final Activity publish = next(manage, PublishTaskActivity.class);
        ((EditText) publish.findViewById(R.id.titleET)).setText("生物安全柜规范学习");
        publish.findViewById(R.id.videoLabel).performClick();
        final Activity video = forResult(publish, SelectVideoActivity.class);
        // rb2 switches the picker from courses to SOPs before the list is awaited.
        video.findViewById(R.id.rb2).performClick();
        waitFor(() -> texts(video).contains("生物安全柜使用规范"));
        clickRow(video, "生物安全柜使用规范");
        video.findViewById(R.id.right_tv).performClick();
        returnResult(publish, video);
        // The course inside the chosen SOP is shown after returning, and it is awaited because it
        // loads after the result arrives.
        waitFor(() -> texts(publish).contains("0、分子生物学实验"));

        publish.findViewById(R.id.beginTimeLabel).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) publish.findViewById(R.id.noteET)).setText("会员按顺序学习");
        publish.findViewById(R.id.neixunObjBox).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.select_by_service_tv).performClick();
        final Activity service = forResult(publish, TaskSelectObjectByServiceActivity.class);
        waitFor(() -> texts(service).contains("基础会员"));
        clickText(service.getWindow().getDecorView(), "基础会员");
        service.findViewById(R.id.confirmBtn).performClick();
        returnResult(publish, service);

        publish.findViewById(R.id.publishBtn).performClick();
        waitFor(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The request pairs SOP 702 with its course 603 and the member grade 11 picked on the
        // service screen.
        Map<String, String> sent = backend.received(TASK, "agencySendSop");
        assertEquals("702", sent.get("sopId"));
        assertEquals("603", sent.get("course_id"));
        assertEquals("11", sent.get("gradeId"));
        loggedInAs("101", "1", "张三");
        // The is_show_sop_tag extra makes the to-do screen show SOP tasks, where the new member
        // task is expected.
        final Activity todo = Robolectric.buildActivity(ToDoTaskActivity.class,
                new Intent().putExtra("is_show_sop_tag", true)).setup().get();
        waitFor(() -> texts(todo).contains("生物安全柜规范学习"));
        assertTrue(texts(todo).contains("生物安全柜规范学习"));
    }

    // J36 检查：没填标题
    @Test
    public void publishNeedsTitle() throws Exception {
        loggedInAs("201", "5", "康健医药有限公司");
        // The entity has only a type, so the form opens empty and the title rule is the first
        // check to fail.
        PublishTaskEntity entity = new PublishTaskEntity();
        entity.setType("1");
        Activity publish = Robolectric.buildActivity(PublishTaskActivity.class, new Intent().putExtra("entity", entity)).setup().get();
        publish.findViewById(R.id.publishBtn).performClick();
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        // A failed check shows a toast and leaves the form open.
        assertFalse(publish.isFinishing());
    }

    // J36 修改会员任务：课程和日期从任务里带出，只差选对象
    @Test
    public void editMemberTaskKeepsItsCourse() throws Exception {
        loggedInAs("301", "4", "华医培训中心");
        PublishTaskEntity entity = new PublishTaskEntity();
        entity.setType("3");
        entity.setId("903");
        // Passing an existing id with type 3 makes the form load that task, so course and dates
        // come from it.
        final Activity publish = Robolectric.buildActivity(PublishTaskActivity.class, new Intent().putExtra("entity", entity)).setup().get();
        // A non-empty title means the load has finished; clicking earlier would test an unfilled
        // form.
        waitFor(() -> ((EditText) publish.findViewById(R.id.titleET)).length() > 0);
        publish.findViewById(R.id.publishBtn).performClick();
        assertEquals("请选择会员", ShadowToast.getTextOfLatestToast());
    }

    // J37 任务详情和参与人：按是否通过筛选，给选中的人发站内信
    @Test
    public void taskDetailMessageParticipants() throws Exception {
        loggedInAs("201", "5", "康健医药有限公司");
        // The null sopId is cast to String so putExtra resolves to the String overload instead of
        // being ambiguous.
        final Activity info = Robolectric.buildActivity(TaskInfoActivity.class,
                new Intent().putExtra("id", "901").putExtra("sopId", (String) null).putExtra("type", "1")).setup().get();
        waitFor(() -> texts(info).contains("王五"));
        assertTrue(texts(info).contains("心电图判读培训"));
        assertTrue(texts(info).contains("临床心电图学"));
        assertTrue(texts(info).contains("李四"));

        // Looking up rb1 and rb2 inside this page limits the search to the participant filter.
        View members = info.findViewById(R.id.viewPage); // 参与人员页里的 全部/已通过/未通过
        members.findViewById(R.id.rb2).performClick();
        // Filtering to passed members sends passed=1 and removes the one who has not passed.
        waitFor(() -> !texts(info).contains("李四"));
        assertEquals("1", backend.received(TASK, "users").get("passed"));
        members.findViewById(R.id.rb1).performClick();
        waitFor(() -> texts(info).contains("李四"));

        info.findViewById(R.id.sendMsgBtn).performClick();
        // Runs posted work after entering send mode, so the rows reflect it before one is
        // searched.
        ShadowLooper.idleMainLooper();
        row(info, "李四").findViewById(R.id.toggleBtn).performClick();
        info.findViewById(R.id.sendBtn).performClick();
        final Activity send = next(info, SendEmailToTaskMemberActivity.class);
        // The receiver field arrives filled with the selected participant's name.
        assertEquals("李四", ((NormalEditView) send.findViewById(R.id.receiver_item)).getEditContent());
        ((NormalEditView) send.findViewById(R.id.title_item)).setEditContent("学习提醒");
        ((NormalEditView) send.findViewById(R.id.content_item)).setEditContent("请尽快完成心电图培训。");
        send.findViewById(R.id.send_message_btn).performClick();
        waitFor(send::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("102", backend.received("android/message.php", "send").get("toUid"));
        // Besides the request, the stub stores the message, and the first inbox row must match the
        // receiver and title.
        Map<String, Object> mail = backend.table("inbox").get(0);
        assertEquals("102", mail.get("toUid"));
        assertEquals("学习提醒", mail.get("title"));
    }

    // J37 检查：标题少于 2 个字
    @Test
    public void messageTitleTooShort() throws Exception {
        loggedInAs("201", "5", "康健医药有限公司");
        // Opened with no intent extras, so only the title and content validation is exercised.
        Activity send = Robolectric.buildActivity(SendEmailToTaskMemberActivity.class).setup().get();
        ((NormalEditView) send.findViewById(R.id.title_item)).setEditContent("学");
        ((NormalEditView) send.findViewById(R.id.content_item)).setEditContent("请尽快完成心电图培训。");
        send.findViewById(R.id.send_message_btn).performClick();
        // A one-character title is below the 2 to 40 character range, so sending is refused and
        // the screen stays open.
        assertEquals("标题长度为2-40个字", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
    }

    // J38 转发会员任务：管理任务 → 会员任务 → 转发，按部门选本单位员工；员工的待办里就有了
    @Test
    public void transmitMemberTask() throws Exception {
        loggedInAs("201", "5", "康健医药有限公司");
        final Activity manage = Robolectric.buildActivity(ManageTaskActivity.class).setup().get();
        waitFor(() -> texts(manage).contains("感染防控培训"));
        ((Spinner) manage.findViewById(R.id.spinner)).setSelection(2);
        waitFor(() -> texts(manage).contains("会员课程：分子生物学实验"));
        row(manage, "会员课程：分子生物学实验").findViewById(R.id.publishBtn).performClick();
        final Activity transmit = next(manage, TransmitTaskActivity.class);
        waitFor(() -> texts(transmit).contains("会员学习"));
        // The forward screen loads the member task by the id it was given.
        assertEquals("904", backend.received(TASK, "memberTask").get("memberTaskId"));

        // Unlike publishing, this box opens the department picker directly, with no popup in
        // between.
        transmit.findViewById(R.id.HuiYuanObjBox).performClick();
        final Activity select = forResult(transmit, SelectTrainTaskObjectActivity.class);
        waitFor(() -> texts(select).contains("研发部"));
        clickText(select.getWindow().getDecorView(), "研发部");
        select.findViewById(R.id.confirmBtn).performClick();
        returnResult(transmit, select);
        assertTrue(texts(transmit).contains("共选择了1个部门"));

        transmit.findViewById(R.id.publishBtn).performClick();
        waitFor(transmit::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = backend.received(TASK, "sendMemberTask");
        assertEquals("904", sent.get("memberTaskId"));
        // One department is sent as the single id 2, matching the count of one shown above.
        assertEquals("2", sent.get("deptId"));
        // A to-do row for that employee and task now exists with the task's name copied in.
        assertEquals("会员课程：分子生物学实验", todo("103", "904").get("taskName"));
    }

    // J38 检查：没选部门或人员
    @Test
    public void transmitNeedsReceivers() throws Exception {
        loggedInAs("201", "5", "康健医药有限公司");
        // The task id is passed as a String extra here.
        final Activity transmit = Robolectric.buildActivity(TransmitTaskActivity.class,
                new Intent().putExtra("task_id", "904")).setup().get();
        waitFor(() -> texts(transmit).contains("会员学习"));
        transmit.findViewById(R.id.publishBtn).performClick();
        assertEquals("请选择部门或人员", ShadowToast.getTextOfLatestToast());
        assertFalse(transmit.isFinishing());
    }

    private Backend.Obj todo(String uid, String taskId) {
        for (Backend.Obj r : backend.table("todos")) {
            if (uid.equals(r.get("uid")) && taskId.equals(r.get("taskId"))) {
                return r;
            }
        }
        // fail throws, so the null return only satisfies the compiler.
        fail("没有待办：" + uid + " " + taskId);
        return null;
    }

    /** 点含有该文字的控件 */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        // The instanceof test in the loop condition makes leaf views skip the loop, and a match
        // whose click returns false lets the search go on to its siblings.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** 应用为取结果启动的下一个页面 */
    private static Activity forResult(Activity from, Class<? extends Activity> clazz) {
        // Takes the next recorded for-result start of the given activity; the asserted class
        // guards against picking up the wrong screen.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(clazz.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    /** 选择页关闭，把它的结果交回给启动它的页面 */
    private static void returnResult(Activity from, Activity picker) {
        // A picker that has not finished has not set its final result, so this fails early.
        assertTrue(picker.isFinishing());
        // receiveResult finds the request code from the picker's own intent, which is why
        // forResult builds the picker from that same intent, and then calls the parent's
        // onActivityResult.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** 界面上各个下拉刷新列表里含有该文字的一行 */
    @SuppressWarnings("rawtypes")
    private static View row(View view, String text) {
        // Only rows that are laid out exist as ListView children, so rows off screen are not
        // found.
        if (view instanceof PullToRefreshAdapterViewBase) {
            ListView list = (ListView) ((PullToRefreshAdapterViewBase) view).getRefreshableView();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        // The search goes on into children, including those of a list whose rows did not match,
        // and returns the first row found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = row(((ViewGroup) view).getChildAt(i), text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /**
     * Searches the whole window and fails the test with the missing text instead of returning
     * null.
     */
    private static View row(Activity activity, String text) {
        View row = row(activity.getWindow().getDecorView(), text);
        assertTrue("列表中没有：" + text, row != null);
        return row;
    }

    /** 像用户一样点列表中含有该文字的一行 */
    private static void clickRow(Activity activity, String text) {
        View row = row(activity, text);
        ListView list = (ListView) row.getParent();
        // The position comes from the list itself and the id from the adapter, so the item-click
        // listener gets the same arguments as a real tap.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }
}
