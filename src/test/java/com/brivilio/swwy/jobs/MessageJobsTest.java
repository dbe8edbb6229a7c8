/*
 * Covers the message centre, inbox and outbox, writing letters and JPush handling against the
 * backend stub. Each test logs in, builds a screen and waits for its text, then checks
 * backend.received or backend.table. Before each test the EventCenter observers are cleared, so
 * activities built earlier stop reacting. send fills and submits the compose screen. returnResult
 * hands a picker's result back to its caller by hand. check ticks a checkbox by its label, and
 * list finds the visible one of several lists sharing an id. jpush fakes a JPush broadcast and
 * then drains the main looper.
 */
package com.brivilio.swwy.jobs;

import static com.brivilio.swwy.jobs.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.InboxMsgDetailActivity;
import com.brivilio.swwy.activity.MailBoxActivity;
import com.brivilio.swwy.activity.OutboxMsgDetailActivity;
import com.brivilio.swwy.activity.SWWYMainActivity;
import com.brivilio.swwy.activity.SearchMemberActivity;
import com.brivilio.swwy.activity.SearchPersonActivity;
import com.brivilio.swwy.activity.SelectDepartmentActivity;
import com.brivilio.swwy.activity.SendMsgActivity;
import com.brivilio.swwy.activity.playvideo.PlayTaskActivity;
import com.brivilio.swwy.widget.NormalEditView;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshAdapterViewBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import stubserver.Backend;

/**
 * 消息中心、站内信、写信和推送（J31 J32 J39 J50）
 */
public class MessageJobsTest extends BackendTest {

    private static final String MSG = "android/message.php";

    /** 每个测试如同刚启动的应用：前面测试里的页面不再收到界面事件 */
    @Before
    public void freshEvents() {
        // EventCenter.getInstance() returns a shared instance that outlives a single test, so
        // observers registered by earlier tests' activities are removed here.
        EventCenter.getInstance().deleteObservers();
    }

