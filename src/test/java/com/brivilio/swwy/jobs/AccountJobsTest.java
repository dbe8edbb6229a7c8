/*
 * Drives the account screens (password login, QQ login, SMS password reset, personal and
 * organisation registration, logout) through Robolectric by clicking real views and filling real
 * fields. Each test checks toasts, the App's login state and the parameters that `backend`
 * recorded for each request. The tests treat a null from `backend.received` as "this request was
 * never sent". Screens are chained with `next`, which builds whichever activity the previous
 * screen started from its pending intent, so it must follow the click that starts it. The `pick`
 * helper relies on the `confirmed` field across calls, and `smsCode` walks the captcha dialog to
 * obtain the code the backend issued for a phone.
 */
package com.brivilio.swwy.jobs;

import static com.brivilio.swwy.jobs.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.FindPwdByPhoneActivity;
import com.brivilio.swwy.activity.LoginActivity;
import com.brivilio.swwy.activity.MineActivity;
import com.brivilio.swwy.activity.SWWYMainActivity;
import com.brivilio.swwy.activity.info.PersonalInfoActivity;
import com.brivilio.swwy.activity.register.SelectRegisterActivity;
import com.brivilio.swwy.entity.RegisterEntity;
import com.brivilio.swwy.widget.NormalEditView;
import com.brivilio.swwy.widget.dialogs.CaptchaDialog;
import com.brivilio.swwy.widget.dialogs.ListDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * 账号：登录、QQ 登录、短信找回密码、个人注册、机构注册、退出登录（J01 J02 J03 J04 J05 J27）
 */
public class AccountJobsTest extends BackendTest {

    /**
     * The ListDialog that `pick` confirmed last; `ShadowDialog.getLatestDialog` keeps returning it
     * until a new dialog opens, so `pick` waits for a dialog different from this one instead of
     * clicking the same one twice. JUnit builds a new test instance per test, so it starts null in
     * each test.
     */
    private Dialog confirmed;

    @Before
    public void loggedOut() {
        // Every test begins from a logged-out App, whatever an earlier test left behind.
        App.getInstance().logout();
    }

