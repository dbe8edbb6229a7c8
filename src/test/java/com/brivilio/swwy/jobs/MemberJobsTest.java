/*
 * Drives the membership, service audit, pay-for-others, statistics and bill screens against the
 * backend, logging in as a different kind of account from test to test. Each test builds an
 * activity, waits with await for text or a view state, and then checks both the screen and what
 * the backend holds. Request parameters are read with received, and stored rows are read with
 * table and row. Moving between screens goes through helpers from Screens. popup and list reach
 * into the latest PopupWindow and into the PullToRefreshListView wrappers. MONTH ties the
 * statistics and bill checks to the month in which the tests run.
 */
package com.brivilio.swwy.jobs;

import static com.brivilio.swwy.jobs.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.AddServicNoActivity;
import com.brivilio.swwy.activity.BillDetailActivity;
import com.brivilio.swwy.activity.BillListActivity;
import com.brivilio.swwy.activity.EmployeeOnDemandActivity;
import com.brivilio.swwy.activity.EmployeePaidActivity;
import com.brivilio.swwy.activity.EmployeePaidOptActivity;
import com.brivilio.swwy.activity.FindJigouActivity;
import com.brivilio.swwy.activity.JigouServiceInfoActivity;
import com.brivilio.swwy.activity.MemberAmountActivity;
import com.brivilio.swwy.activity.MemberInfoActivity;
import com.brivilio.swwy.activity.MemberInfoQiyeActivity;
import com.brivilio.swwy.activity.MemberManagerActivity;
import com.brivilio.swwy.activity.MemberManagerCompanyActivity;
import com.brivilio.swwy.activity.MemberServiceInfoActivity;
import com.brivilio.swwy.activity.SalesActivity;
import com.brivilio.swwy.activity.StatisticsActivity;
import com.brivilio.swwy.entity.EmployeePaidItemEntity;
import com.brivilio.swwy.entity.MemberInfoQiyeEntity;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.Backend;

/**
 * 机构会员、会员服务、代付、统计和账单（J40–J46）
 */
public class MemberJobsTest extends BackendTest {

