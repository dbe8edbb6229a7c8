/*
 * Gathers static helpers that each build an explicit Intent for one screen, attach that screen's
 * extras under fixed string keys and start it from the given Context. The keys and value types
 * must match what the target activity reads. The same key does not always carry the same type:
 * course_id is an int for PlayTaskActivity but a String for CourseDetailActivity. Overloads
 * without a newTask flag delegate with false. Variants with newTask set FLAG_ACTIVITY_NEW_TASK,
 * which Android requires when the Context is not an Activity. openChangeGoodAt is the only helper
 * that waits for a result, and it needs an Activity.
 */
package com.brivilio.swwy.activity.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brivilio.swwy.activity.AboutUsActivity;
import com.brivilio.swwy.activity.ApplyForPayActivity;
import com.brivilio.swwy.activity.BillDetailActivity;
import com.brivilio.swwy.activity.CaptureActivity;
import com.brivilio.swwy.activity.ChangeGoodAtActivity;
import com.brivilio.swwy.activity.ConsultDetailActivity;
import com.brivilio.swwy.activity.ContactUsActivity;
import com.brivilio.swwy.activity.CourseDetailActivity;
import com.brivilio.swwy.activity.EmployeePaidActivity;
import com.brivilio.swwy.activity.HomePageActivity;
import com.brivilio.swwy.activity.HomePageDepartActivity;
import com.brivilio.swwy.activity.HomePageEnterPriceActivity;
import com.brivilio.swwy.activity.HomePageHospitalActivity;
import com.brivilio.swwy.activity.HomePageLaboratoryActivity;
import com.brivilio.swwy.activity.InboxMsgDetailActivity;
import com.brivilio.swwy.activity.LoginActivity;
import com.brivilio.swwy.activity.ManageTaskActivity;
import com.brivilio.swwy.activity.MemberManagerActivity;
import com.brivilio.swwy.activity.MemberManagerCompanyActivity;
import com.brivilio.swwy.activity.MineActivity;
import com.brivilio.swwy.activity.PersonCardActivity;
import com.brivilio.swwy.activity.SWWYMainActivity;
import com.brivilio.swwy.activity.SendMsgActivity;
import com.brivilio.swwy.activity.SettingActivity;
import com.brivilio.swwy.activity.SopDetailActivity;
import com.brivilio.swwy.activity.StatisticsActivity;
import com.brivilio.swwy.activity.ToDoTaskActivity;
import com.brivilio.swwy.activity.VideoDetailActivity;
import com.brivilio.swwy.activity.VideoSpaceActivity;
import com.brivilio.swwy.activity.info.AgencyInfoActivity;
import com.brivilio.swwy.activity.info.EmployeeInfoActivity;
import com.brivilio.swwy.activity.info.EnterpriseInfoActivity;
import com.brivilio.swwy.activity.info.PersonalInfoActivity;
import com.brivilio.swwy.activity.playvideo.PlayTaskActivity;
import com.brivilio.swwy.entity.ApplyForPayEntity;
import com.brivilio.swwy.entity.DoctorInfoEntity;
import com.brivilio.swwy.picture.CropPictureActivity;
import com.brivilio.swwy.widget.cropimage.ImageCropSize;

/**
 * Launches multiply activities.
 */
public class ActivityLauncher {

    public static void openMain(Context context) {
        // Opens the main screen without the show-home action.
        openMain(context, false);
    }

