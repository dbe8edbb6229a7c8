/*
 * Lets the user upgrade a service grade, extend its term or apply for a new membership. The mode
 * comes from the "type" extra and the current grade from the "entity" extra. onCreate adjusts
 * which boxes and labels show for the mode, then keeps the displayed price in step through a seek
 * bar listener for years and a text watcher for the member count. Submitting builds one query
 * whose fields depend on the mode; on success it sends a local broadcast and closes. Contact
 * details load separately when the screen opens.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.ContactInfoEntity;
import com.brivilio.swwy.entity.MemberInfoQiyeEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.MemberApplyRequest;
import com.brivilio.swwy.request.MemberQueryRequest;
import com.brivilio.swwy.widget.TopNavigationBar;

public class AddServicNoActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener{

	private static final String TAG = AddServicNoActivity.class.getSimpleName();

	private TextView titleLabel;//标题
	private TextView moneyYearLabel;
	private TextView termLabel;
	private EditText addMemberEditText;//添加的成员
	private TextView contactLabel;//联系人姓名
	private TextView phoneLabel;//联系电话
	private TextView moneyLabel;//金额
	private TextView yearLabel;//年数
	private SeekBar seekBar;
	private LinearLayout timeBox;
	private LinearLayout numBox;
	private TextView addMemberLabel;
	private TextView extendTimeLabel;//延长的时间
	private LinearLayout serviceInfoBox;
	private TopNavigationBar topNavigationBar;
	private Button submitButton;//提交的按钮

	/**
	 * These strings are compared against the type extra. A value matching none of them keeps the
	 * default layout, and on submit it is treated as an update with the updateGrade action.
	 */
	public static final String TYPE_UPGRADE = "1";
	public static final String TYPE_EXTEND = "2";
	public static final String TYPE_NEW_MEMBER = "3";

	private MemberInfoQiyeEntity.ServiceEntity serviceEntity;

	private String serviceType;
	private RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			if (bundle.containsKey("entity")) {
				this.serviceEntity = (MemberInfoQiyeEntity.ServiceEntity) bundle.getParcelable("entity");
			}
			if (bundle.containsKey("type")) {
				this.serviceType = bundle.getString("type");
			}
		}

		// Without both extras the method returns before setting a layout, creating the request
		// queue or wiring any views. Later lifecycle methods must therefore tolerate those fields
		// being null.
		if (serviceEntity == null || this.serviceType == null) {
			return;
		}

		setContentView(R.layout.activiti_add_service_no);
		requestQueue = Volley.newRequestQueue(this);

		topNavigationBar = (TopNavigationBar)findViewById(R.id.top_navigation_bar);
		topNavigationBar.setLeftBtnOnClickedListener(this);

		titleLabel = (TextView) findViewById(R.id.titleLabel);
		moneyYearLabel = (TextView) findViewById(R.id.moneyYearLabel);
		termLabel = (TextView) findViewById(R.id.termLabel);
		addMemberEditText = (EditText) findViewById(R.id.addMemberET);
		contactLabel = (TextView) findViewById(R.id.contactLabel);
		phoneLabel = (TextView) findViewById(R.id.phoneLabel);
		moneyLabel = (TextView) findViewById(R.id.moneyLabel);
		timeBox = (LinearLayout) findViewById(R.id.timeBox);
		addMemberLabel = (TextView) findViewById(R.id.addMemberLabel);
		seekBar = (SeekBar) findViewById(R.id.seekbar);
		yearLabel = (TextView) findViewById(R.id.yearLabel);
		numBox = (LinearLayout)findViewById(R.id.numBox);
		extendTimeLabel = (TextView) findViewById(R.id.extendTimeLabel);

		serviceInfoBox = (LinearLayout) findViewById(R.id.serviceInfoBox);

		if (serviceType.equals(TYPE_UPGRADE)) { // 升级服务

			timeBox.setVisibility(View.GONE);
		}
		else if (serviceType.equals(TYPE_EXTEND)) { // 延长时间
			numBox.setVisibility(View.GONE);
			topNavigationBar.setTitle("延迟服务时间");
		}
		else if (serviceType.equals(TYPE_NEW_MEMBER)) { // 新增会员
			topNavigationBar.setTitle("申请会员");
			addMemberLabel.setText("开通人数");
			addMemberEditText.setHint("");
			extendTimeLabel.setText("服务时长");
			serviceInfoBox.setVisibility(View.GONE);
		}

		// Personal users never see the member-count box, whatever the mode, and the submit handler
		// also skips the count for them.
		if (App.getInstance().getUserInfo().isPersonal()) {
			numBox.setVisibility(View.GONE);
		}

		// The starting price is years times the yearly money, with no member factor. For example,
		// progress 0 with money "100" shows 100.
		int moneny = (seekBar.getProgress() + 1) * Integer.valueOf(serviceEntity.money);
		moneyLabel.setText( moneny + "");

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				// Progress is zero-based, so progress 2 means 3 years.
				int year = progress + 1;

				yearLabel.setText( year + "");

				int moneyYear = 0;
				if (serviceEntity != null) {
					moneyYear = Integer.valueOf(serviceEntity.money);
				}
				// The member count multiplies the price only in new-member mode, and an empty
				// field counts as 1. For example, money 100, progress 2 and a count of 5 give 100
				// × 3 × 5 = 1500, while in the other modes the same slider gives 300.
				int user = 1;
				if (serviceType.equals(TYPE_NEW_MEMBER)) {
					String use = addMemberEditText.getText().toString();

					if ( ! use.equals("")) {
						user = Integer.valueOf(use);
					}
				}
				moneyLabel.setText( (moneyYear * year * user) + "");
			}
		});

		submitButton = (Button) findViewById(R.id.submitBtn);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				MemberQueryRequest.QueryParams params = new MemberQueryRequest.QueryParams();
				if (serviceEntity != null) {
					params.gradeId = serviceEntity.gradeId;
				}

				// The member count is required and sent only for upgrades and new memberships by
				// non-personal users. An empty field stops submission with a toast.
				if ((serviceType.equals(TYPE_UPGRADE) || serviceType.equals(TYPE_NEW_MEMBER)) && ! App.getInstance().getUserInfo().isPersonal()) {
					String staff = addMemberEditText.getText().toString();
					if (staff.equals("")) {
						Toast.makeText(AddServicNoActivity.this, "请输入开通人数", Toast.LENGTH_SHORT).show();

						return;
					}
					params.staff = staff;
				}

				if (serviceType.equals(TYPE_EXTEND) || serviceType.equals(TYPE_NEW_MEMBER)) {
					String year = yearLabel.getText().toString();

					// This reads the label text, which the seek bar listener sets to progress plus
					// one.
					if (year.equals("0")) {
						Toast.makeText(AddServicNoActivity.this, "时长必须大于0", Toast.LENGTH_SHORT).show();

						return;
					}

					params.year = year;
				}

				// New memberships use the sureApply action; upgrades, extensions and any other
				// type use updateGrade.
				if (serviceType.equals(TYPE_NEW_MEMBER)) {
					params.action = "sureApply";
				}
				else {
					params.action = "updateGrade";
				}

				showProgress();
				new MemberQueryRequest(TAG, params).send(new ApiRequest.ResponseCallback() {

					@Override
					public void onSuccess(Object response) {
						handleApplySuccess((String) response);
					}

					@Override
					public void onFailure(String errorMessage) {

						hideProgress();
						Toast.makeText(AddServicNoActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
					}

					private void handleApplySuccess(String response) {

						// The broadcast goes through LocalBroadcastManager, so only receivers
						// inside this app hear of the success. The screen closes afterwards.
						Intent intent = new Intent("local.APPLY_SERVICE_SUCCESS_ACTION");
						LocalBroadcastManager.getInstance(AddServicNoActivity.this).sendBroadcast(intent);
						hideProgress();
						AddServicNoActivity.this.finish();
					}
				});
			}
		});

		addMemberEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty field counts as 0 members here, while the seek bar listener treats it
				// as 1. The year factor applies only in new-member mode; the other modes price the
				// count for one year.
				int user = s.toString().length() > 0 ? Integer.valueOf(s.toString()) : 0;
				int moneyYear = Integer.valueOf(serviceEntity.money);
				int year = (serviceType.equals(TYPE_NEW_MEMBER) ? seekBar.getProgress() + 1 : 1);
				moneyLabel.setText((user * moneyYear * year) + "");
			}
		});

		if (serviceEntity != null) {

			titleLabel.setText(serviceEntity.gradeName);
			moneyYearLabel.setText(serviceEntity.money);
			termLabel.setText( serviceEntity.year + "年(" + serviceEntity.auditTime + "-" + serviceEntity.expireTime + ")");
		}

		// 获取联系人信息
		loadContactInfo();
	}

	/**
	 * Requests the contact name and phone for display. On failure it only hides the progress
	 * indicator, and the labels keep their layout text.
	 */
	private void loadContactInfo() {

		showProgress();
		new MemberApplyRequest(TAG).send(new ApiRequest.ResponseCallback() {

			@Override
			public void onSuccess(Object response) {
				handleContactInfo((ContactInfoEntity) response);
			}

			private void handleContactInfo(ContactInfoEntity contactInfo) {
				hideProgress();
				contactLabel.setText(contactInfo.contact);
				phoneLabel.setText(contactInfo.phone);
			}

			@Override
			public void onFailure(String errorMessage) {
				hideProgress();
			}
		});

	}

	@Override
	protected void onStop() {
		// the queue is only created when the extras were complete
		if (requestQueue != null) {
			requestQueue.cancelAll(TAG);
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// The null check covers the early return in onCreate, where the queue is never created.
		if (requestQueue != null) {
			requestQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}
}