    @Test
    public void logInWithAccountAndPassword() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // A one-element array, because the anonymous receiver can only capture an effectively
        // final local yet must record that the broadcast arrived.
        final boolean[] broadcast = {false};
        // Registered before logging in, so the LOGIN_SUCCESS broadcast sent on success is caught.
        LocalBroadcastManager.getInstance(login).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast[0] = true;
            }
        }, new IntentFilter("local.LOGIN_SUCCESS"));

        // A wrong password must only toast and leave the login screen open; the correct one
        // follows on the same screen.
        logIn(login, "zhangsan", "654321");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        logIn(login, "zhangsan", "123456");
        assertTrue(login.isFinishing());
        assertTrue(broadcast[0]);
        // A successful login stores the account's uid and user type in the App.
        assertEquals("101", App.getInstance().getUid());
        assertEquals("1", App.getInstance().getUserInfo().getType());
        // An empty action picks the last request to login.php; it must carry device "3".
        assertEquals("3", backend.received("apps/login.php", "").get("device"));
    }

    @Test
    public void logInAsksForTheAccount() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Both fields are empty, so the click must stop at the account check before any request.
        login.findViewById(R.id.login_btn).performClick();

        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertNull(backend.received("apps/login.php", ""));
    }

    @Test
    public void qqLogInIsRefusedByTheTencentStandIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.qq_login_ll).performClick();
        // Runs the tasks queued on the main looper so the login error callback has logged before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // 登录回调 onError 只记日志，页面不变
        assertTrue(ShadowLog.getLogsForTag("swwy").stream().anyMatch(l -> l.msg.equals("errorMessage: QQ login unavailable")));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(App.getInstance().isLoggedIn());
        // A failed QQ login never reaches the third-party login request.
        assertNull(backend.received("apps/AppthirdLogin.php", ""));
    }

    @Test
    public void resetPasswordBySms() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.forget_pwd_tv).performClick();
        // The forgot-password link opens the phone reset screen, built here from its intent.
        Activity find = next(login);

        type(find, R.id.phone_binded_item, "13800000001");
        String code = smsCode(find, "13800000001");
        type(find, R.id.phone_code_item, code);
        type(find, R.id.new_pwd_item, "654321");
        find.findViewById(R.id.positive_btn).performClick();
        // The screen finishes only once the backend accepts the new password.
        waitFor(find::isFinishing);

        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("sendCode", backend.received("apps/mobileSms.php", "sendCode").get("action"));
        // Logging in again with the new password proves the reset reached the backend.
        logIn(start(LoginActivity.class), "zhangsan", "654321");
        assertEquals("101", App.getInstance().getUid());
    }

    @Test
    public void resetPasswordChecksItsLength() throws Exception {
        // Started directly, with no login screen before it, since only its length check is under
        // test.
        Activity find = start(FindPwdByPhoneActivity.class);
        type(find, R.id.phone_binded_item, "13800000001");
        type(find, R.id.phone_code_item, "123456");
        // Five characters, one below the 6–18 range, so the update request must not be sent.
        type(find, R.id.new_pwd_item, "12345");
        find.findViewById(R.id.positive_btn).performClick();

        assertEquals("密码长度为6-18位", ShadowToast.getTextOfLatestToast());
        assertNull(backend.received("android/userCenter.php", "updatePwd"));
    }

    @Test
    public void registerPersonalAccount() throws Exception {
        // The personal path runs login → register type → personal type → unit details → profile →
        // phone and password, each screen built with `next` from the one before.
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.register_tv).performClick();
        Activity select = next(login);
        select.findViewById(R.id.register_person).performClick();
        Activity personal = next(select);
        // Leaves the default choice on the personal type screen.
        personal.findViewById(R.id.next_btn).performClick(); // 医护人员
        Activity type = next(personal);

        // The city row opens three list dialogs in turn, and taking the first entry of each gives
        // the province, city and district joined in the row text checked below.
        pick(type, R.id.city_item, 3);
        type(type, R.id.unit_item, "仁和医院");
        pick(type, R.id.department_item, 1);
        pick(type, R.id.title_item, 1);
        pick(type, R.id.administrative_job_item, 1);
        assertEquals("广东省广州市天河区", ((NormalEditView) type.findViewById(R.id.city_item)).getTextContent());
        type.findViewById(R.id.next_btn).performClick();
        Activity info = next(type);

        type(info, R.id.real_name_item, "王五一");
        type(info, R.id.website_name_item, "王医生");
        type(info, R.id.domain_item, "wangyisheng");
        finishRegister(domainChecked(info), "13800000099");
        // The registration request carries the first-entry picks from the dialogs as the codes and
        // names asserted here.
        Map<String, String> reg = backend.received("apps/reg.php", "");
        assertEquals("0", reg.get("personal_type"));
        assertEquals("仁和医院", reg.get("yy_name"));
        assertEquals("内科", reg.get("division_name"));
        assertEquals("440106", reg.get("area"));
        assertEquals("1", reg.get("job_title"));
        assertEquals("21", reg.get("position"));
        // Completing registration finishes every screen in the chain, including the login screen
        // it started from.
        assertTrue(login.isFinishing() && select.isFinishing() && type.isFinishing() && info.isFinishing());

        String uid = App.getInstance().getUid();
        App.getInstance().logout();
        // Logging in with the phone and the password `finishRegister` typed must give the uid the
        // registration created.
        logIn(start(LoginActivity.class), "13800000099", "abc123");
        assertEquals(uid, App.getInstance().getUid());
    }

    @Test
    public void registerPersonalInAUnitKeepsTheMajor() throws Exception {
        Activity select = start(SelectRegisterActivity.class);
        select.findViewById(R.id.register_person).performClick();
        Activity personal = next(select);
        personal.findViewById(R.id.next_btn).performClick();
        Activity type = next(personal);
        // Switches the form to unit and major, so the major row becomes required.
        type.findViewById(R.id.is_hospital_tv).performClick(); // 不在医院：填单位和专业
        pick(type, R.id.city_item, 3);
        type(type, R.id.unit_item, "生命科学研究所");
        pick(type, R.id.title_item, 1);
        pick(type, R.id.administrative_job_item, 1);
        type.findViewById(R.id.next_btn).performClick();
        // Without a major the form refuses to go on and shows this toast.
        assertEquals("请选择专业！", ShadowToast.getTextOfLatestToast());

        // The major row takes two dialog confirmations.
        pick(type, R.id.major_item, 2); // 专业：医疗-医生
        type.findViewById(R.id.next_btn).performClick();
        // The collected answers travel to the next screen as the parcelable "register" extra.
        RegisterEntity register = next(type).getIntent().getParcelableExtra("register");
        assertEquals("医疗-医生", register.getDepartmentName());
        assertEquals("1#11", register.getDivisionId());
    }

    @Test
    public void registerChecksTheDomain() throws Exception {
        Activity select = start(SelectRegisterActivity.class);
        select.findViewById(R.id.register_person).performClick();
        Activity personal = next(select);
        // Chooses the second personal type, which leads to a different details screen.
        personal.findViewById(R.id.type_2_rb).performClick(); // 科研人员
        personal.findViewById(R.id.next_btn).performClick();
        Activity type2 = next(personal);
        pick(type2, R.id.city_item, 3);
        type(type2, R.id.unit_item, "生命科学研究所");
        pick(type2, R.id.job_title_item, 1);
        pick(type2, R.id.administrative_job_item, 1);
        pick(type2, R.id.major_item, 2); // 专业：医疗-医生
        type2.findViewById(R.id.next_btn).performClick();
        Activity info = next(type2);

        type(info, R.id.real_name_item, "赵七");
        type(info, R.id.website_name_item, "赵七");
        // Two characters, below the 3–15 range, so the domain check request is never sent.
        type(info, R.id.domain_item, "zq");
        info.findViewById(R.id.next_btn).performClick();

        assertEquals("域名要求3至15位英文字符或数字组合", ShadowToast.getTextOfLatestToast());
        assertNull(backend.received("apps/checkShortCode.php", ""));
    }

    @Test
    public void registerEnterprise() throws Exception {
        // Enterprise path: organisation details, then the contact person screen, then phone and
        // password.
        Activity enterprise = organisation(R.id.register_enterprise, "新康药业");
        pick(enterprise, R.id.department_item, 1); // 行业
        // The domain check passes and the contact screen opens.
        Activity charge = domainChecked(enterprise);

        type(charge, R.id.chart_item, "钱经理");
        type(charge, R.id.job_title_item, "经理");
        charge.findViewById(R.id.next_btn).performClick();
        finishRegister(next(charge), "13800000088");

        Map<String, String> reg = backend.received("apps/reg.php", "");
        // For an organisation, the company name goes out as realname.
        assertEquals("新康药业", reg.get("realname"));
        assertEquals("其他行业", reg.get("division_name"));
        assertEquals("钱经理", reg.get("contacts"));
        // The new enterprise account is logged in with a user type different from the personal one
        // seen in the password login test.
        assertEquals("5", App.getInstance().getUserInfo().getType());
    }

    @Test
    public void registerHospital() throws Exception {
        // The hospital path checks the domain straight after the organisation details.
        Activity charge = domainChecked(organisation(R.id.register_hospital, "新城医院"));

        type(charge, R.id.chart_item, "孙院长");
        pick(charge, R.id.job_title_item, 1);
        pick(charge, R.id.administrative_job_item, 1);
        pick(charge, R.id.department_item, 1);
        charge.findViewById(R.id.next_btn).performClick();
        finishRegister(next(charge), "13800000077");

        Map<String, String> reg = backend.received("apps/reg.php", "");
        assertEquals("183", reg.get("agroupId"));
        assertEquals("内科", reg.get("division_name"));
        assertEquals("21", reg.get("position"));

        // Continues logged in as the new hospital, going from the mine page through the avatar to
        // the organisation profile.
        Activity mine = start(MineActivity.class); // J27：我的 → 头像 → 机构资料 → 退出登录
        mine.findViewById(R.id.avatar_iv).performClick();
        Activity info = next(mine);
        // The profile loads asynchronously, so the test waits for the hospital name before logging
        // out.
        waitFor(() -> texts(info).contains("新城医院"));
        assertTrue(texts(info).contains("新城医院"));
        info.findViewById(R.id.logout_rl).performClick();
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        // Logging out here clears the session that registration opened.
        assertFalse(App.getInstance().isLoggedIn());
    }

    @Test
    public void registerOrganisationAsksForItsName() throws Exception {
        // An empty organisation name must be refused before any domain check.
        organisation(R.id.register_enterprise, "").findViewById(R.id.next_btn).performClick();

        assertEquals("请填写公司名称!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOut() throws Exception {
        logIn(start(LoginActivity.class), "zhangsan", "123456");
        Activity info = start(PersonalInfoActivity.class);
        info.findViewById(R.id.logout_rl).performClick();

        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(App.getInstance().isLoggedIn());
        // Logout starts the main screen; the intent is taken from the profile activity's shadow.
        Intent main = shadowOf(info).getNextStartedActivity();
        assertEquals(SWWYMainActivity.class.getName(), main.getComponent().getClassName());
        // Builds the main screen from that intent to check its logged-out state.
        Activity home = Robolectric.buildActivity(SWWYMainActivity.class, main).setup().get();
        assertTrue(home.findViewById(R.id.login_promots).isShown()); // 未登录：显示登录提示条
    }

    /** 机构注册第一步：选类型，所在地、名称、域名 */
    private Activity organisation(int registerId, String name) throws Exception {
        // Fills the first organisation screen; `registerId` chooses enterprise or hospital, and
        // `name` may be empty for the validation test. Every caller uses the same domain, which
        // works because each runs in its own test.
        Activity select = start(SelectRegisterActivity.class);
        select.findViewById(registerId).performClick();
        Activity org = next(select);
        pick(org, R.id.city_item, 3);
        type(org, R.id.department_name_item, name);
        type(org, R.id.domain_item, "xinkang");
        return org;
    }

    /** 点下一步，替身查过域名可用后打开下一步 */
    private Activity domainChecked(Activity activity) throws Exception {
        activity.findViewById(R.id.next_btn).performClick();
        // `peekNextStartedActivity` waits without consuming the intent, so `next` below still
        // finds it; calling `getNextStartedActivity` here would leave `next` with nothing.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The toast confirms that the domain check passed before moving on.
        assertEquals("信息填写正确", ShadowToast.getTextOfLatestToast());
        return next(activity);
    }

    /** 在登录页输入账号密码并点登录，等到有结果 */
    private void logIn(Activity login, String account, String pwd) throws Exception {
        // Clears earlier toasts so the wait below cannot end on a stale message.
        ShadowToast.reset();
        ((TextView) login.findViewById(R.id.account_edt)).setText(account);
        ((TextView) login.findViewById(R.id.pwd_edt)).setText(pwd);
        login.findViewById(R.id.login_btn).performClick();
        // Returns on either outcome: the screen finishes on success, or a toast appears on
        // failure.
        waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    /** 注册最后一步：手机号、短信验证码、密码、邮箱 */
    private void finishRegister(Activity register, String phone) throws Exception {
        // Fills the last registration screen with a fixed password and email, then waits for it to
        // finish.
        type(register, R.id.phone_num_item, phone);
        type(register, R.id.code_item, smsCode(register, phone));
        type(register, R.id.new_pwd_item, "abc123");
        type(register, R.id.frequently_used_email_item, "new@example.com");
        register.findViewById(R.id.register_btn).performClick();
        waitFor(register::isFinishing);
        // A successful registration also leaves the App logged in.
        assertTrue(register.isFinishing() && App.getInstance().isLoggedIn()); // 注册成功即登录
    }

    /** 点获取验证码，在图形验证码框里填写并确定，返回替身发出的短信验证码 */
    private String smsCode(Activity activity, String phone) throws Exception {
        // The send-code link first opens a captcha dialog rather than sending the SMS.
        activity.findViewById(R.id.send_code_tv).performClick();
        CaptchaDialog dialog = (CaptchaDialog) ShadowDialog.getLatestDialog();
        ImageView captcha = (ImageView) dialog.findViewById(R.id.captcha_iv);
        // An intrinsic width of 80 shows the captcha image has loaded into the dialog.
        waitFor(() -> captcha.getDrawable().getIntrinsicWidth() == 80); // 替身画的 80×30 图片
        // The captcha request already names the phone the code will go to.
        assertEquals(phone, backend.received("apps/captcha.php", "smsVerify").get("phone"));
        ((TextView) dialog.findViewById(R.id.content_edit)).setText("4821");
        // Confirming the typed captcha triggers the SMS request.
        dialog.findViewById(R.id.confirm_btn).performClick();
        // The send-code link stays disabled while its countdown runs, which shows the SMS step
        // succeeded.
        waitFor(() -> !activity.findViewById(R.id.send_code_tv).isEnabled());
        assertFalse(activity.findViewById(R.id.send_code_tv).isEnabled()); // 60 秒倒计时
        // Reads back the code the backend issued for this phone, so it can be typed like a real
        // SMS.
        return backend.issuedCode(phone);
    }

    /** 点选择条目，逐个在弹出的列表框里确定（默认选第一项） */
    private void pick(Activity activity, int rowId, int dialogs) throws Exception {
        // Opens the row's chooser, then confirms `dialogs` successive list dialogs, each with its
        // default first entry.
        activity.findViewById(rowId).performClick();
        for (int i = 0; i < dialogs; i++) {
            // Waits for a showing ListDialog that is not the one just confirmed, so each round
            // handles a newly opened dialog.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof ListDialog && ShadowDialog.getLatestDialog() != confirmed
                    && ShadowDialog.getLatestDialog().isShowing());
            confirmed = ShadowDialog.getLatestDialog();
            confirmed.findViewById(R.id.positive_btn).performClick();
        }
        // Lets queued UI work run so the row shows the picked value before the caller reads or
        // submits it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 在条目里的输入框打字 */
    private void type(Activity activity, int rowId, String text) {
        // Each form row wraps its own `content_edt`, so the field is found inside the row, not by
        // a global id.
        TextView edit = (TextView) activity.findViewById(rowId).findViewById(R.id.content_edt);
        // Fails if the row is hidden, which catches typing into a field the current form variant
        // does not show.
        assertTrue(edit.isShown());
        edit.setText(text);
    }

    private <T extends Activity> T start(Class<T> cls) {
        // `setup` runs the activity through create, start and resume, so its views are ready.
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** 启动当前页面打开的下一个页面 */
    @SuppressWarnings("unchecked")
    private Activity next(Activity from) throws Exception {
        // Consumes the intent the activity started, so each started screen can be taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The target class is read from the intent's component; the cast is unchecked because
        // `Class.forName` returns `Class<?>`.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Building with the intent passes its extras on to the new activity.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
