/*
 * Loads one video's details by the video_id extra, shows them in a VideoDetailView, and handles
 * its back, play and share buttons. onCreate starts the request; on success the detail is stored
 * and drawn in one of three layouts picked by the videoDetailFromType extra, and on failure the
 * message is shown and the screen closes. videoDetail stays null until that response arrives, so
 * onPlay and onEdit check it first. Play goes through a login check, isPlayAllowed and a
 * verification-code dialog before PlayVideoActivity opens. An edit result (request 1007) or a
 * local pay-success broadcast updates videoDetail and redraws it.
 */
package com.brivilio.swwy.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.activity.playvideo.PlayVideoActivity;
import com.brivilio.swwy.entity.BaseVideoSpaceDetailEntity;
import com.brivilio.swwy.entity.VideoDetailEntity;
import com.brivilio.swwy.entity.VideoInfoEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.VideoDetailRequest;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.VideoDetailView;
import com.brivilio.swwy.widget.dialogs.VerificationCodeDialog;

public class VideoDetailActivity extends BaseActivity implements VideoDetailView.ButtonListener {
    /**
     * Requests are sent under this tag so that onStop can cancel the ones still pending.
     */
    private static final String TAG = VideoDetailActivity.class.getSimpleName();
    private VideoDetailView detailView;
    private RequestQueue requestQueue;

    private String videoId = "";
    private VideoDetailEntity videoDetail;

