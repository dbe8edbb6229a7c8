/*
 * Shows one paid item passed in through the "entity" extra and lets the user either pay for it or
 * reject it with a reason. Paying sends PayConfirmRequest and, when the reply carries both an
 * order number and a price, hands them to AlipayHelper. Rejecting opens a popup, checks the reason
 * is 5 to 1000 characters, and queues a RefusePaidRequest on the activity's own Volley queue; on
 * success the item's status is set locally to "2". refreshStatus turns that status string into
 * which of the success label, reject label or action box is visible. The nested ApplyPaidFragment
 * pages the applications for this item, reading paidItem from its hosting activity.
 */
package com.brivilio.swwy.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.PaidApplyAdapter;
import com.brivilio.swwy.entity.ApplyEntity;
import com.brivilio.swwy.entity.EmployeePaidItemEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.PaidOrderInfo;
import com.brivilio.swwy.fragment.RefreshListFragment;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest.ResponseCallback;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.pay.AlipayHelper;
import com.brivilio.swwy.request.ApplyListRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.BaseRequest.Listener;
import com.brivilio.swwy.request.PayConfirmRequest;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.TopNavigationBar.OnLeftBtnClickListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EmployeePaidOptActivity extends BaseActivity implements
		OnLeftBtnClickListener {
	private static final String TAG = EmployeePaidOptActivity.class.getSimpleName();
	/**
	 * Stays null when the "entity" extra is missing; then views are never looked up and no
	 * listeners are bound. Package-private so ApplyPaidFragment can read it through its host.
	 */
	EmployeePaidItemEntity paidItem;
	private RequestQueue requestQueue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("entity")) {
			paidItem = bundle.getParcelable("entity");
		}

		// Created before the paidItem check because onStop and onDestroy use the queue
		// unconditionally.
		requestQueue = Volley.newRequestQueue(this);
		
		setContentView(R.layout.activity_employee_paid_opt);
		// Without an item there is nothing to show or act on, so the layout stays bare.
		if (paidItem != null) {
			initViews();
			bindListeners();
		}
	}
	
	private void bindListeners() {
		rejectBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showRejectDialog();
			}
		});
		
		paidBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitPaid();
			}
		});
	}

	private void submitPaid() {
		// Built from the item's comment type and buy cid; the reply is delivered to the callback
		// as a PaidOrderInfo.
		PayConfirmRequest request = new PayConfirmRequest(TAG, paidItem.getComment_type(), paidItem.getBuy_cid());
		showProgress();
		request.send(new ResponseCallback() {

			@Override
			public void onSuccess(Object result) {
				PaidOrderInfo orderInfo =(PaidOrderInfo) result;
				hideProgress();
				// Both fields are needed to start the Alipay payment; if either is null only an
				// error toast is shown.
				if (orderInfo.orderNo != null && orderInfo.orderPrice != null) {
					new AlipayHelper(EmployeePaidOptActivity.this).pay(orderInfo.orderNo, orderInfo.orderPrice, paidItem.getGoodsName());
				} else {
					Toast.makeText(EmployeePaidOptActivity.this, "订单信息错误", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(String message) {
				hideProgress();
				Toast.makeText(EmployeePaidOptActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onStop() {
		// Cancels pending requests on this queue tagged with TAG, such as a refusal still in
		// flight, so their listeners do not run once the activity is stopped.
		requestQueue.cancelAll(TAG);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		requestQueue.stop();
		super.onDestroy();
	}

	private TextView successLabel;
	private TextView rejectLabel;
	private View paidOptBox;
	/**
	 * refreshStatus needs the two labels and the action box, so they must be found before it is
	 * called; the buttons are found here before bindListeners runs after this method.
	 */
	private void initViews() {
		TopNavigationBar nav = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		nav.setLeftBtnOnClickedListener(this);
		
		ImageView pic = (ImageView) findViewById(R.id.pic);
		ImageLoaderHelper.getImageLoader(this).displayImage(paidItem.getPicUrl(), pic, ImageLoaderHelper.getDisplayOptions());
		
		TextView title = (TextView) findViewById(R.id.titleLabel);
		title.setText(paidItem.getGoodsName());
		
		TextView label = (TextView) findViewById(R.id.priceLabel);
		// For a price of "12.5" the label reads "￥12.5".
		label.setText(String.format("￥%s", paidItem.getPrice()));
		
		successLabel = (TextView) findViewById(R.id.successLabel);
		rejectLabel = (TextView) findViewById(R.id.rejuectLabel);

		paidOptBox = findViewById(R.id.paidOptBox);
		
		refreshStatus();

		rejectBtn = (Button) findViewById(R.id.rejectBtn);
		paidBtn = (Button) findViewById(R.id.paidBtn);
	}

	private PopupWindow rejectPopup;
	private Button rejectBtn;
	private Button paidBtn;

	/**
	 * The popup is built once on first use and reused, so its EditText keeps any earlier text
	 * between showings.
	 */
	private void showRejectDialog() {
		if (rejectPopup == null) {
			LayoutInflater flater = LayoutInflater.from(this);
			View root = flater.inflate(R.layout.dialog_reject_paid, null);
			// Fills the whole screen with no background drawable; the dialog layout draws its own
			// content.
			rejectPopup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			rejectPopup.setBackgroundDrawable(null);
			rejectPopup.setOutsideTouchable(true);
			final EditText rejectInfo = (EditText) root.findViewById(R.id.rejectInfoET);
			Button cancelBtn = (Button) root.findViewById(R.id.cancelBtn);
			Button confirmBtn = (Button) root.findViewById(R.id.confirmBtn);
			
			cancelBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					rejectPopup.dismiss();
				}
			});
			
			confirmBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String content = rejectInfo.getText().toString();
					// Empty text gets one notice; otherwise lengths below 5 or above 1000 get
					// another, so a 4-character reason is refused and a 5-character one is sent.
					if (TextUtils.isEmpty(content)) {
						showToast(R.string.notice_content_is_null, false);
					} else if (content != null && (content.length() < 5 || content.length() > 1000)) {
						showToast(R.string.notice_reject_reason_is_between_5_and_1000, false);
					} else {
						// The item id and reason are passed as varargs that getMapParams reads as
						// params[0] and params[1], so their order must match.
						PostRequest request = new RefusePaidRequest(EmployeePaidOptActivity.this, TAG).postRequest(new Listener<JSONObject>() {

							@Override
							public void onSucceed(JSONObject result) {
								// The status is changed locally rather than refetched, and
								// refreshStatus hides the action box and shows the reject label.
								paidItem.setStatus("2");
								refreshStatus();
							}

							@Override
							public void onFailed(String message) {
								Toast.makeText(EmployeePaidOptActivity.this, message, Toast.LENGTH_SHORT).show();
							}}, paidItem.getId(), content);
						
						requestQueue.add(request);
						// Dismissed as soon as the request is queued, before any reply; a failure
						// only shows a toast and the popup is not reopened.
						rejectPopup.dismiss();
					}
				}
			});
		}
		
		// Focusable so the EditText inside the popup can receive keyboard input.
		rejectPopup.setFocusable(true);
		rejectPopup.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
	}
	
	// Status "0": awaiting a decision, "1": paid, "2": rejected
	private void refreshStatus() {
		// Posted to the UI thread so the visibility changes happen there wherever refreshStatus is
		// called from.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A status other than "0", "1" or "2" leaves every visibility as it already is.
				if (paidItem.getStatus().equals("0")) {
					successLabel.setVisibility(View.GONE);
					rejectLabel.setVisibility(View.GONE);
					paidOptBox.setVisibility(View.VISIBLE);
				} else if (paidItem.getStatus().equals("2")) {
					successLabel.setVisibility(View.GONE);
					rejectLabel.setVisibility(View.VISIBLE);
					paidOptBox.setVisibility(View.GONE);
				} else if (paidItem.getStatus().equals("1")) {
					successLabel.setVisibility(View.VISIBLE);
					rejectLabel.setVisibility(View.GONE);
					paidOptBox.setVisibility(View.GONE);
				}	
			}});
	}
	
	@Override
	public void onLeftBtnClicked() {
		finish();
	}
	
	/**
	 * Posts a refusal for one paid item; the reply JSON is passed through unchanged.
	 */
	private static class RefusePaidRequest extends BaseRequest<JSONObject> {

		public RefusePaidRequest(Context context, String tag) {
			super(context, tag);
		}

		@Override
		protected String getHttpUrl() {
			return "http://www.service-portal.example/app/android/payForOther.php";
		}

		@Override
		protected Map<String, String> getMapParams(Object... params) {
			Map<String, String> data = new HashMap<String, String>();
			data.put("action", "refuse");
			data.put("userId", App.getInstance().getUid());
			data.put("userType", App.getInstance().getUserInfo().getType());
			String id = (String) params[0];
			String reason = (String) params[1];
			data.put("id", id);
			data.put("reason", reason);
			
			return data;
		}

		protected JSONObject parseResponse(JSONObject result) {
			return result;
		}

		@Override
		protected JSONObject parse(JSONObject json) {
			return parseResponse(json);
		}
	}
	
	/**
	 * Lists applications for the host's paid item ten per page. createRequest returns null, and
	 * loading is done in sendRequest with ApplyListRequest instead.
	 */
	public static class ApplyPaidFragment extends RefreshListFragment<ApplyEntity> {
		private static final String TAG = ApplyPaidFragment.class.getSimpleName();
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			
			return inflater.inflate(R.layout.fragment_apply_paid, container, false);
		}
		
		private TextView noLabel;
		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			
			noLabel = (TextView) view.findViewById(R.id.applyPaidNoLabel);
			initList(view, R.id.applyPaidLv);
		}
		
		@Override
		protected void onPageLoaded(PagedList<ApplyEntity> result) {
			super.onPageLoaded(result);
			
			// Read after super.onPageLoaded has handled the page, then put into the
			// employee_paid_apply_no string as its format argument.
			int count = getPageHelper().getTotalCount();
			
			noLabel.setText(getResources().getString(R.string.employee_paid_apply_no, count));
		}

		@Override
		protected int getPageSize() {
			return 10;
		}

		@Override
		protected PostRequest createRequest(Listener<PagedList<ApplyEntity>> listener) {
			return null;
		}

		@Override
		protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
			
		}
		
		@Override
		protected void sendRequest(ResponseCallback callback) {
			super.sendRequest(callback);
			
			// The fragment must be attached to EmployeePaidOptActivity with paidItem set, or the
			// cast or getId call throws.
			EmployeePaidOptActivity root = (EmployeePaidOptActivity) getActivity();
			String cid = root.paidItem.getId();
			new ApplyListRequest(TAG, getPageHelper(), cid).send(callback);
		}
		
		@Override
		protected BaseListAdapter<ApplyEntity> createAdapter() {
			
			return new PaidApplyAdapter(getActivity());
		}
	}


}
