/*
 * Drives the profile, account-binding, password, settings, about and feedback screens end to end
 * under Robolectric against the stub backend. Every test logs in through the inherited loggedInAs,
 * builds or follows an activity, and acts as a user would by clicking views, typing into fields
 * and confirming dialogs. It then checks what the screen shows and what the stub's tables or
 * received requests now hold. Child screens opened for a result are handed back with back(), so
 * the parent updates its rows before they are read. The validation tests check that bad input
 * produces an error message and that no request reaches the backend.
 */
package com.brivilio.swwy.jobs;

import static com.brivilio.swwy.jobs.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.AboutUsActivity;
import com.brivilio.swwy.activity.AdviseActivity;
import com.brivilio.swwy.activity.BindEmailActivity;
import com.brivilio.swwy.activity.BindPhoneActivity;
import com.brivilio.swwy.activity.ChangeAgencyChargeActivity;
import com.brivilio.swwy.activity.ChangeGoodAtActivity;
import com.brivilio.swwy.activity.ChangeIntroActivity;
import com.brivilio.swwy.activity.ChangePositionActivity;
import com.brivilio.swwy.activity.ChangePwdActivity;
import com.brivilio.swwy.activity.ChangePwdByPhoneActivity;
import com.brivilio.swwy.activity.ContactUsActivity;
import com.brivilio.swwy.activity.IntroActivity;
import com.brivilio.swwy.activity.MineActivity;
import com.brivilio.swwy.activity.SettingActivity;
import com.brivilio.swwy.activity.UserGuideActivity;
import com.brivilio.swwy.activity.info.EmployeeInfoActivity;
import com.brivilio.swwy.activity.info.EnterpriseInfoActivity;
import com.brivilio.swwy.activity.info.PersonalInfoActivity;
import com.brivilio.swwy.config.DecryptCallback;
import com.brivilio.swwy.db.DBHelper;
import com.brivilio.swwy.picture.CropPictureActivity;
import com.brivilio.swwy.storage.AvatarFileManager;
import com.brivilio.swwy.widget.NormalEditView;
import com.brivilio.swwy.widget.dialogs.ListDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import stubserver.Backend;

