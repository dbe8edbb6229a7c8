/*
 * Exercises the doctor home page, the evaluation screen, the hospital, department, enterprise and
 * laboratory home pages, and the doctor card, using Robolectric against the backend provided by
 * BackendTest. Each test builds an activity from an intent carrying an id, waits until the
 * expected text is on screen, and then checks both the views and the parameters the backend
 * recorded for each request. Started activities are never launched automatically: next takes the
 * queued intent and checks its target, and the test builds that target by hand. The helpers texts,
 * find and clickText locate and click views by their displayed text. popup and next read the
 * latest state of the Robolectric application shadow, so each call sees only the newest popup or
 * the next unread intent.
 */
package com.brivilio.swwy.jobs;

import static com.brivilio.swwy.jobs.Screens.settled;
import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.BigImageActivity;
import com.brivilio.swwy.activity.ConsultDetailActivity;
import com.brivilio.swwy.activity.DialogCodeActivity;
import com.brivilio.swwy.activity.EvaluationActivity;
import com.brivilio.swwy.activity.HomePageActivity;
import com.brivilio.swwy.activity.HomePageDepartActivity;
import com.brivilio.swwy.activity.HomePageEnterPriceActivity;
import com.brivilio.swwy.activity.HomePageHospitalActivity;
import com.brivilio.swwy.activity.HomePageLaboratoryActivity;
import com.brivilio.swwy.activity.PersonCardActivity;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * 医生主页、机构主页、医生名片（J16 J17 J18）
 */
public class HomePageJobsTest extends BackendTest {

    // J16 医生主页：资料、病例中心、空间、交流、评价各页；点荣誉图看大图并保存；评论一个病例
    @Test
    public void doctorHomePage() throws Exception {
        // Logs in before opening the page because the comment posted later is expected to come
        // back prefixed with this user's name.
        loggedInAs("101", "1", "张三");
        final Activity home = doctorHome();
        String shown = texts(home);
        assertThat(shown, containsString("从事心内科临床工作二十年。"));
        assertThat(shown, containsString("患者男，58岁，胸痛2小时入院，急诊PCI开通前降支。"));
        assertThat(shown, containsString("心电图基础判读"));
        assertThat(shown, containsString("刘主任，术后多久可以运动？"));
        assertThat(shown, containsString("医术精湛，态度和蔼。"));
        // The page id 401 from the intent must reach both list requests, under the parameter names
        // doctorUid and checkUid.
        assertEquals("401", backend.received("android/doctorApi.php", "videoCenter").get("doctorUid"));
        assertEquals("401", backend.received("android/doctorEvaluate.php", "list").get("checkUid"));

        AdapterView<?> honours = (AdapterView<?>) home.findViewById(R.id.honor_gallery);
        // performItemClick runs the gallery's item-click listener, which a plain click on the
        // child view would not trigger.
        honours.performItemClick(honours.getChildAt(0), 0, 0);
        // next takes the intent off the queue, so each started activity can be checked only once
        // and only in start order.
        Intent big = next(BigImageActivity.class);
        assertEquals("http://www.media.example/i/h401.jpg", big.getStringExtra("url"));
        Activity image = Robolectric.buildActivity(BigImageActivity.class, big).setup().get();
        image.findViewById(R.id.collect_button).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertThat(ShadowToast.getTextOfLatestToast(), containsString("保存图片至："));

        // Counts cases only after Screens.settled reports the decor view, so the count compared
        // after reopening is not taken while loading.
        waitFor(() -> settled(home.getWindow().getDecorView()));
        int cases = caseCount(home);
        // Clicking the case title opens the comment popup, and the next two lines read its edit
        // field and send button from the latest popup window.
        clickText(home, "急性心梗介入一例");
        ((EditText) popup().findViewById(R.id.et_cotent)).setText("术后一周复查心电图。");
        popup().findViewById(R.id.btn_SendCommonts).performClick();
        waitFor(() -> texts(home).contains("术后一周复查心电图。"));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The comment request must carry toEid 75, the entry behind the clicked case.
        assertEquals("75", backend.received("android/comment.php", "add").get("toEid"));
        assertThat(texts(home), containsString("术后一周复查心电图。"));

        // 再打开：病例还是原来那些，评论记在该病例下
        final Activity again = doctorHome();
        waitFor(() -> settled(again.getWindow().getDecorView()));
        // An equal count shows that the comment did not add a row to the case list. The
        // name-prefixed text shows that the comment is stored under the case.
        assertEquals(cases, caseCount(again));
        assertThat(texts(again), containsString("张三：术后一周复查心电图。"));
    }

