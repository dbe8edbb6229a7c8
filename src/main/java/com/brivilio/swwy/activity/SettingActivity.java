/*
 * Settings screen with three switches stored through DecryptCallback, a cache clear behind a
 * confirmation dialog, a link to the about page and a version check on open. One shared listener
 * serves all three switches and uses the view id stored as each box's tag to pick the setting to
 * write. A newer server version shows a dot and is passed to the about page.
 */
package com.brivilio.swwy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.activity.navigation.ActivityLauncher;
import com.brivilio.swwy.cache.FileCacheManager;
import com.brivilio.swwy.config.DecryptCallback;
import com.brivilio.swwy.db.dao.JsonCacheDao;
import com.brivilio.swwy.entity.AppVersionEntity;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.LatestVersionRequest;
import com.brivilio.swwy.service.DownloadCourseService;
import com.brivilio.swwy.util.CommonUtils;
import com.brivilio.swwy.util.UpdateDialogHelper;
import com.brivilio.swwy.widget.CheckView;
import com.brivilio.swwy.widget.TopNavigationBar;

public class SettingActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener {
	private static final String TAG = SettingActivity.class.getSimpleName();  //标记
	private AlertDialog clearDialog;
	/**
	 * Holds the stored switch states; it is created in onCreate before initViews reads it.
	 */
	private DecryptCallback settingsManager;
	private CheckView notificationCheck, cacheCheck, videoCheck;   //通知，缓存我的课程，视频
	private CheckChangeListener checkListener = new CheckChangeListener();
	private JsonCacheDao cacheManager;    //缓存管理
	private View newVersionDot;               //最新版本
	private boolean hasNewVersion; //是否有最新版本

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		settingsManager = new DecryptCallback(this); //缓存设置
		initViews();
		// The check is asynchronous, so until it succeeds hasNewVersion stays false and an about
		// page opened earlier receives false.
		checkVersion(); //加载最新版本
	}


	//通知未读消息，缓存我的课程，接收视频，关于我们
	private void initViews() {
		TopNavigationBar topBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		topBar.setLeftBtnOnClickedListener(this);

		cacheManager = JsonCacheDao.getInstance();
		notificationCheck = bindCheckView(R.id.notification_alert_check_view, settingsManager.isNotifyEnabled());
		cacheCheck = bindCheckView(R.id.cache_course_check_view, settingsManager.isCacheEnabled());
		videoCheck = bindCheckView(R.id.receive_video_check_view, settingsManager.isVideoEnabled());
		//关于我们跳转页面
		findViewById(R.id.about_us_rl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ActivityLauncher.openAboutUs(SettingActivity.this, hasNewVersion);
			}
		});
		newVersionDot = findViewById(R.id.new_view);  //最新功能版本
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}

	public void clearCache(View view) {
		showClearCacheDialog();
	}

	//设置选中
	private CheckView bindCheckView(int viewId, boolean check) {
		CheckView checkView = (CheckView) findViewById(viewId);
		// The stored state is applied before this listener is attached, and the tag lets the
		// shared listener tell the three switches apart.
		checkView.setChecked(check);  //自己对view操作
		checkView.setCheckBoxTag(viewId); //viewid作为复选框标示
		checkView.setOnCheckedChangeListener(checkListener);
		return checkView;
	}

	//清空缓存提示
	private void showClearCacheDialog() {
		final View dialogView = LayoutInflater.from(context).inflate(R.layout.item_dialog_notify, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(dialogView);
		final AlertDialog dialog = builder.create();

		TextView title = (TextView) dialogView.findViewById(R.id.title);
		TextView message = (TextView) dialogView.findViewById(R.id.message);
		title.setText("提示");
		message.setText("确定清除全部缓存?");

		dialogView.findViewById(R.id.option).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearCache();
				dialog.dismiss();
			}
		});
		dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	//清除缓存
	private void clearCache() {
		// Clears stored settings, resets two switches, then empties the database cache, the file
		// cache and the CommonUtils cache before the toast.
		settingsManager.clear();   //清除设置
		notificationCheck.reset(); //取消选中
		cacheCheck.reset();
		cacheManager.clearAll();   //清除数据库缓存
		FileCacheManager.getInstance().clearAll();   //清除文件缓存
		CommonUtils.clearCache(context);
		showToast("缓存已清除！", true);
	}


	//检查更新
	private void checkVersion() {
		LatestVersionRequest request = new LatestVersionRequest(TAG);
		request.send(new ApiRequest.ResponseCallback() {

			@Override
			public void onSuccess(Object appVersionEntity) {
				handleVersion((AppVersionEntity) appVersionEntity);
			}

			@Override
			public void onFailure(String tip) {
			}

			public void handleVersion(AppVersionEntity appVersionEntity) {
				// The dot is shown only when the server version compares greater than the
				// installed version name; a failed request is ignored and leaves it hidden.
				if (UpdateDialogHelper.compareVersion(appVersionEntity.getVersion(), CommonUtils.getVersionName(context)) > 0) {
					newVersionDot.setVisibility(View.VISIBLE);
					hasNewVersion = true;
				}
			}
		});
	}

	//检查响应状态之间的改变
	private class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
			// The tag was set to the view id in bindCheckView; it is unboxed here to choose the
			// case.
			int viewId = (Integer) compoundButton.getTag();  //取出复选框标示
			switch (viewId) {
				case R.id.cache_course_check_view:
					settingsManager.setCacheEnabled(isChecked);
					// Turning the switch on also starts DownloadCourseService; turning it off only
					// stores the flag.
					if (isChecked) {  //开启后在后台缓存我的任务课程
						startService(new Intent(context, DownloadCourseService.class));
					}
					break;
				case R.id.notification_alert_check_view:
					settingsManager.setNotifyEnabled(isChecked);
					break;
				case R.id.receive_video_check_view:
					settingsManager.setVideoEnabled(isChecked);
					break;
				default:
					break;
			}
		}
	}
}
