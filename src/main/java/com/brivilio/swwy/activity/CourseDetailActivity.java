/*
 * Loads the course named by the "course_id" extra through CourseDetailApi and renders it in a
 * VideoDetailView. The "videoDetailFromType" extra picks the render mode: 0 for video space, 2 for
 * category, anything else for mall. The view's buttons call back into onBack, onPlay and onEdit.
 * onPlay opens PlayCourseActivity only after checks on permission, login, chapters and purchase
 * state, or after a correct verification code. A local pay-success broadcast and an activity
 * result with request code 1007 both update courseDetail and redraw it.
 */
package com.brivilio.swwy.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.activity.playvideo.PlayCourseActivity;
import com.brivilio.swwy.entity.BaseVideoSpaceDetailEntity;
import com.brivilio.swwy.entity.CourseDetailEntity;
import com.brivilio.swwy.entity.VideoInfoEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.CourseDetailApi;
import com.brivilio.swwy.widget.VideoDetailView;
import com.brivilio.swwy.widget.dialogs.VerificationCodeDialog;

public class CourseDetailActivity extends BaseActivity implements VideoDetailView.ButtonListener {
    private static final String TAG = CourseDetailActivity.class.getSimpleName();
    private ViewPager viewPager;
    private ImageView coverImage;
    private RadioGroup tabGroup;
    private RadioButton tabButton1, tabButton2, tabButton3;

    private String courseId = "";
    /**
     * Set only in loadCourseDetail's success callback, so it is null until the detail request
     * succeeds.
     */
    private CourseDetailEntity courseDetail;

    private int selectedTab = 3;
    private int pendingCode;