    // J31 消息中心：未读消息和任务通知，点消息进详情，点信箱进站内信，点 SOP 任务通知进这个 SOP（屏幕高一些，列表排得下）
    @Test
    @Config(qualifiers = "h1200dp")
    public void messageCentreShowsUnread() throws Exception {
        loggedInAs("101", "1", "张三");
        final Activity main = Robolectric.buildActivity(SWWYMainActivity.class).setup().get();
        main.findViewById(R.id.message_rb).performClick();
        waitFor(() -> texts(main).contains("会员服务开通通知"));
        assertTrue(texts(main).contains("会员课程：分子生物学实验"));
        assertEquals("101", backend.received(MSG, "tipsData").get("userId"));
        // remind_view is expected to become visible once unread data has arrived.
        waitFor(() -> main.findViewById(R.id.remind_view).getVisibility() == View.VISIBLE);

        clickRow(list(main, R.id.unread_msg_list_lv), "会员服务开通通知");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(InboxMsgDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The clicked message's id travels to the detail screen as the string extra msg_id.
        assertEquals("809", detail.getStringExtra("msg_id"));
        main.findViewById(R.id.mail_box_rl).performClick();
        assertEquals(MailBoxActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Switches account partway through and builds a fresh main screen; a task notice must open
        // PlayTaskActivity with task and SOP ids.
        loggedInAs("102", "3", "李四"); // SOP 任务通知：点开进这个 SOP 学习
        final Activity staff = Robolectric.buildActivity(SWWYMainActivity.class).setup().get();
        staff.findViewById(R.id.message_rb).performClick();
        waitFor(() -> texts(staff).contains("采血规范学习"));
        clickRow(list(staff, R.id.unread_msg_list_lv), "采血规范学习");
        final Activity play = next(staff, PlayTaskActivity.class);
        // Both ids are int extras, so the default 0 would show a missing extra.
        assertEquals(902, play.getIntent().getIntExtra("task_id", 0));
        assertEquals(701, play.getIntent().getIntExtra("sop_id", 0));
        waitFor(() -> texts(play).contains("第一章 心电图基础")); // SOP 中第一门课的第一章
        assertTrue(texts(play).contains("第一章 心电图基础"));
        // The play screen loads the SOP by asking the sop endpoint for id 701.
        assertEquals("701", backend.received("android/sop.php", "detail").get("id"));
    }

    // J32 收件箱：点信里的任务去学习；搜索，读信（标为已读），删除后列表里也没有了
    @Test
    public void inboxSearchReadDelete() throws Exception {
        loggedInAs("102", "3", "李四");
        final Activity box = Robolectric.buildActivity(MailBoxActivity.class).setup().get();
        waitFor(() -> texts(box).contains("周末学术会议"));
        assertTrue(texts(box).contains("培训通知"));

        clickRow(list(box, R.id.message_lv), "培训通知");
        final Activity notice = next(box, InboxMsgDetailActivity.class);
        waitFor(() -> texts(notice).contains("心电图判读培训"));
        notice.findViewById(R.id.task_layout).performClick();
        final Activity play = next(notice, PlayTaskActivity.class);
        // A letter with a task attached opens the player with the letter's task id and course id,
        // with no SOP id.
        assertEquals(901, play.getIntent().getIntExtra("task_id", 0));
        assertEquals(601, play.getIntent().getIntExtra("course_id", 0));
        waitFor(() -> texts(play).contains("第一章 心电图基础"));
        assertTrue(texts(play).contains("第一章 心电图基础"));

        // The mailbox has been behind two screens; wait until settled reports its view tree ready
        // before using the search bar.
        waitFor(() -> settled(box.getWindow().getDecorView()));
        // search_rl shows the search input, and the search button then sends the keyword as a list
        // request.
        box.findViewById(R.id.search_rl).performClick();
        ((EditText) box.findViewById(R.id.input_edt_mail_box)).setText("学术");
        box.findViewById(R.id.search_btn_mail_box).performClick();
        // Waits until the non-matching letter has gone, which shows that the list was replaced by
        // the search results.
        waitFor(() -> !texts(box).contains("培训通知"));
        assertEquals("学术", backend.received(MSG, "list").get("keyword"));
        assertTrue(texts(box).contains("周末学术会议"));

        clickRow(list(box, R.id.message_lv), "周末学术会议");
        final Activity detail = next(box, InboxMsgDetailActivity.class);
        waitFor(() -> texts(detail).contains("周末有心血管学术会议，一起参加吗？"));
        assertTrue(texts(detail).contains("发件人：张三"));
        // Opening the letter must mark inbox row 813 as read.
        assertEquals("1", find("inbox", "813").get("isRead"));

        detail.findViewById(R.id.delete_layout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the confirm dialog deletes the letter, and the detail screen then
        // finishes.
        waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(find("inbox", "813"));
        // The mailbox underneath is still open and must drop the deleted letter from its list
        // without being rebuilt.
        assertFalse(texts(box).contains("周末学术会议"));
    }

    // J32 检查：空的搜索词不发请求
    @Test
    public void emptyKeywordIgnored() throws Exception {
        loggedInAs("102", "3", "李四");
        final Activity box = Robolectric.buildActivity(MailBoxActivity.class).setup().get();
        waitFor(() -> texts(box).contains("培训通知"));
        // Clears the recorded requests, so the initial list load cannot satisfy the null check
        // below.
        backend.reset();

        box.findViewById(R.id.search_rl).performClick();
        ((EditText) box.findViewById(R.id.input_edt_mail_box)).setText("  ");
        box.findViewById(R.id.search_btn_mail_box).performClick();
        // No request is expected, so there is nothing to wait for; a fixed pause gives any
        // background request time to be recorded before asserting none came.
        Thread.sleep(500);
        assertNull(backend.received(MSG, "list"));
    }

    // J32 发件箱：读信，删除
    @Test
    public void outboxReadDelete() throws Exception {
        loggedInAs("101", "1", "张三");
        final Activity box = Robolectric.buildActivity(MailBoxActivity.class).setup().get();
        // The outbox tab shares the list id with the inbox tab; list() picks whichever one is
        // shown.
        box.findViewById(R.id.outbox_rb).performClick();
        waitFor(() -> texts(box).contains("周末学术会议"));

        clickRow(list(box, R.id.message_lv), "周末学术会议");
        final Activity detail = next(box, OutboxMsgDetailActivity.class);
        waitFor(() -> texts(detail).contains("李四"));
        // The outbox detail asks for sendDetail with msgId, unlike the inbox detail, which is
        // started with msg_id.
        assertEquals("812", backend.received(MSG, "sendDetail").get("msgId"));
        waitFor(() -> settled(box.getWindow().getDecorView()));

        detail.findViewById(R.id.delete_layout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(find("outbox", "812"));
        assertFalse(texts(box).contains("周末学术会议"));
    }

    // J32 → J39 收件详情：转发带上标题和内容；回复发件人，信到了对方的收件箱
    @Test
    public void forwardAndReply() throws Exception {
        loggedInAs("101", "1", "张三");
        final Activity detail = Robolectric.buildActivity(InboxMsgDetailActivity.class,
                new Intent().putExtra("msg_id", "809")).setup().get();
        waitFor(() -> texts(detail).contains("会员服务开通通知"));
        detail.findViewById(R.id.reply_layout).performClick();
        // The reply button opens a popup offering forward and reply.
        popup(R.id.forwarding).performClick();
        Activity forward = next(detail, SendMsgActivity.class);
        assertEquals("会员服务开通通知", text(forward, R.id.title_item));
        // Forwarding copies the original title and content into the compose screen.
        assertEquals("您的基础会员服务已开通，欢迎学习。", ((NormalEditView) forward.findViewById(R.id.content_item)).getEditContent());

        detail.findViewById(R.id.reply_layout).performClick();
        popup(R.id.reply).performClick();
        final Activity send = next(detail, SendMsgActivity.class);
        // Replying fills the receiver with the sender's name, and the request is addressed to the
        // sender's id, 301.
        assertEquals("华医培训中心", text(send, R.id.receiver));
        send(send, "回复：服务开通", "已收到，谢谢！");
        assertEquals("301", backend.received(MSG, "send").get("toUid"));
        // The first inbox row is expected to be the reply just sent.
        assertEquals("回复：服务开通", backend.table("inbox").get(0).get("title"));
        assertEquals("301", backend.table("inbox").get(0).get("toUid"));
    }

    // J32 → J39 发件详情：再次发送给原收件人
    @Test
    public void resendFromOutbox() throws Exception {
        loggedInAs("101", "1", "张三");
        final Activity detail = Robolectric.buildActivity(OutboxMsgDetailActivity.class,
                new Intent().putExtra("msg_id", "812")).setup().get();
        waitFor(() -> texts(detail).contains("周末学术会议"));
        detail.findViewById(R.id.send_again_layout).performClick();
        final Activity send = next(detail, SendMsgActivity.class);
        // Sending again fills the receiver with the original recipient.
        assertEquals("李四", text(send, R.id.receiver));
        send(send, "周末学术会议（再发）", "周末有心血管学术会议，一起参加吗？");
        assertEquals("102", backend.received(MSG, "send").get("toUid"));
        assertEquals("周末学术会议（再发）", backend.table("outbox").get(0).get("title"));
    }

    // J39 个人写信：填收件人姓名，信到了李四的收件箱
    @Test
    public void personalWritesToName() throws Exception {
        loggedInAs("101", "1", "张三");
        Activity box = Robolectric.buildActivity(MailBoxActivity.class).setup().get();
        box.findViewById(R.id.right_btn).performClick();
        final Activity send = next(box, SendMsgActivity.class);
        ((EditText) send.findViewById(R.id.receiver)).setText("李四");
        send(send, "病例讨论", "明天下午讨论一例心梗病例。");
        // A typed receiver name is sent as username and not as toUid.
        assertEquals("李四", backend.received(MSG, "send").get("username"));

        // Logs in as the recipient to check that the letter reached their inbox.
        loggedInAs("102", "3", "李四");
        final Activity inbox = Robolectric.buildActivity(MailBoxActivity.class).setup().get();
        waitFor(() -> texts(inbox).contains("病例讨论"));
        assertTrue(texts(inbox).contains("明天下午讨论一例心梗病例。"));
    }

    // J39 检查：标题少于 2 个字不发送
    @Test
    public void titleLengthChecked() throws Exception {
        loggedInAs("101", "1", "张三");
        Activity send = Robolectric.buildActivity(SendMsgActivity.class).setup().get();
        ((EditText) send.findViewById(R.id.receiver)).setText("李四");
        ((EditText) send.findViewById(R.id.title_item)).setText("会");
        ((NormalEditView) send.findViewById(R.id.content_item)).setEditContent("明天下午讨论一例心梗病例。");
        send.findViewById(R.id.right_btn).performClick();
        // A one-character title fails the 2-to-40 check inside the click; the toast shows and no
        // send request is made.
        assertEquals("标题长度为2-40个字", ShadowToast.getTextOfLatestToast());
        assertNull(backend.received(MSG, "send"));
    }

    // J39 企业写信：选部门（含下级）和搜到的员工
    @Test
    public void enterpriseWritesToDepartmentAndPerson() throws Exception {
        loggedInAs("201", "5", "康健医药有限公司");
        final Activity send = Robolectric.buildActivity(SendMsgActivity.class).setup().get();
        send.findViewById(R.id.select_btn).performClick();
        // select_btn opens a popup, and its department option starts the department picker.
        popup(R.id.select_receive_department_tv).performClick();
        final Activity dept = next(send, SelectDepartmentActivity.class);
        waitFor(() -> texts(dept).contains("市场部"));
        // Ticking one department is expected to produce two ids, the department and the
        // sub-department that the test title refers to.
        check(dept, "市场部");
        dept.findViewById(R.id.right_btn).performClick();
        // The picker finished itself when right_btn was clicked; its result is handed to the
        // compose screen by hand.
        returnResult(send, dept);

        send.findViewById(R.id.select_btn).performClick();
        popup(R.id.select_receive_person_tv).performClick();
        final Activity person = next(send, SearchPersonActivity.class);
        ((EditText) person.findViewById(R.id.search_content_edt)).setText("王");
        person.findViewById(R.id.search_imbtn).performClick();
        waitFor(() -> texts(person).contains("王五"));
        check(person, "王五");
        person.findViewById(R.id.right_btn).performClick();
        returnResult(send, person);
        assertTrue(texts(send).contains("市场部") && texts(send).contains("王五"));

        send(send, "季度会议", "周五上午召开季度销售会议。");
        Map<String, String> sent = backend.received(MSG, "send");
        // Ids are joined with a trailing comma: departments "1,3," and the searched person "103,";
        // the stored receiver list holds the names expanded from both.
        assertEquals("1,3,", sent.get("deptId"));
        assertEquals("103,", sent.get("toUid"));
        assertEquals("王五,李四,赵六", backend.table("outbox").get(0).get("receiver"));
    }

    // J39 机构写信：选会员
    @Test
    public void agencyWritesToMember() throws Exception {
        loggedInAs("301", "4", "华医培训中心");
        final Activity send = Robolectric.buildActivity(SendMsgActivity.class).setup().get();
        send.findViewById(R.id.select_btn).performClick();
        popup(R.id.select_receive_member_tv).performClick();
        final Activity member = next(send, SearchMemberActivity.class);
        waitFor(() -> texts(member).contains("张三"));
        check(member, "张三");
        member.findViewById(R.id.right_btn).performClick();
        returnResult(send, member);

        send(send, "课程更新", "基础会员新增两门课程。");
        // The selected member goes out as "101," with a trailing comma, while the stored inbox row
        // holds the plain id "101".
        assertEquals("101,", backend.received(MSG, "send").get("toUid"));
        assertEquals("101", backend.table("inbox").get(0).get("toUid"));
    }

    // J50 推送：已登录的应用启动时登记别名；点开通知，接收者打开消息的详情、任务的播放页
    @Test
    public void pushNotificationOpened() throws Exception {
        loggedInAs("102", "3", "李四");
        // Calls onCreate again to stand for a new start of the app with a saved login; the JPush
        // alias must be the user id.
        App.getInstance().onCreate(); // 已登录的用户再次启动应用
        assertEquals("102", JPushInterface.getRegisteredAlias());

        Activity main = Robolectric.buildActivity(SWWYMainActivity.class).setup().get();
        // Simulates opening a notification for message 813; the receiver must start its detail
        // screen.
        jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, null, "{\"type\":\"msg\",\"id\":813}");
        final Activity detail = next(main, InboxMsgDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a non-activity
        // context, such as a broadcast receiver.
        assertTrue((detail.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        waitFor(() -> texts(detail).contains("周末有心血管学术会议，一起参加吗？"));
        assertTrue(texts(detail).contains("周末学术会议"));

        // A task notification carries the task id as a number and the course id as a string.
        jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, null, "{\"type\":\"task\",\"id\":901,\"courseId\":\"601\"}");
        final Activity play = next(main, PlayTaskActivity.class);
        assertEquals(901, play.getIntent().getIntExtra("task_id", 0));
        waitFor(() -> texts(play).contains("第一章 心电图基础"));
        assertTrue(texts(play).contains("第一章 心电图基础"));
    }

    // J50 推送：自定义消息交给主页的接收者，开着的消息中心重新加载未读消息
    @Test
    public void pushMessageReloadsMessageCentre() throws Exception {
        loggedInAs("102", "3", "李四");
        final Activity main = Robolectric.buildActivity(SWWYMainActivity.class).setup().get();
        main.findViewById(R.id.message_rb).performClick();
        waitFor(() -> texts(main).contains("周末学术会议"));
        assertFalse(texts(main).contains("体检安排"));

        // Marks letter 804 unread in the stub so that the reload triggered by the push has a new
        // unread letter to show.
        find("inbox", "804").put("isRead", "0"); // 新到一封信
        // A custom message broadcast, not a notification; the open message centre must reload its
        // unread list.
        jpush(JPushInterface.ACTION_MESSAGE_RECEIVED, "您有一封新站内信", "{\"type\":\"msg\",\"id\":804}");
        waitFor(() -> texts(main).contains("体检安排"));
        assertTrue(texts(main).contains("体检安排"));
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("swwy")) {
            // OR-ing over every entry under the swwy tag passes if any entry matches the exact
            // text, including both newlines.
            logged |= item.msg.equals("JPUSH MSG = message : 您有一封新站内信\nextras : {\"type\":\"msg\",\"id\":804}\n");
        }
        assertTrue(logged);
    }

    /** 填标题和内容，点发送，等到发出并关掉写信页 */
    private void send(Activity send, String title, String content) throws Exception {
        ((EditText) send.findViewById(R.id.title_item)).setText(title);
        ((NormalEditView) send.findViewById(R.id.content_item)).setEditContent(content);
        // right_btn is the send button; the helper then waits for the compose screen to finish and
        // checks the success toast.
        send.findViewById(R.id.right_btn).performClick();
        waitFor(send::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    /** 选择页关掉时把它的结果交给打开它的页面 */
    private static void returnResult(Activity caller, Activity picker) {
        assertTrue(picker.isFinishing());
        // Each activity here is built on its own, so the picker's result code and intent are
        // delivered to the caller by hand, matched to the intent the caller started for a result.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Idles the main looper so work posted while the result is handled runs before the test
        // reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 勾选列表里写着该文字的选框 */
    private static void check(Activity activity, String text) {
        // getTouchables walks the window's touchable views; the first checkbox whose label matches
        // is clicked, and the test fails if none matches.
        for (View v : activity.getWindow().getDecorView().getTouchables()) {
            if (v instanceof CheckBox && text.equals(((CheckBox) v).getText().toString())) {
                v.performClick();
                return;
            }
        }
        fail("没有选框：" + text);
    }

    private Backend.Obj find(String table, String id) {
        for (Backend.Obj r : backend.table(table)) {
            if (id.equals(r.get("id"))) {
                return r;
            }
        }
        // Returns null rather than failing, so tests can assert that a row was deleted.
        return null;
    }

    /** JPush 发给应用的广播 */
    private static void jpush(String action, String message, String extras) {
        Application app = RuntimeEnvironment.getApplication();
        // The package name is added as the category so the broadcast matches receivers that filter
        // JPush intents by app package.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, message).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // Draining the main looper delivers the broadcast and runs what it posts before jpush
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 最近弹出的 PopupWindow 里的控件 */
    private static View popup(int id) {
        // Must be called after the click that shows the popup; it reads the latest one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** 看得见的那个列表（站内信的两个标签页用同一个 id） */
    @SuppressWarnings("rawtypes")
    private static ListView list(Activity activity, int id) {
        // The two mailbox tabs use the same list id, so the search starts from the decor view and
        // keeps only the shown list.
        return list(activity.getWindow().getDecorView(), id);
    }

    @SuppressWarnings("rawtypes")
    private static ListView list(View view, int id) {
        // Depth-first search: the first matching view that is shown wins, and its inner ListView
        // is returned; the raw PullToRefreshAdapterViewBase cast is why the rawtypes warning is
        // suppressed.
        if (view.getId() == id && view.isShown()) {
            return (ListView) ((PullToRefreshAdapterViewBase) view).getRefreshableView();
        }
        // The instanceof check in the loop condition means a view with no children ends the loop
        // at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = list(((ViewGroup) view).getChildAt(i), id);
            if (list != null) {
                return list;
            }
        }
        // Returns null when no shown view has the id, so a caller's cast or click fails there.
        return null;
    }
}