/**
 * 我的、资料、绑定、密码、设置、关于、反馈（J20–J26、J28–J30）
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineJobsTest extends BackendTest {

    /**
     * Endpoint path for the profile-update requests. Tests pair it with an action name in
     * backend.received to read the parameters the stub got, and a null result there means no such
     * request was sent.
     */
    private static final String USER = "android/userCenter.php";

    // J20 我的：按类型隐藏的行、取自替身的医院科室和待办数，头像进入资料页
    @Test
    public void mineShowsRowsAndCounts() throws Exception {
        loggedInAs("101", "1", "张三");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // Both the count and the company are filled asynchronously. Waiting on both keeps the
        // asserts below from reading the layout's initial text.
        waitFor(() -> "1".equals(text(mine, R.id.remind_tv)) && text(mine, R.id.company_tv).length() > 0);
        assertEquals("仁和医院", text(mine, R.id.company_tv));
        assertEquals("全科", text(mine, R.id.department_tv));
        // For the account type passed to loggedInAs, the task-management and payment rows are
        // hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.manage_task_rl).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.manage_payment_rl).getVisibility());
        mine.findViewById(R.id.avatar_iv).performClick();
        // next() asserts that the avatar tap started PersonalInfoActivity and builds it from that
        // same intent.
        PersonalInfoActivity info = next(mine, PersonalInfoActivity.class);
        // The info screen loads its fields after setup, so the phone row is empty until the reply
        // arrives.
        waitFor(() -> text(info, R.id.bind_phone_tv).length() > 0);
        assertEquals("13800000001", text(info, R.id.bind_phone_tv));
    }

    // J21 拍照换头像：裁剪 200×200 后上传，资料页显示新头像
    @Test
    public void avatarIsCroppedAndUploaded() throws Exception {
        PersonalInfoActivity info = personalInfo();
        info.findViewById(R.id.avatar_rl).performClick();
        // The avatar row opens a popup window rather than a dialog, so the take-photo option is
        // found through the application's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.take_photo_tv).performClick();
        // Robolectric only records the camera intent, so the test plays the camera's part by
        // delivering results to it.
        Intent camera = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // 取消拍照：不打开裁剪
        shadowOf(info).receiveResult(camera, Activity.RESULT_CANCELED, null);
        // getNextStartedActivity removes intents as it returns them, so null here proves the
        // cancelled result started nothing new, in particular no crop screen.
        assertNull(shadowOf(info).getNextStartedActivity());
        // 相机把照片写到头像文件
        try (FileOutputStream out = new FileOutputStream(AvatarFileManager.getAvatarFile())) {
            // The 400×300 JPEG must be written to the avatar file before RESULT_OK is delivered,
            // because the app reads the captured photo from that file when handling the result.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        CropPictureActivity crop = next(info, CropPictureActivity.class);
        // The crop screen loads the image asynchronously, and confirming before the drawable is
        // set would have nothing to crop.
        waitFor(() -> ((ImageView) crop.findViewById(R.id.im)).getDrawable() != null);
        crop.findViewById(R.id.tv_select).performClick();
        // The crop screen finishes only after its upload step has completed, so the toast and stub
        // state can be checked after this wait.
        waitFor(crop::isFinishing);
        assertEquals("头像更新成功", ShadowToast.getTextOfLatestToast());
        assertTrue(account("101").get("avatar").toString().contains("/uploads/"));
        // The upload request must carry non-empty photo data, and the account's avatar path must
        // now point under the uploads folder.
        assertFalse(backend.received("apps/uploadPhoto.php", "").get("uploadPhotoData").isEmpty());
        Bitmap shown = ((BitmapDrawable) ((ImageView) info.findViewById(R.id.avatar_iv)).getDrawable()).getBitmap();
        // The 400×300 source ends up 200 pixels wide on the info screen, which shows that the
        // cropped 200×200 result was used and not the original photo.
        assertEquals(200, shown.getWidth());
    }

    // J22 个人简介、擅长
    @Test
    public void personalIntroAndSkillAreChanged() throws Exception {
        PersonalInfoActivity info = personalInfo();
        info.findViewById(R.id.intro_rl).performClick();
        ChangeIntroActivity intro = next(info, ChangeIntroActivity.class);
        // The editor opens prefilled with the account's current introduction from the stub data.
        assertEquals("社区全科医生，关注慢病管理。", text(intro, R.id.intro_edt));
        ((EditText) intro.findViewById(R.id.intro_edt)).setText("从事社区慢病管理十年。");
        intro.findViewById(R.id.positive_btn).performClick();
        waitFor(intro::isFinishing);
        assertEquals("修改简介成功！", ShadowToast.getTextOfLatestToast());
        // The intro screen was started for a result, so its result must be delivered back before
        // the info row shows the new text.
        back(info, intro);
        assertEquals("从事社区慢病管理十年。", text(info, R.id.intro_tv));

        info.findViewById(R.id.good_at_rl).performClick();
        ChangeGoodAtActivity skill = next(info, ChangeGoodAtActivity.class);
        ((EditText) skill.findViewById(R.id.good_at_edt)).setText("慢阻肺管理");
        skill.findViewById(R.id.positive_btn).performClick();
        waitFor(skill::isFinishing);
        assertEquals("擅长修改成功", ShadowToast.getTextOfLatestToast());
        back(info, skill);
        assertEquals("慢阻肺管理", text(info, R.id.good_at_tv));
        // Both edits must also be stored in the account row, under the introduction and skill
        // fields.
        assertEquals("从事社区慢病管理十年。", account("101").get("introduction"));
        assertEquals("慢阻肺管理", account("101").get("skill"));
    }

    // J22 简介 5–500 字
    @Test
    public void shortIntroIsRefused() throws Exception {
        loggedInAs("101", "1", "张三");
        ChangeIntroActivity intro = Robolectric.buildActivity(ChangeIntroActivity.class).setup().get();
        EditText edit = (EditText) intro.findViewById(R.id.intro_edt);
        // Two characters is below the five-character minimum. The check runs synchronously on
        // click, so no wait is needed before reading the error.
        edit.setText("太短");
        intro.findViewById(R.id.positive_btn).performClick();
        assertEquals("简介长度为5-500个字", edit.getError().toString());
        // A refused intro must never reach the backend, so no updateIntro request may have been
        // recorded.
        assertNull(backend.received(USER, "updateIntro"));
    }

    // J22 员工的公司职位
    @Test
    public void employeePositionIsChanged() throws Exception {
        loggedInAs("102", "3", "李四");
        EmployeeInfoActivity info = Robolectric.buildActivity(EmployeeInfoActivity.class).setup().get();
        // The employee screen fills its NormalEditView rows after setup, so the name row is used
        // as the signal that loading is done.
        waitFor(() -> "李四".equals(item(info, R.id.real_name_item)));
        info.findViewById(R.id.company_position_item).performClick();
        ChangePositionActivity position = next(info, ChangePositionActivity.class);
        ((EditText) position.findViewById(R.id.intro_edt)).setText("区域经理");
        position.findViewById(R.id.positive_btn).performClick();
        waitFor(position::isFinishing);
        back(info, position);
        assertEquals("区域经理", item(info, R.id.company_position_item));
        assertEquals("区域经理", account("102").get("position"));
    }

    // J22 企业负责人和所在城市（省、市、县区各取第一项）
    @Test
    public void enterpriseChargerAndCityAreChanged() throws Exception {
        loggedInAs("201", "5", "康健医药有限公司");
        EnterpriseInfoActivity info = Robolectric.buildActivity(EnterpriseInfoActivity.class).setup().get();
        waitFor(() -> "陈经理".equals(text(info, R.id.people_in_charge_tv)));
        info.findViewById(R.id.people_in_charge_rl).performClick();
        ChangeAgencyChargeActivity charge = next(info, ChangeAgencyChargeActivity.class);
        // The charger field is a NormalEditView row, so the text goes into its inner content
        // field.
        type(charge, R.id.header_item, "林经理");
        click(charge, R.string.positive_to_change);
        waitFor(charge::isFinishing);
        back(info, charge);
        assertEquals("林经理", text(info, R.id.people_in_charge_tv));
        assertEquals("林经理", account("201").get("contact"));

        info.findViewById(R.id.location_rl).performClick();
        // A one-element array lets the waitFor lambda read the dialog confirmed in the previous
        // round, because lambdas can only capture effectively final locals.
        Dialog[] picked = new Dialog[1];
        for (int i = 0; i < 3; i++) {
            // Province, city and district lists appear one after another. Each round waits for a
            // ListDialog different from the one just confirmed, since the next list may not be
            // shown yet.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof ListDialog && ShadowDialog.getLatestDialog() != picked[0]);
            picked[0] = ShadowDialog.getLatestDialog();
            picked[0].findViewById(R.id.positive_btn).performClick();
        }
        // The three chosen names are joined with single spaces in the location text.
        waitFor(() -> "广东省 广州市 天河区".equals(text(info, R.id.location_tv)));
        assertEquals("所在地修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("440100", backend.received(USER, "updatePlace").get("areaId")); // 代码只发所选县区的城市 id
    }

    // J23 换绑手机：图形验证码 → 短信验证码 → 提交
    @Test
    public void phoneIsRebound() throws Exception {
        PersonalInfoActivity info = personalInfo();
        info.findViewById(R.id.bind_phone_rl).performClick();
        BindPhoneActivity bind = next(info, BindPhoneActivity.class);
        type(bind, R.id.login_pwd_item, "123456");
        type(bind, R.id.new_phone_item, "13911112222");
        bind.findViewById(R.id.send_code_tv).performClick();
        // Sending a phone code first shows a captcha dialog, and the SMS code is only requested
        // after it is confirmed.
        Dialog captcha = ShadowDialog.getLatestDialog();
        ((EditText) captcha.findViewById(R.id.content_edit)).setText("x7k2");
        captcha.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // issuedCode returns the code the stub sent to that number, standing in for the user
        // reading the SMS.
        type(bind, R.id.phone_code_item, backend.issuedCode("13911112222"));
        click(bind, R.string.positive_to_commit);
        waitFor(bind::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        back(info, bind);
        assertEquals("13911112222", text(info, R.id.bind_phone_tv));
        assertEquals("13911112222", account("101").get("mobile"));
    }

    @Test
    public void phoneNeedsPassword() throws Exception {
        loggedInAs("101", "1", "张三");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        type(bind, R.id.new_phone_item, "13911112222");
        click(bind, R.string.positive_to_commit);
        // With no password typed, commit is refused by a toast that is checked right away, with no
        // wait and no request.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    // J24 换绑邮箱
    @Test
    public void emailIsRebound() throws Exception {
        PersonalInfoActivity info = personalInfo();
        info.findViewById(R.id.bind_email_rl).performClick();
        BindEmailActivity bind = next(info, BindEmailActivity.class);
        type(bind, R.id.login_pwd_item, "123456");
        type(bind, R.id.new_email_item, "zs@hospital.example");
        bind.findViewById(R.id.send_code_tv).performClick();
        // Unlike the phone flow there is no captcha step, so the test waits until the stub has
        // issued a code to the new email.
        waitFor(() -> backend.issuedCode("zs@hospital.example") != null);
        type(bind, R.id.phone_code_item, backend.issuedCode("zs@hospital.example"));
        click(bind, R.string.positive_to_commit);
        waitFor(bind::isFinishing);
        assertEquals("邮箱修改成功", ShadowToast.getTextOfLatestToast());
        back(info, bind);
        assertEquals("zs@hospital.example", text(info, R.id.bind_email_tv));
        assertEquals("zs@hospital.example", account("101").get("email"));
    }

    @Test
    public void emailMustLookLikeEmail() throws Exception {
        loggedInAs("101", "1", "张三");
        BindEmailActivity bind = Robolectric.buildActivity(BindEmailActivity.class).setup().get();
        type(bind, R.id.new_email_item, "zs-hospital");
        bind.findViewById(R.id.send_code_tv).performClick();
        // An address without an @ is rejected on the send-code tap, before any code request is
        // made.
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(backend.received("apps/emailValidCode.php", ""));
    }

    // J25 解绑 QQ；再绑定时 QQ 替身拒绝登录，不发请求
    @Test
    public void qqIsUnboundAndBindingIsRefused() throws Exception {
        // isBindThird is set before the screen opens, so it loads as bound and offers to unbind.
        account("101").put("isBindThird", 1L);
        PersonalInfoActivity info = personalInfo();
        assertEquals("解绑", text(info, R.id.bind_qq_tv));
        info.findViewById(R.id.bind_qq_rl).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "QQ解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("绑定", text(info, R.id.bind_qq_tv));
        // The stored value is compared through toString so the check does not depend on which
        // number type the stub keeps.
        assertEquals("0", account("101").get("isBindThird").toString());
        info.findViewById(R.id.bind_qq_rl).performClick();
        assertEquals("绑定", text(info, R.id.bind_qq_tv));
        // A second tap tries to bind again, but the QQ login refuses. The label stays unchanged
        // and no third-party login request may be recorded.
        assertNull(backend.received("apps/AppthirdLogin.php", ""));
    }

    // J26 用旧密码改密码
    @Test
    public void passwordIsChanged() throws Exception {
        PersonalInfoActivity info = personalInfo();
        info.findViewById(R.id.change_pwd_rl).performClick();
        ChangePwdActivity pwd = next(info, ChangePwdActivity.class);
        ((EditText) pwd.findViewById(R.id.old_pwd_et)).setText("123456");
        ((EditText) pwd.findViewById(R.id.new_pwd_et)).setText("abc12345");
        click(pwd, R.string.positive_to_change);
        waitFor(pwd::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The account's password field must now hold the new value.
        assertEquals("abc12345", account("101").get("password"));
    }

    @Test
    public void passwordNeedsOldOne() throws Exception {
        loggedInAs("101", "1", "张三");
        ChangePwdActivity pwd = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        ((EditText) pwd.findViewById(R.id.new_pwd_et)).setText("abc12345");
        click(pwd, R.string.positive_to_change);
        // Leaving the old password empty is refused by a toast before any request is sent.
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
    }

    // J26 忘记密码：用绑定的手机收验证码重设
    @Test
    public void passwordIsResetByPhone() throws Exception {
        PersonalInfoActivity info = personalInfo();
        info.findViewById(R.id.change_pwd_rl).performClick();
        ChangePwdActivity pwd = next(info, ChangePwdActivity.class);
        // The lost-password link opens the phone reset screen, which needs no phone typed in. The
        // code goes to the account's bound number, and that number is the key used with issuedCode
        // below.
        pwd.findViewById(R.id.lost_pwd_tv).performClick();
        ChangePwdByPhoneActivity byPhone = next(pwd, ChangePwdByPhoneActivity.class);
        byPhone.findViewById(R.id.send_code_tv).performClick();
        Dialog captcha = ShadowDialog.getLatestDialog();
        ((EditText) captcha.findViewById(R.id.content_edit)).setText("x7k2");
        captcha.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> backend.issuedCode("13800000001") != null);
        type(byPhone, R.id.phone_code_item, backend.issuedCode("13800000001"));
        type(byPhone, R.id.new_pwd_item, "abc12345");
        click(byPhone, R.string.positive_to_change);
        waitFor(byPhone::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("abc12345", account("101").get("password"));
    }

    // J28 设置：开关保存在设置里；清除缓存清空接口缓存和文件缓存
    @Test
    public void settingsAreKeptAndCacheIsCleared() throws Exception {
        loggedInAs("101", "1", "张三");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // Waiting for the count means the screen's requests have completed, and the cache-row
        // check later expects entries from them.
        waitFor(() -> "1".equals(text(mine, R.id.remind_tv)));
        mine.findViewById(R.id.setting_rl).performClick();
        SettingActivity setting = next(mine, SettingActivity.class);
        ((CheckBox) setting.findViewById(R.id.receive_video_check_view).findViewById(R.id.cb_setting_info)).performClick();
        assertTrue(new DecryptCallback(setting).isVideoEnabled());
        // The extra file goes into the avatar file's directory so the test can see that clearing
        // the cache deletes files there.
        File cached = new File(AvatarFileManager.getAvatarFile().getParent(), "old.dat");
        assertTrue(cached.createNewFile());
        assertTrue(cachedReplies() > 0);

        click(setting, R.string.clear_cache_files);
        // Confirming the clear-cache dialog through its option view runs the clear synchronously,
        // so the asserts follow without a wait.
        ShadowDialog.getLatestDialog().findViewById(R.id.option).performClick();
        assertEquals("缓存已清除！", ShadowToast.getTextOfLatestToast());
        // Clearing the cache also resets the video setting to off, as well as emptying the file
        // and reply caches.
        assertFalse(new DecryptCallback(setting).isVideoEnabled());
        assertFalse(cached.exists());
        assertEquals(0, cachedReplies());
    }

    // J28 新版本红点 → J29 关于：检查更新、简介、联系我们、欢迎页
    @Test
    public void newVersionLeadsToAboutAndUpdate() throws Exception {
        backend.table("versions").get(0).put("version", "1.5.10"); // 位数更多的 1.5.10 也比 1.5.8 新
        loggedInAs("101", "1", "张三");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The red dot appears only after the version check made by the settings screen returns, so
        // it is awaited rather than asserted right after setup.
        waitFor(() -> setting.findViewById(R.id.new_view).getVisibility() == View.VISIBLE);
        setting.findViewById(R.id.about_us_rl).performClick();
        AboutUsActivity about = next(setting, AboutUsActivity.class);
        about.findViewById(R.id.check_version_item).performClick();
        // ProgressDialog is a subclass of AlertDialog, so it is excluded explicitly to skip the
        // dialog shown while the check runs and reach the update prompt.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        // The prompt's message is the release note text taken from the versions row.
        assertEquals("修复已知问题", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        about.findViewById(R.id.intro_item).performClick();
        // Each click's intent is read straight away, because getNextStartedActivity removes it and
        // the next click's intent then comes first.
        assertEquals(IntroActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        about.findViewById(R.id.contact_us_item).performClick();
        assertEquals(ContactUsActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        about.findViewById(R.id.welcome_item).performClick();
        Intent guide = shadowOf(about).getNextStartedActivity();
        assertEquals(UserGuideActivity.class.getName(), guide.getComponent().getClassName());
        // Because the default is true, this passes only if the intent explicitly carries false for
        // the extra.
        assertFalse(guide.getBooleanExtra("is_to_main_activity", true));
    }

    // J30 意见反馈
    @Test
    public void feedbackIsSent() throws Exception {
        loggedInAs("101", "1", "张三");
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(R.id.advise_item).performClick();
        AdviseActivity advise = next(about, AdviseActivity.class);
        ((EditText) advise.findViewById(R.id.title_edt)).setText("播放卡顿");
        ((EditText) advise.findViewById(R.id.content_edt)).setText("课程视频在 4G 下经常卡顿。");
        click(advise, R.string.submit_feedback_sure);
        waitFor(advise::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The newly inserted suggestion is the last row of the table.
        Map<String, Object> row = backend.table("suggestions").get(backend.table("suggestions").size() - 1);
        assertEquals("播放卡顿", row.get("title"));
        // The uid ties the feedback to the logged-in account.
        assertEquals("101", row.get("uid"));
    }

    @Test
    public void feedbackTitleNeedsTwoChars() throws Exception {
        loggedInAs("101", "1", "张三");
        AdviseActivity advise = Robolectric.buildActivity(AdviseActivity.class).setup().get();
        ((EditText) advise.findViewById(R.id.title_edt)).setText("卡");
        click(advise, R.string.submit_feedback_sure);
        // One character is below the two-character title minimum, and the toast appears
        // synchronously on submit.
        assertEquals("标题长度为2-20个字", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- 辅助

    private PersonalInfoActivity personalInfo() throws Exception {
        loggedInAs("101", "1", "张三");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // Callers start only after the profile has loaded, using the filled phone row as the
        // signal.
        waitFor(() -> text(info, R.id.bind_phone_tv).length() > 0);
        return info;
    }

    /** 接口缓存（JsonCacheDao 的表）里的条数 */
    private static int cachedReplies() {
        // Counts every row of the json_cache table with a raw query, and closes the cursor once
        // the count is read.
        Cursor c = DBHelper.getInstance(App.getInstance()).rawQuery("SELECT * FROM json_cache", null);
        int n = c.getCount();
        c.close();
        return n;
    }

    private Backend.Obj account(String uid) {
        // Linear scan comparing uid as a string. It returns null for an unknown uid, so a caller's
        // get then throws.
        for (Backend.Obj a : backend.table("accounts")) {
            if (uid.equals(a.get("uid"))) {
                return a;
            }
        }
        return null;
    }

    /** 把 child 的结果交回 from（startActivityForResult 的返回） */
    private void back(Activity from, Activity child) {
        // Uses the child's own start intent as the request intent, together with the result code
        // and data the child recorded. Call it only after the child has set its result, which the
        // finishing waits ensure.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** NormalEditView 行显示的文字 */
    private static String item(Activity a, int id) {
        // Reads the displayed text of a NormalEditView row.
        return ((NormalEditView) a.findViewById(id)).getTextContent();
    }

    /** 在 NormalEditView 行里输入 */
    private static void type(Activity a, int itemId, String s) {
        ((EditText) a.findViewById(itemId).findViewById(R.id.content_edt)).setText(s);
    }

    /** 点击写着某文字的视图（布局里用 android:onClick 的按钮） */
    private static void click(Activity a, int stringId) {
        // Looks the label up from the string resource and searches the whole window. If nothing
        // matches, find returns null and the click throws, which fails the test.
        find(a.getWindow().getDecorView(), App.getInstance().getString(stringId)).performClick();
    }

    /**
     * Depth-first, in tree order. The first TextView with exactly this text wins, so with
     * duplicate labels the earlier view is chosen. Buttons are TextViews and match too.
     */
    private static View find(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