    /**
     * Paths under which the backend records the member and statistics requests.
     */
    private static final String MEMBER = "android/member.php";
    private static final String STATS = "android/stats.php";
    /**
     * The current month in yyyy-MM form, computed once when the class loads. The statistics and
     * bill pages are expected to request this month first.
     */
    private static final String MONTH = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());

    // J40 机构：会员列表 → 会员详情（已报服务）
    @Test
    public void agencyManagesMembers() throws Exception {
        loggedInAs("301", "4", "华医培训中心");
        final Activity manager = Robolectric.buildActivity(MemberManagerActivity.class).setup().get();
        await(() -> texts(manager).contains("张三"));
        // The member list request carries the logged-in agency id 301 as userId.
        assertEquals("301", backend.received(MEMBER, "getPersonalMember").get("userId"));

        clickRow(list(manager, R.id.listView), "张三");
        final Activity info = next(manager, MemberInfoActivity.class);
        await(() -> texts(info).contains("基础会员"));
        // Opening the row for 张三 must request memberInfo for uid 101.
        assertEquals("101", backend.received(MEMBER, "memberInfo").get("uid"));
        assertTrue(texts(info).contains("已通过"));
    }

    // J41 机构：会员服务详情里的学习记录
    @Test
    public void agencyViewsStudyRecord() throws Exception {
        loggedInAs("301", "4", "华医培训中心");
        final Activity info = Robolectric.buildActivity(MemberInfoActivity.class, new Intent().putExtra("uid", "101")).setup().get();
        await(() -> texts(info).contains("基础会员"));

        clickRow((ListView) info.findViewById(R.id.listView), "基础会员");
        final Activity detail = next(info, MemberServiceInfoActivity.class);
        await(() -> detail.findViewById(R.id.listView) != null); // 学习记录页在服务详情返回后才加上
        // The list is looked up only after the await, once the view exists.
        final ListView records = list(detail, R.id.listView);
        await(() -> records.getCount() - records.getHeaderViewsCount() == 2); // 学习记录的行没有文字（原适配器只出空行）
        // The task request is sent for membership 851, the service clicked on the info page.
        assertEquals("851", backend.received(MEMBER, "task").get("id"));
        // The audit box stays hidden for this service, so neither pass nor reject is offered.
        assertEquals(View.GONE, detail.findViewById(R.id.auditBox).getVisibility());
    }

    // J41 机构：审核通过会员的服务申请
    @Test
    public void agencyPassesApplication() throws Exception {
        loggedInAs("301", "4", "华医培训中心");
        final Activity detail = Robolectric.buildActivity(MemberServiceInfoActivity.class, new Intent().putExtra("memberId", "854")).setup().get();
        // Membership 854 is under review, so the audit box appears once the detail has loaded.
        await(() -> detail.findViewById(R.id.auditBox).getVisibility() == View.VISIBLE);
        assertTrue(texts(detail).contains("审核中"));

        detail.findViewById(R.id.passBtn).performClick();
        // Pass opens a confirm popup, and only confirming it sends the audit.
        popup(R.id.confirmBtn).performClick();
        await(() -> detail.findViewById(R.id.auditBox).getVisibility() == View.GONE);
        assertTrue(texts(detail).contains("已通过"));
        assertEquals("pass", backend.received(MEMBER, "audit").get("audit"));
        // After a pass, the stored membership row must have audit set to 1.
        assertEquals("1", row("memberships", "854").get("audit"));
    }

    // J41 检查：服务详情没能载入时点标签，停在第一页
    @Test
    public void tabWithoutDetail() throws Exception {
        loggedInAs("301", "4", "华医培训中心");
        final Activity detail = Robolectric.buildActivity(MemberServiceInfoActivity.class, new Intent().putExtra("memberId", "999")).setup().get();
        // Waits until the latest dialog has closed, meaning loading is over, before the second tab
        // is clicked.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        detail.findViewById(R.id.rb2).performClick();
        // With no detail loaded, the tab switch must be refused, and rb1 stays checked.
        assertTrue(((RadioButton) detail.findViewById(R.id.rb1)).isChecked());
    }

    // J41 检查：拒绝时不填理由不提交
    @Test
    public void refuseNeedsReason() throws Exception {
        loggedInAs("301", "4", "华医培训中心");
        final Activity detail = Robolectric.buildActivity(MemberServiceInfoActivity.class, new Intent().putExtra("memberId", "854")).setup().get();
        await(() -> detail.findViewById(R.id.auditBox).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.rejectBtn).performClick();
        // Confirming with an empty reason must only show the length notice. Nothing is sent, so
        // received returns null.
        popup(R.id.confirmBtn).performClick();
        await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(detail.getString(R.string.notice_reject_reason_is_between_5_and_1000), ShadowToast.getTextOfLatestToast());
        assertNull(backend.received(MEMBER, "audit"));

        // 点框外关掉，改为通过：发出的是通过
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // Dismissing the reject popup directly must not keep the reject choice, so the later
        // confirm sends pass.
        detail.findViewById(R.id.passBtn).performClick();
        popup(R.id.confirmBtn).performClick();
        await(() -> backend.received(MEMBER, "audit") != null);
        assertEquals("pass", backend.received(MEMBER, "audit").get("audit"));
    }

    // J42 我加入的机构 → 机构详情（已报项目、机构简介里的服务）
    @Test
    public void personalViewsMyAgencies() throws Exception {
        loggedInAs("101", "1", "张三");
        final Activity mine = Robolectric.buildActivity(MemberManagerCompanyActivity.class).setup().get();
        await(() -> texts(mine).contains("康复医学培训学院"));

        clickRow(list(mine, R.id.listView), "华医培训中心");
        final Activity agency = next(mine, MemberInfoQiyeActivity.class);
        await(() -> texts(agency).contains("已报项目(2)"));
        assertEquals("301", backend.received(MEMBER, "detail").get("agencyId"));
        assertTrue(texts(agency).contains("基础会员") && texts(agency).contains("高级会员"));
    }

    // J42 机构详情的回复未到就离开（切到别的应用），回来后照样填好
    @Test
    public void agencyPageLeftBeforeReply() throws Exception {
        loggedInAs("101", "1", "张三");
        ActivityController<MemberInfoQiyeActivity> controller =
                Robolectric.buildActivity(MemberInfoQiyeActivity.class, new Intent().putExtra("agencyId", "301"));
        // Runs setup, pause and stop while this thread holds the lock on backend. Any backend code
        // that synchronizes on the same object therefore waits until the activity has stopped.
        synchronized (backend) {
            controller.setup().pause().stop();
        }
        // Brings the same activity instance back through restart, start and resume, and the page
        // must still fill in.
        final Activity agency = controller.restart().start().resume().get();
        await(() -> texts(agency).contains("已报项目(2)"));
        assertTrue(texts(agency).contains("基础会员"));
    }

    // J43 找机构 → 机构服务 → 申请开通，回到服务页显示审核中
    @Test
    public void companyAppliesForService() throws Exception {
        loggedInAs("201", "5", "康健医药有限公司");
        final Activity find = Robolectric.buildActivity(FindJigouActivity.class).setup().get();
        ((EditText) find.findViewById(R.id.searchET)).setText("康复");
        // The search must send keyword 康复, and the results must include the matching agency and
        // exclude 华医培训中心.
        find.findViewById(R.id.searchBtn).performClick();
        await(() -> texts(find).contains("康复医学培训学院") && !texts(find).contains("华医培训中心"));
        assertEquals("康复", backend.received(MEMBER, "search").get("keyword"));

        clickRow(list(find, R.id.listView), "康复医学培训学院");
        final Activity service = next(find, JigouServiceInfoActivity.class);
        await(() -> texts(service).contains("标准会员"));
        service.findViewById(R.id.headBox).performClick();
        service.findViewById(R.id.applyBtn).performClick();

        final Activity apply = next(service, AddServicNoActivity.class);
        ((EditText) apply.findViewById(R.id.addMemberET)).setText("5");
        // Submitting a staff count of 5 must finish the apply page and record a sureApply request.
        apply.findViewById(R.id.submitBtn).performClick();
        await(apply::isFinishing);
        Map<String, String> sent = backend.received(MEMBER, "sureApply");
        // Joins three parameters into one string so that a single assert checks grade 13, staff 5
        // and year 1 together.
        assertEquals("13 5 1", sent.get("gradeId") + " " + sent.get("staff") + " " + sent.get("year"));
        // The service page that is still open must switch to under review without being reopened.
        await(() -> texts(service).contains("审核中"));
    }

    // J43 检查：企业申请不填开通人数
    @Test
    public void applyNeedsStaffCount() throws Exception {
        loggedInAs("201", "5", "康健医药有限公司");
        // Builds the grade entity directly, with gradeId 13 and money 800, instead of reaching it
        // from the service page.
        MemberInfoQiyeEntity.ServiceEntity grade = new MemberInfoQiyeEntity.ServiceEntity();
        grade.gradeId = "13";
        grade.money = "800";
        Intent intent = new Intent().putExtra("entity", grade).putExtra("type", AddServicNoActivity.TYPE_NEW_MEMBER);
        Activity apply = Robolectric.buildActivity(AddServicNoActivity.class, intent).setup().get();
        // The staff count is left empty, so submitting must show the prompt and send no sureApply.
        apply.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入开通人数", ShadowToast.getTextOfLatestToast());
        assertNull(backend.received(MEMBER, "sureApply"));
    }

    // J44 单位处理员工代付申请：按人数排序，付款交给支付宝（替身取消，仍未付），再拒绝
    @Test
    public void companyHandlesPayRequest() throws Exception {
        loggedInAs("201", "5", "康健医药有限公司");
        final Activity paid = Robolectric.buildActivity(EmployeePaidActivity.class).setup().get();
        await(() -> texts(paid).contains("静脉采血标准操作"));
        // isShown requires the sort button and all of its ancestors to be visible.
        assertTrue(paid.findViewById(R.id.right_btn).isShown());
        paid.findViewById(R.id.right_btn).performClick();
        popup(R.id.sort_by_count_text).performClick();
        // Sorting by count must fetch the list again with sort set to totalApply.
        await(() -> "totalApply".equals(backend.received("android/payForOther.php", "list").get("sort")));

        clickRow(list(paid, R.id.employee_lv), "冠心病的介入治疗");
        final Activity opt = next(paid, EmployeePaidOptActivity.class);
        await(() -> texts(opt).contains("学习 PCI"));
        opt.findViewById(R.id.paidBtn).performClick();
        // Payment ends in the cancelled toast, and the first orders row must still have status 0.
        await(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", backend.table("orders").get(0).get("status"));

        opt.findViewById(R.id.rejectBtn).performClick();
        ((EditText) popup(R.id.rejectInfoET)).setText("与岗位无关的课程");
        // A reason of at least 5 characters passes the check, reveals rejuectLabel and is stored
        // on pay request 951.
        popup(R.id.confirmBtn).performClick();
        await(() -> opt.findViewById(R.id.rejuectLabel).getVisibility() == View.VISIBLE);
        assertEquals("与岗位无关的课程", row("payRequests", "951").get("reason"));
    }

    // J44 检查：拒绝理由少于 5 个字
    @Test
    public void refuseReasonLength() throws Exception {
        loggedInAs("201", "5", "康健医药有限公司");
        EmployeePaidItemEntity item = new EmployeePaidItemEntity();
        // Only id 951 is set, which is enough to open the page and try a reject.
        item.setId("951");
        Activity opt = Robolectric.buildActivity(EmployeePaidOptActivity.class, new Intent().putExtra("entity", item)).setup().get();
        opt.findViewById(R.id.rejectBtn).performClick();
        ((EditText) popup(R.id.rejectInfoET)).setText("不批");
        // The two-character reason 不批 is below the 5-character minimum, so the notice shows and no
        // refuse request is sent.
        popup(R.id.confirmBtn).performClick();
        assertEquals(opt.getString(R.string.notice_reject_reason_is_between_5_and_1000), ShadowToast.getTextOfLatestToast());
        assertNull(backend.received("android/payForOther.php", "refuse"));
    }

    // J45 机构统计：会员数 → 明细；点圆圈换到销售量 → 明细
    @Test
    public void agencyViewsStatistics() throws Exception {
        loggedInAs("301", "4", "华医培训中心");
        final Activity stats = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        // The agency's statistics open on a member count of 21 for the current month.
        await(() -> "21".equals(text(stats, R.id.sum_tv)));
        assertEquals(MONTH, backend.received(STATS, "member").get("month"));
        stats.findViewById(R.id.info_tv).performClick();
        final Activity members = next(stats, MemberAmountActivity.class);
        await(() -> texts(members).contains("康健医药有限公司"));

        // Each circle click moves to the next figure, and the loop waits for that figure's sum
        // before clicking again. After the loop the page is on the sales count of 8, so info_tv
        // opens SalesActivity.
        for (final String sum : new String[]{"3", "3040", "300", "8"}) { // 服务数、收入、支出、销售量
            stats.findViewById(R.id.circle_layout).performClick();
            await(() -> sum.equals(text(stats, R.id.sum_tv)));
        }
        stats.findViewById(R.id.info_tv).performClick();
        final Activity sales = next(stats, SalesActivity.class);
        await(() -> texts(sales).contains("生物安全柜使用规范"));
        assertEquals(MONTH, backend.received(STATS, "sellLog").get("month"));
    }

    // J45 员工统计：点圆圈换到总点播量 → 点播量详情
    @Test
    public void employeeViewsClicks() throws Exception {
        loggedInAs("102", "3", "李四");
        final Activity stats = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        // Employee statistics start at 3. Two clicks step through 4 and then 7, ending on the
        // click count, so info_tv opens the click detail.
        await(() -> "3".equals(text(stats, R.id.sum_tv)));
        for (final String sum : new String[]{"4", "7"}) { // 学习课程数量、总点播量
            stats.findViewById(R.id.circle_layout).performClick();
            await(() -> sum.equals(text(stats, R.id.sum_tv)));
        }
        stats.findViewById(R.id.info_tv).performClick();
        final Activity clicks = next(stats, EmployeeOnDemandActivity.class);
        await(() -> texts(clicks).contains("心电图基础判读"));
        assertTrue(texts(clicks).contains("点播量详情"));
        assertEquals(MONTH, backend.received(STATS, "staffClickLog").get("month"));
    }

    // J46 账单：本月全部账单和合计，只看支出 → 账单详情
    @Test
    public void agencyViewsBills() throws Exception {
        loggedInAs("301", "4", "华医培训中心");
        final Activity bills = Robolectric.buildActivity(BillListActivity.class).setup().get();
        await(() -> texts(bills).contains("平台服务费") && texts(bills).contains("+2740"));
        assertEquals(MONTH, backend.received(STATS, "bill").get("month"));
        ((Spinner) bills.findViewById(R.id.type_spinner)).setSelection(2); // 只看支出
        // Filtering to expenses must keep 视频支出 and drop income rows such as 高级会员服务.
        await(() -> texts(bills).contains("视频支出") && !texts(bills).contains("高级会员服务"));
        assertEquals("payOut", backend.received(STATS, "bill").get("status"));

        clickRow(list(bills, R.id.bill_lv), "平台服务费");
        final Activity detail = next(bills, BillDetailActivity.class);
        await(() -> texts(detail).contains("华医培训中心"));
        // The row for 平台服务费 must open the detail for order SW1003.
        assertEquals("SW1003", backend.received(STATS, "billDetail").get("orderId"));
    }

    // J46 账单：换到上个月，标题的合计也换成上个月的
    @Test
    public void billTotalFollowsMonth() throws Exception {
        loggedInAs("301", "4", "华医培训中心");
        final Activity bills = Robolectric.buildActivity(BillListActivity.class).setup().get();
        await(() -> texts(bills).contains("全部：+2740"));
        // last_tv steps back one month, and that month's total is +0.
        bills.findViewById(R.id.last_tv).performClick();
        await(() -> texts(bills).contains("全部：+0"));
        // The month sent with the payOut request must equal the date shown on the page.
        assertEquals(text(bills, R.id.date_tv), backend.received(STATS, "payOut").get("month"));
    }

    /** 等到条件成立，到时仍不成立则失败 */
    private void await(Callable<Boolean> condition) throws Exception {
        // Checks the condition again after waitFor, so a condition still false when the wait ends
        // fails as an assertion.
        waitFor(condition);
        assertTrue(condition.call());
    }

    private Backend.Obj row(String table, String id) {
        // Scans a backend table in order for the row whose id field equals id. If no row matches,
        // it throws an AssertionError naming the table and id, so callers never get null.
        for (Backend.Obj r : backend.table(table)) {
            if (id.equals(r.get("id"))) {
                return r;
            }
        }
        throw new AssertionError(table + " 没有 " + id);
    }

    /** 最近弹出的 PopupWindow 里的控件 */
    private static View popup(int id) {
        // Looks the id up in the content of the latest popup. It returns null if that popup has no
        // view with this id.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static ListView list(Activity activity, int id) {
        // Unwraps the pull-to-refresh widget, so callers get the inner ListView for row clicks and
        // counts.
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }
}
