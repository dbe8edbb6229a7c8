/*
 * Shows the details of one bill. The order id comes from the "order_id" extra, and
 * BillDetailRequest is sent while a progress indicator is shown. On success the response, cast to
 * BillEntity, fills the avatar, course image, name, money, title, intro and the three transaction
 * rows. On failure the progress indicator is hidden and the error text is toasted. The back button
 * finishes the activity.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.BillEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.BillDetailRequest;
import com.brivilio.swwy.widget.NormalEditView;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BillDetailActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener{
	
	private static final String TAG = BillDetailActivity.class.getSimpleName();
	
	private ImageLoader imageLoader;
	
	/**
	 * Created in onCreate and stopped in onDestroy.
	 */
	private RequestQueue requestQueue;
	
	private ImageView avatarView;
	
	private ImageView courseView;
	
	private TextView nameView;
	
	private TextView moneyView;
	
	private TextView titleView;
	
	private TextView introView;
	
	private NormalEditView transactionInfoView;
	
	private NormalEditView transactionTimeView;
	
	private NormalEditView transactionNumView;
	
	/**
	 * Replaced in onCreate by the "order_id" extra, which is null if the caller did not supply it.
	 */
	private String orderId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill_detail);
		orderId = getIntent().getStringExtra("order_id");
		imageLoader = ImageLoaderHelper.getImageLoader(this);
		((TopNavigationBar) findViewById(R.id.top_navigation_bar)).setLeftBtnOnClickedListener(this);
		avatarView = (ImageView) findViewById(R.id.avatar_im);
		courseView = (ImageView) findViewById(R.id.course_im);
		nameView = (TextView) findViewById(R.id.name_tv);
		moneyView = (TextView) findViewById(R.id.personal_money_text);
		titleView = (TextView) findViewById(R.id.title_tv);
		introView = (TextView) findViewById(R.id.intro_tv);
		transactionInfoView = (NormalEditView) findViewById(R.id.transaction_info_tv);
		transactionTimeView = (NormalEditView) findViewById(R.id.transaction_time_tv);
		transactionNumView = (NormalEditView) findViewById(R.id.transaction_num_tv);
		requestQueue = Volley.newRequestQueue(this);
		loadBillDetail();
	}

	@Override
	protected void onDestroy() {
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}

	private void loadBillDetail() {
		showProgress();
		new BillDetailRequest(TAG, orderId).send(new ApiRequest.ResponseCallback() {

			@Override
			public void onFailure(String exception) {
				hideProgress();
				showToast(exception, true);
			}

			@Override
			public void onSuccess(Object data) {
				// The request's callback delivers a BillEntity on success, so this cast matches
				// what BillDetailRequest parses.
				BillEntity bill = (BillEntity) data;
				hideProgress();
				showBill(bill);
			}
		});
	}
	
	private void showBill(BillEntity bill) {
		// The avatar uses display options built with default_avatar, while the course image uses
		// the default options.
		imageLoader.displayImage(bill.getAvatarUrl(), avatarView, ImageLoaderHelper.getDisplayOptions(R.drawable.default_avatar));
		imageLoader.displayImage(bill.getPicUrl(), courseView, ImageLoaderHelper.getDisplayOptions());
		nameView.setText(bill.getUserName());
		moneyView.setText(bill.getMoney());
		titleView.setText(bill.getTitle());
		introView.setText(bill.getIntro());
		// The transaction info row shows the same intro text as introView.
		transactionInfoView.setTextContent(bill.getIntro());
		transactionTimeView.setTextContent(bill.getPayTime());
		transactionNumView.setTextContent(bill.getOrderId());
	}
}