    private VideoDetailView detailView;
    private RequestQueue requestQueue;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);

        detailView = (VideoDetailView) findViewById(R.id.detail_layout);
        detailView.setOnButtonListener(this);

        courseId = getIntent().getStringExtra("course_id");
        // Stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);

        loadCourseDetail();
        // The matching broadcast is handled in onAction.
        listenForAction("local.APPLY_FOR_PAY_SUCCESS_ACTION");
    }

    @Override protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1007 with a non-null Intent is handled; resultCode is not checked. The
        // returned VideoInfoEntity is passed to courseDetail.reset before the view is redrawn in
        // the same mode as the first load.
        if (requestCode == 1007 && data != null) {
            VideoInfoEntity permissionSetting = data.getParcelableExtra("data");
            courseDetail.reset(permissionSetting);

            int formType = getIntent().getIntExtra("videoDetailFromType", 0);
            if (formType == 0) {
                detailView.setViewFromVideoSpace(courseDetail);
            } else if (formType == 2) {
                detailView.setViewFromCategory(courseDetail);
            } else {
                detailView.setViewFromMall(courseDetail);
            }
        }
    }

    @Override protected void onAction(Context context, Intent intent) {
        super.onAction(context, intent);
        if ("local.APPLY_FOR_PAY_SUCCESS_ACTION".equals(intent.getAction())) {
            // Marks the course as bought with status "2" and always redraws in mall mode, whatever
            // mode was used first.
            courseDetail.setBuyStatus(String.valueOf(2));
            detailView.setViewFromMall(courseDetail);
        }
    }

    @Override public void onBack() {
        finish();
    }

    @Override public void onPlay() {
        // An extra permission of 2 opens the player straight away, before the login and chapter
        // checks.
        if (courseDetail != null && courseDetail.getExtra_permission() == 2) {
            Intent intent = new Intent(this, PlayCourseActivity.class);
            intent.putExtra("courses", courseDetail);
            startActivity(intent);
            return;
        }
        if (!App.getInstance().isLoggedIn()) {
            showLoginPrompt();
            return;
        }

        // A null detail or one with zero chapters stops here with a "video not found" toast.
        if (courseDetail == null || courseDetail.getChapters().size() == 0) {
            showToast(R.string.notice_video_not_found, false);
            return;
        }

        // canPlayCourse may itself show the VIP dialog; when it returns false, the checks below
        // still run, so a verify dialog or pay toast can follow.
        if (courseDetail != null && canPlayCourse()) {
            // 打开播放Activity
            Intent intent = new Intent(this, PlayCourseActivity.class);
            intent.putExtra("courses", courseDetail);
            startActivity(intent);
        } else if (String.valueOf(2).equals(courseDetail.getExPermission()) && !courseDetail.isHomemade()) {
            showVerifyDialog();
        } else {
            showToast(R.string.notice_pay_for_it_first_please, false);
        }

    }

    public void showVerifyDialog() {
        final VerificationCodeDialog dialog = new VerificationCodeDialog(this);
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String inputCode = dialog.getInputText();
                // The typed text must equal the course's check word exactly, with no trimming or
                // case folding; the dialog is not dismissed here.
                if (courseDetail.getCheckWord().equals(inputCode)) {
                    // 打开播放Activity
                    Intent intent = new Intent(CourseDetailActivity.this, PlayCourseActivity.class);
                    intent.putExtra("courses", courseDetail);
                    startActivity(intent);
                } else {
                    showToast(R.string.notice_verification_code_not_correct, false);
                }
            }
        });

        dialog.show();
    }

    /**
     * Course pages opened with from-type 0 are always playable. For others with extra permission
     * 0, play is allowed if any of these holds: homemade; exPermission "3" with buyStatus "3";
     * buyStatus "0" with exPermission not "2"; or exPermission "1". For example, exPermission "2",
     * buyStatus "0" and not homemade gives false, and onPlay then offers the code dialog. Extra
     * permission 1 needs membership, and any other value gives false.
     */
    private boolean canPlayCourse() {
        boolean canPlay = true;
        int formType = getIntent().getIntExtra("videoDetailFromType", 0);
        if (formType != 0) {
            canPlay = false;
            String buyStatus = courseDetail.getBuyStatus();
            String exPermission = courseDetail.getExPermission();
            int extra_permission = courseDetail.getExtra_permission();
            if (extra_permission == 0) {
                canPlay = courseDetail.isHomemade() || (String.valueOf(3).equals(exPermission)
                        && String.valueOf(3).equals(buyStatus))
                        || String.valueOf(0).equals(buyStatus) && !String.valueOf(2).equals(exPermission)
                        || String.valueOf(1).equals(exPermission);
            } else if (extra_permission == 1) {
                //vip会员资源
                if (courseDetail.getIsMember() == 0) {
                    showVipDialog(courseDetail);
                } else {
                    canPlay = true;
                }
            }
        }
        return canPlay;
    }

    /**
     * Shows the VIP tips as the message only when they are non-empty, with a single button that
     * dismisses the dialog.
     */
    private void showVipDialog(BaseVideoSpaceDetailEntity data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String value = data.getVipTips();
        if (value != null && !value.equals("")) {
            builder.setMessage(value);
        }

        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Does nothing before the detail has loaded; otherwise copies the course's sharing fields into
     * a VideoInfoEntity for ViewUtils.shareVideo.
     */
    @Override public void onEdit() {
        if (courseDetail != null) {
            VideoInfoEntity info = new VideoInfoEntity();
            info.setName(courseDetail.getName());
            info.setCheckWord(courseDetail.getCheckWord());
            info.setExPermission(courseDetail.getExPermission());
            info.setInPermission(courseDetail.getInPermission());
            info.setPersonPrice(courseDetail.getPersonPrice());
            info.setGroupPrice(courseDetail.getGroupPrice());
            info.setPicUrl(courseDetail.getPicUrl());
            info.setType(courseDetail.getType());
            info.setCommentType(courseDetail.getCommentType());
            info.setBuyCid(courseDetail.getBuyCid());

            ViewUtils.shareVideo(CourseDetailActivity.this, info, 1, courseId);
        }
    }

    private void loadCourseDetail() {
        // Progress is hidden in both callbacks. A failure toasts the message and closes the
        // activity, so the screen never stays without data.
        showProgress();
        new CourseDetailApi(TAG, courseId).send(new ApiRequest.ResponseCallback<CourseDetailEntity>() {
            @Override public void onSuccess(CourseDetailEntity data) {
                hideProgress();
                courseDetail = data;
                int formType = getIntent().getIntExtra("videoDetailFromType", 0);
                if (formType == 0) {
                    detailView.setViewFromVideoSpace(data);
                } else if (formType == 2) {
                    detailView.setViewFromCategory(data);
                } else {
                    detailView.setViewFromMall(data);
                }
            }

            @Override public void onFailure(String message) {
                hideProgress();
                showToast(message, true);
                finish();
            }
        });
    }
}