    // J16 认证标记：周强的医院已认证、科室未认证
    @Test
    public void doctorBadgesFollowTheirVerification() throws Exception {
        final Activity home = Robolectric.buildActivity(HomePageActivity.class,
                new Intent().putExtra("dovtor_uid", "403")).setup().get();
        // Waiting for the name means the profile reply has been applied before the badge
        // visibilities are read.
        waitFor(() -> "周强".equals(((TextView) home.findViewById(R.id.doctor_name)).getText().toString()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.hospital_auth).getVisibility());
        // Only requires the badge to be not VISIBLE, so either GONE or INVISIBLE passes.
        assertTrue(home.findViewById(R.id.keshi_auth).getVisibility() != View.VISIBLE);
    }

    private int caseCount(Activity home) {
        // Unwraps the pull-to-refresh widget to its inner AdapterView and returns that view's item
        // count.
        return ((AdapterView<?>) ((PullToRefreshBase<?>) home.findViewById(R.id.case_center_lv)).getRefreshableView()).getCount();
    }

    // J16 评价医生：评价页打四星、写内容、提交，评价列表里出现这条
    @Test
    public void evaluateDoctor() throws Exception {
        loggedInAs("101", "1", "张三");
        final Activity home = doctorHome();
        home.findViewById(R.id.evalution_btn).performClick();
        // The evaluation activity is built from the intent that evalution_btn queued. Its right_tv
        // submits, and the test waits for finishing before it reads the request.
        Activity evaluate = Robolectric.buildActivity(EvaluationActivity.class, next(EvaluationActivity.class)).setup().get();
        evaluate.findViewById(R.id.star4).performClick();
        ((EditText) evaluate.findViewById(R.id.edit)).setText("手术很成功，感谢刘主任。");
        evaluate.findViewById(R.id.right_tv).performClick();
        waitFor(evaluate::isFinishing);
        assertTrue(evaluate.isFinishing());
        // Choosing star4 must send score 4, and toUid must carry the evaluated doctor 401.
        assertEquals("4", backend.received("android/doctorEvaluate.php", "add").get("score"));
        assertEquals("401", backend.received("android/doctorEvaluate.php", "add").get("toUid"));
        // The new evaluation must show on the home page that is still open, so that page's list
        // refreshes without being reopened.
        waitFor(() -> texts(home).contains("手术很成功，感谢刘主任。"));
        assertThat(texts(home), containsString("手术很成功，感谢刘主任。"));
    }

    // J16 评价内容最多 500 字：字数随输入显示，超出的字被删掉
    @Test
    public void evaluationLengthLimit() {
        Activity evaluate = Robolectric.buildActivity(EvaluationActivity.class,
                new Intent().putExtra("dovtor_uid", "401")).setup().get();
        EditText edit = (EditText) evaluate.findViewById(R.id.edit);
        edit.setText("好医生");
        // The counter shows the typed length over the 500 limit, so three characters show as
        // 3/500.
        assertEquals("3/500", ((TextView) evaluate.findViewById(R.id.tv)).getText().toString());
        // Fills a fresh char array's 500 NUL characters with the same character, giving a string
        // of exactly 500 characters.
        edit.setText(new String(new char[500]).replace('\0', '好'));
        edit.setSelection(500);
        // A 501st character inserted at the end must be dropped, which leaves the length at 500.
        edit.getText().insert(500, "！");
        assertEquals(500, edit.getText().length());
    }

