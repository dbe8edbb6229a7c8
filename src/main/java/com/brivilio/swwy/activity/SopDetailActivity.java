/*
 * Shows the detail of one item fetched with the "sop_id" extra and decides what a tap on play
 * does. loadSopDetail fills sopDetail. Later, onActivityResult and the pay-success broadcast
 * change it and redraw videoDetailView. The "videoDetailFromType" extra picks which of the view's
 * three layouts is drawn. onPlay runs login, content and permission checks in order, with
 * checkPlayPermission and the verification-code dialog as fallbacks before PlaySopActivity is
 * opened.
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
import com.brivilio.swwy.activity.playvideo.PlaySopActivity;
import com.brivilio.swwy.entity.BaseVideoSpaceDetailEntity;
import com.brivilio.swwy.entity.CourseEntity;
import com.brivilio.swwy.entity.SopDetailEntity;
import com.brivilio.swwy.entity.VideoInfoEntity;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.SopDetailRequest;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.VideoDetailView;
import com.brivilio.swwy.widget.dialogs.VerificationCodeDialog;

public class SopDetailActivity extends BaseActivity implements VideoDetailView.ButtonListener {

	private static final String TAG = SopDetailActivity.class.getSimpleName();
	/**
	 * Read from the "sop_id" extra in onCreate. It is sent both with the detail request and with
	 * the share call in onEdit.
	 */
	private String sopId = "";
	private VideoDetailView videoDetailView;
	/**
	 * Stays null until the detail request succeeds, and the buttons can be pressed before that.
	 * onEdit checks for null, and onPlay checks it on every branch that reads it.
	 */
	private SopDetailEntity sopDetail;
	/**
	 * Cleared after the first successful load, so the view is laid out from a response only once.
	 */
	private boolean firstLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sop_detail);
		videoDetailView = (VideoDetailView) findViewById(R.id.detail_layout);
		videoDetailView.setOnButtonListener(this);
		sopId = getIntent().getStringExtra("sop_id");

		if (firstLoad) {
			loadSopDetail();
		}

		// Registers for the pay-success broadcast that onAction handles.
		listenForAction("local.APPLY_FOR_PAY_SUCCESS_ACTION");
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results for request code 1007 that carry data are handled. The returned
		// VideoInfoEntity is merged into sopDetail, and the view is redrawn with the same
		// from-type mapping as the first load: 0 uses the video space layout, 2 the category
		// layout, and anything else the mall layout.
		if (requestCode == 1007) {
			if (data != null) {
				VideoInfoEntity entity = (VideoInfoEntity) data.getParcelableExtra("data");
				sopDetail.reset(entity);
				int fromType = getIntent().getIntExtra("videoDetailFromType", 0);
				if (fromType == 0) {
					videoDetailView.setViewFromVideoSpace(sopDetail);
				} else if (fromType == 2) {
					videoDetailView.setViewFromCategory(sopDetail);
				} else {
					videoDetailView.setViewFromMall(sopDetail);
				}
			}
		}
	}

	@Override
	protected void onAction(Context context, Intent intent) {
		super.onAction(context, intent);
		// A pay-success broadcast sets the buy status to "2" and redraws with the mall layout,
		// whatever the from type.
		if ("local.APPLY_FOR_PAY_SUCCESS_ACTION".equals(intent.getAction())) {
			sopDetail.setBuyStatus(String.valueOf(2));
			videoDetailView.setViewFromMall(sopDetail);
		}
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	public void onEdit() {
		// Copies the shareable fields into a fresh VideoInfoEntity for ViewUtils.shareVideo.
		// Before the detail has loaded, the tap does nothing.
		if (sopDetail != null) {
			VideoInfoEntity entity = new VideoInfoEntity();
			entity.setName(sopDetail.getName());
			entity.setCheckWord(sopDetail.getCheckWord());
			entity.setExPermission(sopDetail.getExPermission());
			entity.setInPermission(sopDetail.getInPermission());
			entity.setPersonPrice(sopDetail.getPersonPrice());
			entity.setGroupPrice(sopDetail.getGroupPrice());
			entity.setPicUrl(sopDetail.getPicUrl());
			entity.setType(sopDetail.getType());
			entity.setCommentType(sopDetail.getCommentType());
			entity.setBuyCid(sopDetail.getBuyCid());

			ViewUtils.shareVideo(this, entity, 2, sopId);
		}
	}

	@Override
	public void onPlay() {
		// The checks run in order. extra_permission 2 plays at once, even without login. Otherwise
		// a logged-out user gets the login prompt. After that, the first course must hold at least
		// one chapter, or the not-found toast is shown.
		if (sopDetail != null && sopDetail.getExtra_permission() == 2) {
			Intent intent = new Intent(this, PlaySopActivity.class);
			intent.putExtra("sop_detail", sopDetail);
			startActivity(intent);
		} else if (!App.getInstance().isLoggedIn()) {
			showLoginPrompt();
		} else if (sopDetail != null && sopDetail.getCourses().size() != 0 && ((CourseEntity) sopDetail.getCourses().get(0)).getChapters().size() != 0) {
			// When checkPlayPermission returns false, an item with exPermission "2" that is not
			// homemade asks for a verification code. Any other case shows the pay-first toast. A
			// VIP dialog raised inside checkPlayPermission does not stop these branches.
			if (sopDetail != null && sopDetail.getCourses().size() != 0 && checkPlayPermission()) {
				Logger.debug(sopDetail.toString());
				Intent intent = new Intent(this, PlaySopActivity.class);
				intent.putExtra("sop_detail", sopDetail);
				startActivity(intent);
			} else if (String.valueOf(2).equals(sopDetail.getExPermission()) && !sopDetail.isHomemade()) {
				showVerifyDialog();
			} else {
				showToast(R.string.notice_pay_for_it_first_please, false);
			}
		} else {
			showToast(R.string.notice_video_not_found, false);
		}
	}

	public void showVerifyDialog() {
		final VerificationCodeDialog dialog = new VerificationCodeDialog(this);
		dialog.setConfirmListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String s = dialog.getInputText();
				// The typed code must equal checkWord exactly to open the player, since
				// String.equals counts case and spaces. Otherwise a toast is shown.
				if (sopDetail.getCheckWord().equals(s)) {
					Intent intent = new Intent(SopDetailActivity.this, PlaySopActivity.class);
					intent.putExtra("sop_detail", sopDetail);
					startActivity(intent);
				} else {
					showToast(R.string.notice_verification_code_not_correct, false);
				}
			}
		});
		dialog.show();
	}

	private boolean checkPlayPermission() {
		int fromType = getIntent().getIntExtra("videoDetailFromType", 0);
		// Items opened with from type 0 can always be played; 0 is also the default when the extra
		// is missing.
		if (fromType == 0) {
			return true;
		}
		String buyStatus = sopDetail.getBuyStatus();
		String exPermission = sopDetail.getExPermission();
		int isChargeForPlatformMember = sopDetail.getExtra_permission();
		// With extra_permission 0, operator precedence makes the test: homemade OR (ex 3 AND buy
		// 3) OR (buy 0 AND ex not 2) OR ex 1. For example, ex "2", buy "0" and not homemade gives
		// false, while ex "1" gives true whatever the buy status.
		if (isChargeForPlatformMember == 0) {
			if (sopDetail.isHomemade() || String.valueOf(3).equals(exPermission) && String.valueOf(3).equals(buyStatus) || String.valueOf(0).equals(buyStatus) && !String.valueOf(2).equals(exPermission)
					|| String.valueOf(1).equals(exPermission)) {
				return true;
			} else {
				return false;
			}
		} else if (isChargeForPlatformMember == 1) {
			// With extra_permission 1, only members may play, and a non-member gets the VIP tips
			// dialog. Any other extra_permission value falls through to false.
			if (sopDetail.getIsMember() == 0) {
				showVipTipsDialog(sopDetail);
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	private void showVipTipsDialog(BaseVideoSpaceDetailEntity entity) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		// The tips text is set only when it is present and non-empty. Otherwise the dialog shows
		// only its dismiss button.
		if (entity.getVipTips() != null && !entity.getVipTips().equals("")) {
			dialog.setMessage(entity.getVipTips());
		}
		dialog.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog.create().show();
	}

	private void loadSopDetail() {
		showProgress();
		SopDetailRequest request = new SopDetailRequest(TAG, sopId);
		request.send(new ApiRequest.ResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				onDetailLoaded((SopDetailEntity) result);
			}

			@Override
			public void onFailure(String message) {
				hideProgress();
				showToast(message, true);
				finish();
			}

			// Stores every successful result, but draws the view only on the first load, using the
			// same from-type mapping as onActivityResult.
			public void onDetailLoaded(SopDetailEntity entity) {
				sopDetail = entity;
				hideProgress();
				if (firstLoad) {
					int fromType = getIntent().getIntExtra("videoDetailFromType", 0);
					if (fromType == 0) {
						videoDetailView.setViewFromVideoSpace(sopDetail);
					} else if (fromType == 2) {
						videoDetailView.setViewFromCategory(sopDetail);
					} else {
						videoDetailView.setViewFromMall(sopDetail);
					}
					firstLoad = false;
				}
			}
		});
	}

}