    /**
     * With showHome set, the intent carries the SHOW_HOME action string for SWWYMainActivity to
     * act on. Because of FLAG_ACTIVITY_CLEAR_TOP, if the main activity is already in the task, the
     * activities above it are closed instead of a new copy being stacked on top.
     */
    public static void openMain(Context context, boolean showHome) {
        Intent intent = new Intent(context, SWWYMainActivity.class);
        if (showHome) {
            intent.setAction("com.brivilio.swwy.SHOW_HOME_ACTION");
        }
        // Bring the main activity to the top of the history stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Passes no extras and sets no flags, so the login screen is stacked on top of the caller.
     */
    public static void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * The receiving screen reads the id under the key order_id.
     */
    public static void openBillDetail(Context context, String orderId) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * The entity is passed as an extra, so ApplyForPayEntity has to be Serializable or Parcelable
     * for putExtra to accept it.
     */
    public static void openApplyForPay(Context context, ApplyForPayEntity entity) {
        Intent intent = new Intent(context, ApplyForPayActivity.class);
        intent.putExtra("applyForPayEntity", entity);
        context.startActivity(intent);
    }

    /**
     * SendMsgActivity serves reply, forward and resend. Here is_reply selects reply mode, and
     * from_name, to_uid and link_id carry the values passed in.
     */
    public static void openReply(Context context, String fromName, String toUid, String linkId) {
        Intent intent = new Intent(context, SendMsgActivity.class);
        intent.putExtra("is_reply", true);
        intent.putExtra("from_name", fromName);
        intent.putExtra("to_uid", toUid);
        intent.putExtra("link_id", linkId);
        context.startActivity(intent);
    }

    /**
     * Selects forward mode with the key is_forwardding, spelled as shown, and carries the title
     * and content.
     */
    public static void openForward(Context context, String title, String content) {
        Intent intent = new Intent(context, SendMsgActivity.class);
        intent.putExtra("send_content", content);
        intent.putExtra("send_title", title);
        intent.putExtra("is_forwardding", true);
        context.startActivity(intent);
    }

    /**
     * Selects resend mode with is_send_again and passes the receiver's name, account uid and dept
     * id.
     */
    public static void openResend(Context context, String name, String uid, String dept) {
        Intent intent = new Intent(context, SendMsgActivity.class);
        intent.putExtra("receiver_name", name);
        intent.putExtra("receiver_account", uid);
        intent.putExtra("dept_id", dept);
        intent.putExtra("is_send_again", true);
        context.startActivity(intent);
    }

    public static void openContactUs(Context context) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the to-do list inside the current task.
     */
    public static void openToDoTask(Context context, boolean isShowSopTag) {
        openToDoTask(context, isShowSopTag, false);
    }

    /**
     * newTask must be true when context is not an Activity, because Android refuses to start an
     * activity from such a context without FLAG_ACTIVITY_NEW_TASK.
     */
    public static void openToDoTask(Context context, boolean isShowSopTag, boolean newTask) {
        Intent intent = new Intent(context, ToDoTaskActivity.class);
        intent.putExtra("is_show_sop_tag", isShowSopTag);
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The screens from here through openEmployeeInfo take no extras; each one starts from a plain
     * intent.
     */
    public static void openVideoSpace(Context context) {
        Intent intent = new Intent(context, VideoSpaceActivity.class);
        context.startActivity(intent);
    }

   public static void openManageTask(Context context) {
        Intent intent = new Intent(context, ManageTaskActivity.class);
        context.startActivity(intent);
    }

    public static void openEmployeePaid(Context context) {
        Intent intent = new Intent(context, EmployeePaidActivity.class);
        context.startActivity(intent);
    }

    public static void openMemberManager(Context context) {
        Intent intent = new Intent(context, MemberManagerActivity.class);
        context.startActivity(intent);
    }

    public static void openMemberManagerCompany(Context context) {
        Intent intent = new Intent(context, MemberManagerCompanyActivity.class);
        context.startActivity(intent);
    }

    public static void openStatistics(Context context) {
        Intent intent = new Intent(context, StatisticsActivity.class);
        context.startActivity(intent);
    }

    public static void openSetting(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    public static void openAgencyInfo(Context context) {
        Intent intent = new Intent(context, AgencyInfoActivity.class);
        context.startActivity(intent);
    }

    public static void openEnterpriseInfo(Context context) {
        Intent intent = new Intent(context, EnterpriseInfoActivity.class);
        context.startActivity(intent);
    }

    public static void openPersonalInfo(Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }

    public static void openEmployeeInfo(Context context) {
        Intent intent = new Intent(context, EmployeeInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes isExistNew through under a key with the same name.
     */
    public static void openAboutUs(Context context, boolean isExistNew) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        intent.putExtra("isExistNew", isExistNew);
        context.startActivity(intent);
    }

    public static void openMine(Context context) {
        Intent intent = new Intent(context, MineActivity.class);
        context.startActivity(intent);
    }

    public static void openCapture(Context context) {
        Intent intent = new Intent(context, CaptureActivity.class);
        context.startActivity(intent);
    }

    /**
     * Casts context to Activity, so a non-Activity context throws ClassCastException. The result
     * comes back to the caller's onActivityResult with request code 1013, which the caller must
     * match.
     */
    public static void openChangeGoodAt(Context context, String goodAt) {
        Intent intent = new Intent(context, ChangeGoodAtActivity.class);
        intent.putExtra("good_at", goodAt);
        ((Activity) context).startActivityForResult(intent, 1013);
    }

    /**
     * Passes the crop size, the image url and an int type; ImageCropSize has to be Serializable or
     * Parcelable to be put in the intent.
     */
    public static void openCropPicture(Context context, ImageCropSize size,String url,int type) {
        Intent intent = new Intent(context, CropPictureActivity.class);
        intent.putExtra("image_size", size);
        intent.putExtra("image_url", url);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * 打开医生主页
     */
    public static void openHomePageDoctor(Context context, String uid) {
        // The uid goes under the key dovtor_uid, which HomePageActivity must read with exactly
        // this spelling.
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.putExtra("dovtor_uid", uid);
        context.startActivity(intent);
    }

    /**
     * 打开科室主页面
     *
     * @param uid     机构id
     */
    public static void openHomePageDepart(Context context, String uid) {
        // The department, hospital, enterprise and laboratory home pages all receive their id
        // under the same key, check_uid.
        Intent intent = new Intent(context, HomePageDepartActivity.class);
        intent.putExtra("check_uid", uid);
        context.startActivity(intent);
    }

    /**
     * 打开医院主页面
     *
     * @param uid     机构id
     */
    public static void openHomePageHospital(Context context, String uid) {
        Intent intent = new Intent(context, HomePageHospitalActivity.class);
        intent.putExtra("check_uid", uid);
        context.startActivity(intent);
    }

    /**
     * 打开企业主页面
     *
     * @param uid     机构id
     */
    public static void openHomePageEnterprise(Context context, String uid) {
        Intent intent = new Intent(context, HomePageEnterPriceActivity.class);
        intent.putExtra("check_uid", uid);
        context.startActivity(intent);
    }
    /**
     * 打开检验中心主页面
     * @param uid 机构id
     */
    public static void openHomePageLaboratory(Context context,String uid){
        Intent intent = new Intent(context, HomePageLaboratoryActivity.class);
        intent.putExtra("check_uid", uid);
        context.startActivity(intent);
    }

    /**
     * Sends the whole doctor entity under the key doctor_info.
     */
    public static void openPersonCard(Context context, DoctorInfoEntity entity) {
        Intent intent = new Intent(context, PersonCardActivity.class);
        intent.putExtra("doctor_info", entity);
        context.startActivity(intent);
    }

    public static void openInboxMsgDetail(Context context, String msgId) {
        // Opens the message detail inside the current task.
        openInboxMsgDetail(context, msgId, false);
    }

    /**
     * msg_id identifies the message; newTask adds FLAG_ACTIVITY_NEW_TASK for starts from a
     * non-Activity context.
     */
    public static void openInboxMsgDetail(Context context, String msgId, boolean newTask) {
        Intent intent = new Intent(context, InboxMsgDetailActivity.class);
        intent.putExtra("msg_id", msgId);
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Delegates with newTask set to false.
     */
    public static void openPlayTask(Context context, int taskId, int courseId, int sopId,
                                    boolean isPassed) {
        openPlayTask(context, taskId, courseId, sopId, isPassed, false);
    }

    public static void openPlayTask(Context context, int taskId, int courseId,
                                    int sopId, boolean isPassed, boolean newTask) {
        // The three ids are ints here, so PlayTaskActivity must read them with getIntExtra;
        // is_passed is a boolean.
        Intent intent = new Intent(context, PlayTaskActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("task_id", taskId);
        intent.putExtra("sop_id", sopId);
        intent.putExtra("is_passed", isPassed);
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openCourseDetail(Context context, String courseId) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        // course_id is a String here, unlike the int sent to PlayTaskActivity, so
        // CourseDetailActivity must read it with getStringExtra.
        intent.putExtra("course_id", courseId);

        //获取到达日志详情 的来源
        intent.putExtra("videoDetailFromType", 1);
        context.startActivity(intent);
    }

    public static void openVideoDetail(Context context, String videoId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        // video_id is a String. videoDetailFromType is the int 1 in every helper here that sets
        // it: openCourseDetail, openVideoDetail and openSopDetail.
        intent.putExtra("video_id", videoId);

        //获取到达日志详情 的来源
        intent.putExtra("videoDetailFromType", 1);
        context.startActivity(intent);
    }

    public static void openConsultDetail(Context context, String linkUrl) {
        Intent intent = new Intent(context, ConsultDetailActivity.class);
        // Passes the page address to open under the key link_url.
        intent.putExtra("link_url", linkUrl);
        context.startActivity(intent);
    }

    /**
     * 打开SOP详情
     */
    public static void openSopDetail(Context context, String sopId) {
        Intent intent = new Intent(context, SopDetailActivity.class);
        // sop_id is a String here, while openPlayTask sends sop_id as an int.
        intent.putExtra("sop_id", sopId);
        //获取到达日志详情 的来源
        intent.putExtra("videoDetailFromType", 1);

        context.startActivity(intent);
    }

}