    private int fromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        detailView = (VideoDetailView) findViewById(R.id.detail_layout);
        detailView.setOnButtonListener(this);
        videoId = getIntent().getStringExtra("video_id");
        // getExtras() must not be null here, so the intent needs at least one extra, which
        // video_id normally provides.
        fromType = getIntent().getExtras().getInt("where", 0);
        requestQueue = Volley.newRequestQueue(this);
        loadVideoDetail(videoId);
        // Registers for the local pay-success action, which is delivered to onAction below.
        listenForAction("local.APPLY_FOR_PAY_SUCCESS_ACTION");
    }

    @Override
    protected void onStop() {
        // Cancelling by tag drops pending callbacks, so a late response no longer updates a screen
        // that is out of view; the queue itself is stopped only in onDestroy.
        requestQueue.cancelAll(TAG);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // Request 1007 returns edited info under the "data" extra; when no data intent comes back,
        // nothing changes.
        if (requestCode == 1007) {
            if (data != null) {
                VideoInfoEntity result = (VideoInfoEntity) data.getParcelableExtra("data");
                videoDetail.reset(result);
                // Same mapping as in onLoaded: 0 gives the video-space layout, 2 the category
                // layout, and any other value the mall layout.
                int videoDetailFromType = getIntent().getIntExtra("videoDetailFromType", 0);
                if (videoDetailFromType == 0) {
                    detailView.setViewFromVideoSpace(videoDetail);
                } else if (videoDetailFromType == 2) {
                    detailView.setViewFromCategory(videoDetail);
                } else {
                    detailView.setViewFromMall(videoDetail);
                }
            }
        }
    }

    @Override
    protected void onAction(Context context, Intent intent) {
        super.onAction(context, intent);
        String action = intent.getAction();
        if ("local.APPLY_FOR_PAY_SUCCESS_ACTION".equals(action)) {
            // The buy status is stored as the string "2", and the view is redrawn in the mall
            // layout whatever videoDetailFromType is.
            videoDetail.setBuyStatus(String.valueOf(2));
            detailView.setViewFromMall(videoDetail);
        }
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onPlay() {
        // Extra permission 2 plays at once, with no login check and no isPlayAllowed.
        if (videoDetail != null && videoDetail.getExtra_permission() == 2) {
            Intent intent = new Intent(VideoDetailActivity.this, PlayVideoActivity.class);
            intent.putExtra("video_id", videoId);
            intent.putExtra("video_detail", videoDetail);
            startActivity(intent);
        } else {
            // A user who is not logged in only gets the login prompt, even before the detail has
            // loaded.
            if (!App.getInstance().isLoggedIn()) {
                showLoginPrompt();
            } else if (videoDetail != null) {
                if (isPlayAllowed()) {
                    Intent intent = new Intent(VideoDetailActivity.this, PlayVideoActivity.class);
                    intent.putExtra("video_id", videoId);
                    intent.putExtra("video_detail", videoDetail);
                    startActivity(intent);
                } else if (String.valueOf(2).equals(videoDetail.getExPermission()) && !videoDetail.isHomemade()) {
                    final VerificationCodeDialog dialog = new VerificationCodeDialog(VideoDetailActivity.this);
                    dialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Playback starts only if the typed text equals the check word
                            // exactly, including case; this intent carries only video_detail,
                            // without the video_id the other two launches add.
                            if (videoDetail.getCheckWord().equals(dialog.getInputText())) {
                                Intent intent = new Intent(VideoDetailActivity.this, PlayVideoActivity.class);
                                intent.putExtra("video_detail", videoDetail);
                                startActivity(intent);
                            } else {
                                showToast(R.string.notice_verification_code_not_correct, false);
                            }
                        }
                    });
                    dialog.show();
                }
            }
        }
    }

    private boolean isPlayAllowed() {
        // A videoDetailFromType of 0, which is the default, allows play without any permission
        // check.
        int dataSource = getIntent().getIntExtra("videoDetailFromType", 0);
        if (dataSource == 0) return true;

        String buyStatus = videoDetail.getBuyStatus();
        String exPermission = videoDetail.getExPermission();
        int extra_permission = videoDetail.getExtra_permission();
        boolean isAllowed = false;
        // Worked example: with extra_permission 0, exPermission "3" and buyStatus "3" are allowed;
        // buyStatus "0" with exPermission "2" is refused unless the video is homemade;
        // exPermission "1" is always allowed.
        if (extra_permission == 0) {
            if (videoDetail.isHomemade() ||
                    (String.valueOf(3).equals(exPermission) && String.valueOf(3).equals(buyStatus)) ||
                    (String.valueOf(0).equals(buyStatus) && !String.valueOf(2).equals(exPermission)) ||
                    String.valueOf(1).equals(exPermission)) {
                isAllowed = true;
            }
        } else if (extra_permission == 1) {
            // Extra permission 1 needs membership; isMember 0 shows the VIP tip dialog and
            // refuses. Any other extra_permission value leaves isAllowed false.
            if (videoDetail.getIsMember() == 0) {
                isAllowed = false;
                showVipTips(videoDetail);
            } else {
                isAllowed = true;
            }
        }
        return isAllowed;
    }

    @Override
    public void onEdit() {
        if (videoDetail != null) {
            // Copies these fields from the loaded detail into a new VideoInfoEntity and hands it,
            // with the video id, to ViewUtils.shareVideo.
            VideoInfoEntity videoInfoEntity = new VideoInfoEntity();

            videoInfoEntity.setName(videoDetail.getName());
            videoInfoEntity.setCheckWord(videoDetail.getCheckWord());
            videoInfoEntity.setExPermission(videoDetail.getExPermission());
            videoInfoEntity.setInPermission(videoDetail.getInPermission());
            videoInfoEntity.setPersonPrice(videoDetail.getPersonPrice());
            videoInfoEntity.setGroupPrice(videoDetail.getGroupPrice());
            videoInfoEntity.setPicUrl(videoDetail.getPicUrl());
            videoInfoEntity.setType(videoDetail.getType());
            videoInfoEntity.setCommentType(videoDetail.getCommentType());
            videoInfoEntity.setBuyCid(videoDetail.getBuyCid());

            ViewUtils.shareVideo(VideoDetailActivity.this, videoInfoEntity, 0, videoId);
        }
    }

    private void loadVideoDetail(String videoId) {
        // Both callbacks hide the progress indicator again.
        showProgress();
        new VideoDetailRequest(TAG, videoId).send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // The response is cast, so the request must deliver a VideoDetailEntity.
                onLoaded((VideoDetailEntity) response);
            }

            public void onLoaded(VideoDetailEntity videoDetail) {
                Logger.debug(videoDetail.toString());
                // The detail is stored before it is drawn, because the button handlers and
                // onAction read this field.
                VideoDetailActivity.this.videoDetail = videoDetail;
                hideProgress();

                int videoDetailFromType = getIntent().getIntExtra("videoDetailFromType", 0);
                if (videoDetailFromType == 0) {
                    detailView.setViewFromVideoSpace(VideoDetailActivity.this.videoDetail);
                } else if (videoDetailFromType == 2) {
                    detailView.setViewFromCategory(VideoDetailActivity.this.videoDetail);
                } else {
                    detailView.setViewFromMall(VideoDetailActivity.this.videoDetail);
                }
            }

            @Override
            public void onFailure(String message) {
                hideProgress();
                showToast(message, true);
                // Any load failure closes the screen, since nothing can be shown without the
                // detail.
                VideoDetailActivity.this.finish();
            }
        });
    }

    private void showVipTips(BaseVideoSpaceDetailEntity entity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // A null or empty tip leaves the dialog with only its close button.
        if (entity.getVipTips() != null && !entity.getVipTips().equals("")) {
            builder.setMessage(entity.getVipTips());
        }
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
