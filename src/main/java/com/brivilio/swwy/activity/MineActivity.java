/*
 * Builds the user's own page. Its header and visible menu rows come from the cached UserInfo, then
 * two requests fill in account details and a pending-task badge. The numeric user type (1, 3, 4 or
 * 5) decides which rows initViews hides and which profile screen a tap on the avatar opens; any
 * other number hides nothing and opens nothing. showAccountInfo further adjusts the header by
 * group id and enter type. A local "CHANGE_AVATAR_SUCCESS" broadcast reloads the avatar from the
 * saved avatar file.
 */
package com.brivilio.swwy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.activity.navigation.ActivityLauncher;
import com.brivilio.swwy.storage.AvatarFileManager;
import com.brivilio.swwy.entity.AccountInfoEntity;
import com.brivilio.swwy.entity.TaskCountEntity;
import com.brivilio.swwy.entity.UserInfo;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.util.NetworkUtil;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.AccountInfoRequest;
import com.brivilio.swwy.request.IndexTipsRequest;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class MineActivity extends BaseActivity implements View.OnClickListener {
	
	private static final String TAG = MineActivity.class.getSimpleName();
	private RequestQueue requestQueue;
	/**用户顶部信息**/
	private LinearLayout personalInfoLayout;
	/**用户头像**/
	private ImageView avatarImage;
	/**用户姓名**/
	private TextView nameLabel;
	/**公司所在医院名称**/
	private TextView companyLabel;
	/**公司所在科室名称**/
	private TextView departmentLabel;
	/**任务数**/
	private TextView remindLabel;
	/**公司图标**/
	private View companyIcon;
	/**公司部门图标**/
	private View departmentIcon;
	/**用户信息**/
	private UserInfo userEntity;
	/**账户信息**/
	private AccountInfoEntity accountInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 1.设置布局
		setContentView(R.layout.activity_mine);
		// userEntity must be read before initViews, which uses its name and type. The views must
		// exist before the two requests, whose callbacks write to them.
		requestQueue = Volley.newRequestQueue(this);
		// 2.获得用户信息
		userEntity = App.getInstance().getUserInfo();
		// 3.初始化控件
		initViews();
		// 4.加载账户信息
		loadAccountInfo();
		// 5.加载待办任务数
		loadUserInfo();
		// Registers for the broadcast handled in onAction.
		listenForAction("local.CHANGE_AVATAR_SUCCESS");
	}
	
	@Override
	protected void onDestroy() {
		requestQueue.stop();
		super.onDestroy();
	}
	
	@Override
	protected void onAction(Context context, Intent intent) {
		super.onAction(context, intent);
		if ("local.CHANGE_AVATAR_SUCCESS".equals(intent.getAction())) {
			// Reads the locally saved avatar file, not the account URL; if loadBitmap returns
			// null, the image is cleared.
			avatarImage.setImageBitmap(loadBitmap(AvatarFileManager.getAvatarFile().getPath()));
		}
	}

	/**
	 * Returns null when the file is missing or BitmapFactory cannot decode it.
	 */
	public Bitmap loadBitmap(String path) {
		Bitmap bm = null;
		try {
			FileInputStream inputStream = new FileInputStream(path);
			bm = BitmapFactory.decodeStream(inputStream);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			bm = null;
		}
		return bm;
	}
	/**
	 * 显示进度条，然后加载账户数据
	 */
	protected void loadAccountInfo() {
		// Without a connection no request is sent, and the header keeps its layout values.
		if (!NetworkUtil.isNetworkAvailable(App.getInstance())) {
			Toast.makeText(this, R.string.error_network_unavailable, Toast.LENGTH_SHORT).show();
		} else {
			showProgress();
			new AccountInfoRequest(TAG).send(new ApiRequest.ResponseCallback() {
				@Override
				public void onSuccess(Object data) {
					handleAccountInfo((AccountInfoEntity)data);
				}

				public void handleAccountInfo(AccountInfoEntity accountEntity) {
					hideProgress();
					accountInfo = accountEntity;
					// 显示账户信息
					showAccountInfo(accountEntity);
				}

				@Override
				public void onFailure(String errorMsg) {
					hideProgress();
					showToast(errorMsg, false);
				}
			});
		}
	}
	/**
	 * 显示账户信息
	 * @param accountEntity
	 */
	private void showAccountInfo(AccountInfoEntity accountEntity) {
		// 1.分组为193时，显示所在医院和科室的信息
		if (accountEntity.getAgroupId() == 193) {
			// Icons are only ever hidden here, so with a non-zero auth value they keep their
			// layout visibility.
			companyLabel.setText(accountEntity.getHospital());
			departmentLabel.setText(accountEntity.getDivisionName());
			// 2.认证值为0时不显示图标
			if(0 == accountEntity.getHosAuth()){
				companyIcon.setVisibility(View.GONE);
			}
			if(0 == accountEntity.getDivAuth()){
				departmentIcon.setVisibility(View.GONE);
			}
		}else{
			// 3.其它的话。就把这一行去掉
			findViewById(R.id.personal_info_ll).setVisibility(View.GONE);
		}
		
		// 4.进入类型为185时，显示科室名和医院信息
		if (TextUtils.isEmpty(accountEntity.getEnterType())) {
		} else if (Integer.valueOf(accountEntity.getEnterType()) == 185) {
			// personal_info_ll is the same view as personalInfoLayout, so enter type 185 re-shows
			// a row the group check may have hidden and puts the division name in place of the
			// user's name. Integer.valueOf throws NumberFormatException for non-numeric text.
			personalInfoLayout.setVisibility(View.VISIBLE);
			nameLabel.setText(accountEntity.getDivisionName());
			departmentLabel.setVisibility(View.GONE);
			findViewById(R.id.department_icon).setVisibility(View.GONE);
			companyLabel.setText(accountEntity.getHospital());
		}
		// The account avatar URL is loaded whatever the group or enter type.
		ImageLoaderHelper.getImageLoader(this).displayImage(accountEntity.getAvatarUrl(), avatarImage);
	}
	/**
	 * 加载待办任务数
	 */
	@Override
	public void loadUserInfo() {
		// Fetches the pending-task count; unlike loadAccountInfo, it shows no progress and does no
		// network check.
		new IndexTipsRequest(TAG).send(new ApiRequest.ResponseCallback() {
			@Override
			public void onSuccess(Object data) {
				handleTaskCount((TaskCountEntity)data);
			}

			public void handleTaskCount(TaskCountEntity taskCountEntity) {
				// 1.有任务时显示任务数
				int num = taskCountEntity.getTaskCount();
				// A zero count leaves the badge as laid out; tapping the to-do row hides it again.
				if (num != 0) {
					remindLabel.setVisibility(View.VISIBLE);
					remindLabel.setText(num + "");
				}
			}

			@Override
			public void onFailure(String errorMsg) {
				showToast(errorMsg, false);
			}
		});
	}

	/** 初始化本地控件 */
	private void initViews() {
		TopNavigationBar tnb = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		tnb.setLeftBtnOnClickedListener(new TopNavigationBar.OnLeftBtnClickListener() {
			@Override
			public void onLeftBtnClicked() {
				MineActivity.this.finish();
			}
		});

		// 顶部信息
		avatarImage = (ImageView) findViewById(R.id.avatar_iv);
		nameLabel = (TextView) findViewById(R.id.name_tv);
		View nameIcon = findViewById(R.id.name_icon);
		personalInfoLayout = (LinearLayout) findViewById(R.id.personal_info_ll);
		companyLabel = (TextView) findViewById(R.id.company_tv);
		companyIcon = findViewById(R.id.company_icon);
		departmentLabel = (TextView) findViewById(R.id.department_tv);
		remindLabel = (TextView) findViewById(R.id.remind_tv);
		departmentIcon = findViewById(R.id.department_icon);
		// 各功能模块
		RelativeLayout toDoTaskLayout = (RelativeLayout) findViewById(R.id.to_do_task_rl);
		RelativeLayout videoSpaceLayout = (RelativeLayout) findViewById(R.id.video_space_rl);
		RelativeLayout manageTaskLayout = (RelativeLayout) findViewById(R.id.manage_task_rl);
		RelativeLayout managePaymentLayout = (RelativeLayout) findViewById(R.id.manage_payment_rl);
		RelativeLayout manageMemberLayout = (RelativeLayout) findViewById(R.id.manage_member_rl);
		RelativeLayout statisticsLayout = (RelativeLayout) findViewById(R.id.statistics_rl);
		RelativeLayout settingLayout = (RelativeLayout) findViewById(R.id.setting_rl);

		nameLabel.setText(userEntity.getName());

		// getType must be numeric text. Example: type "4" hides the header, the to-do row and the
		// payment row.
		switch (Integer.valueOf(userEntity.getType())) {
		case 1:
			// 隐藏姓名图标以及管理任务、管理付款
			nameIcon.setVisibility(View.GONE);
			manageTaskLayout.setVisibility(View.GONE);
			managePaymentLayout.setVisibility(View.GONE);
			break;
		case 3:
			// 上部隐藏
			personalInfoLayout.setVisibility(View.GONE);
			nameIcon.setVisibility(View.GONE);
			manageTaskLayout.setVisibility(View.GONE);
			managePaymentLayout.setVisibility(View.GONE);
			manageMemberLayout.setVisibility(View.GONE);
			break;
		case 4:
			// 上部隐藏
			personalInfoLayout.setVisibility(View.GONE);
			toDoTaskLayout.setVisibility(View.GONE);
			managePaymentLayout.setVisibility(View.GONE);
			break;
		case 5:
			// 上部隐藏
			personalInfoLayout.setVisibility(View.GONE);
			departmentLabel.setVisibility(View.GONE);
			departmentIcon.setVisibility(View.GONE);
			toDoTaskLayout.setVisibility(View.GONE);
			break;
		}
		// 设置相关监听
		avatarImage.setOnClickListener(this);
		toDoTaskLayout.setOnClickListener(this);
		videoSpaceLayout.setOnClickListener(this);
		manageTaskLayout.setOnClickListener(this);
		managePaymentLayout.setOnClickListener(this);
		manageMemberLayout.setOnClickListener(this);
		statisticsLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.avatar_iv:
			// 1.首先对网络进行判断
			if (!NetworkUtil.isNetworkAvailable(App.getInstance())) {
				Toast.makeText(this, R.string.error_network_unavailable, Toast.LENGTH_SHORT).show();
			} else {
				// Uses the same type mapping as initViews; other types do nothing on tap.
				switch (Integer.valueOf(userEntity.getType())) {
				case 1:
					ActivityLauncher.openPersonalInfo(this);
					break;
				case 3:
					ActivityLauncher.openEmployeeInfo(this);
					break;
				case 4:
					ActivityLauncher.openAgencyInfo(this);
					break;
				case 5:
					ActivityLauncher.openEnterpriseInfo(this);
					break;
				}
			}
			break;
		case R.id.to_do_task_rl:
			// 2.显示待办任务
			ActivityLauncher.openToDoTask(this, false);
			// 3.隐藏任务提示信息
			remindLabel.setVisibility(View.GONE);
			break;
		case R.id.video_space_rl:
			ActivityLauncher.openVideoSpace(this);
			break;
		case R.id.manage_task_rl:
			// 4.管理任务
			ActivityLauncher.openManageTask(this);
			break;
		case R.id.manage_payment_rl:
			// 5.管理付款
			ActivityLauncher.openEmployeePaid(this);
			break;
		case R.id.manage_member_rl:
			// Agency users open one member manager; all others open the company variant.
			if (userEntity.isAgency()) {
				ActivityLauncher.openMemberManager(this);
			} else {
				ActivityLauncher.openMemberManagerCompany(this);
			}
			break;
		case R.id.statistics_rl:
			ActivityLauncher.openStatistics(this);
			break;
		case R.id.setting_rl:
			ActivityLauncher.openSetting(this);
			break;
		}
	}
}