    // J17 医院主页：简介、专家、科室、动态；专家、科室、动态各进下一页；二维码长按保存
    @Test
    public void hospitalHomePage() throws Exception {
        final Activity hospital = Robolectric.buildActivity(HomePageHospitalActivity.class,
                new Intent().putExtra("check_uid", "202")).setup().get();
        // Waits for text from all four sections, which come from more than one request
        // (officeIndex and doctorList among them). Waiting for only one section could pass before
        // the others have loaded.
        waitFor(() -> texts(hospital).contains("仁和医院开通胸痛中心") && texts(hospital).contains("综合性三级甲等医院。")
                && texts(hospital).contains("心内科") && texts(hospital).contains("刘明"));
        assertThat(texts(hospital), containsString("心内科"));
        assertEquals("202", backend.received("android/officeApi.php", "officeIndex").get("checkUid"));
        assertEquals("202", backend.received("android/officeApi.php", "doctorList").get("checkUid"));
        clickText(hospital, "刘明");
        // An expert row opens a doctor home keyed by dovtor_uid. A department row opens a
        // department home keyed by check_uid, which is 205 for 骨科. A news row opens the consult
        // detail.
        assertEquals("401", next(HomePageActivity.class).getStringExtra("dovtor_uid"));
        clickText(hospital, "骨科");
        assertEquals("205", next(HomePageDepartActivity.class).getStringExtra("check_uid"));
        clickText(hospital, "仁和医院开通胸痛中心");
        next(ConsultDetailActivity.class);

        // On this page right_tv opens the QR dialog, passing the code image URL for uid 202.
        hospital.findViewById(R.id.right_tv).performClick();
        Intent qr = next(DialogCodeActivity.class);
        assertEquals("http://www.media.example/qr/u202.png", qr.getStringExtra("code_url"));
        Activity dialog = Robolectric.buildActivity(DialogCodeActivity.class, qr).setup().get();
        // The long press must reveal the bottom bar that holds the save option.
        longPress(dialog.findViewById(R.id.main_pager));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bottom).getVisibility());
        dialog.findViewById(R.id.save_to_phone).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存图片成功!", ShadowToast.getTextOfLatestToast());
    }

    // J17 科室、企业、实验室主页：名称和简介
    @Test
    public void otherOrganisationHomePages() throws Exception {
        // The three organisation pages go through the same flow and differ only in activity class,
        // id and introduction text.
        check(HomePageDepartActivity.class, "203", "心内科现有医生30名。");
        check(HomePageEnterPriceActivity.class, "201", "专注心血管药物的医药企业。");
        check(HomePageLaboratoryActivity.class, "204", "第三方医学检验机构。");
    }

    // J18 医生名片：主页右上角进名片；长按存通讯录、存名片图片，打电话，分享
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doctorCard() throws Exception {
        Activity home = doctorHome();
        home.findViewById(R.id.right_tv).performClick();
        Activity card = Robolectric.buildActivity(PersonCardActivity.class, next(PersonCardActivity.class)).setup().get();
        assertThat(texts(card), containsString("仁和医院"));
        assertEquals("13900000401", ((TextView) card.findViewById(R.id.menu_phone)).getText().toString());

        // The long press opens a popup, and "save to contacts" must start an ACTION_INSERT intent
        // that carries the doctor's name.
        longPress(card.findViewById(R.id.main_panel));
        popup().findViewById(R.id.save_to_contact_tv).performClick();
        // Peeking leaves the intent queued, so the next line can still take it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent contact = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, contact.getAction());
        assertEquals("刘明", contact.getStringExtra("name"));
        // Marks storage as mounted before saving the card image. The success toast is checked
        // right after the click, with no wait.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        longPress(card.findViewById(R.id.main_panel));
        popup().findViewById(R.id.save_to_phone).performClick();
        assertEquals("保存名片成功！", ShadowToast.getTextOfLatestToast());

        card.findViewById(R.id.menu_phone).performClick();
        // Clicking the phone field must start an intent whose data is tel: followed by the
        // displayed number.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13900000401", call.getDataString());

        card.findViewById(R.id.share_iv).performClick();
        popup().findViewById(R.id.weixin_share_linear).performClick();
        // Choosing WeChat share is expected to show the not-installed notice.
        assertEquals(card.getString(R.string.notice_weixin_not_install), ShadowToast.getTextOfLatestToast());
    }

    // J18 没有头像的医生也能存通讯录
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doctorWithoutAvatarSavedToContacts() throws Exception {
        final Activity home = Robolectric.buildActivity(HomePageActivity.class,
                new Intent().putExtra("dovtor_uid", "402")).setup().get();
        // Doctor 402 has no avatar. Waiting for the name ensures the profile has loaded before the
        // card is opened from it.
        waitFor(() -> "陈静".equals(((TextView) home.findViewById(R.id.doctor_name)).getText().toString()));
        home.findViewById(R.id.right_tv).performClick();
        Activity card = Robolectric.buildActivity(PersonCardActivity.class, next(PersonCardActivity.class)).setup().get();
        longPress(card.findViewById(R.id.main_panel));
        popup().findViewById(R.id.save_to_contact_tv).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("陈静", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("name"));
    }

    /** 打开刘明医生的主页，等资料和各页列表都到 */
    private Activity doctorHome() throws Exception {
        final Activity home = Robolectric.buildActivity(HomePageActivity.class,
                new Intent().putExtra("dovtor_uid", "401")).setup().get();
        // Waits for one text from each of the case, evaluation and profile sections, so callers
        // always start from a fully loaded page.
        waitFor(() -> texts(home).contains("急性心梗介入一例") && texts(home).contains("医术精湛，态度和蔼。")
                && texts(home).contains("冠心病介入治疗"));
        assertEquals("刘明", ((TextView) home.findViewById(R.id.doctor_name)).getText().toString());
        assertEquals("401", backend.received("android/doctorApi.php", "doctorIndex").get("doctorUid"));
        return home;
    }

    /**
     * Opens an organisation page by check_uid, waits for its introduction, and checks that the
     * index request carried the same id.
     */
    private void check(Class<? extends Activity> page, String uid, String introduction) throws Exception {
        final Activity org = Robolectric.buildActivity(page, new Intent().putExtra("check_uid", uid)).setup().get();
        waitFor(() -> texts(org).contains(introduction));
        assertThat(texts(org), containsString(introduction));
        assertEquals(uid, backend.received("android/officeApi.php", "officeIndex").get("checkUid"));
    }

    private void longPress(View view) {
        // Sends DOWN, advances the main looper by one second so the long-press timeout can fire,
        // then sends UP stamped 1000 ms after the down. Both events are at (10, 10) in view
        // coordinates.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private View popup() {
        // Returns the content of the most recently shown PopupWindow, so it must be called after
        // the click that opens the popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private Intent next(Class<?> expected) {
        // Takes the next started intent and fails unless its component class is the expected one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** 点屏幕上显示 text 的那一项（列表项或可点的控件） */
    private void clickText(Activity activity, String text) {
        // Finds the first TextView whose full text equals text.
        View view = find(activity.getWindow().getDecorView(), text);
        // Walks up from the matched view. The first ancestor whose parent is an AdapterView is
        // treated as the row and item-clicked with its position and id.
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // When there is no list ancestor, the text view itself is clicked, so it must carry the
        // click listener.
        view.performClick();
    }

    private View find(View view, String text) {
        // Searches depth-first in child order and matches the whole text exactly. The first match
        // wins, and null means no view shows that text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 窗口中的文字，一行一个（ViewPager 的各页都在） */
    private String texts(Activity activity) {
        // Joins all the text in the window so that tests can use a substring check.
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            // Every TextView contributes, visible or not, and each is followed by a newline. A
            // contains check can therefore match within one view but not across two.
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
