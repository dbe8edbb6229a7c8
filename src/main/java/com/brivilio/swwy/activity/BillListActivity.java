/*
 * Lists bills in pages of 10 through RefreshListActivity, filtered by the date in
 * StatisticsDateView and by the type chosen in a spinner. Each refresh sends BillListRequest from
 * onRequestBegin with the current paginator, date and type. The navigation bar title shows a total
 * for the same filter. For a single type this comes from one StatsRequest. For all bills,
 * loadIncome and loadExpense are chained to show income minus expense. Changing the type or the
 * date reloads the total and refreshes the list, and tapping a bill opens BillDetailActivity with
 * its order id.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.RefreshListActivity;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.BillAdapter;
import com.brivilio.swwy.entity.BillEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.BillListRequest;
import com.brivilio.swwy.request.StatsRequest;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.widget.StatisticsDateView;
import com.brivilio.swwy.widget.TopNavigationBar;

public class BillListActivity extends RefreshListActivity<BillEntity> implements TopNavigationBar.OnLeftBtnClickListener{
	
	private static final String TAG = BillListActivity.class.getSimpleName();
	
	private StatisticsDateView dateView;
	
	private Spinner typeSpinner;
	
	/**
	 * "" for all bills, "income" or "payOut"; sent with both the list request and the stats
	 * requests.
	 */
	private String type = "";
	
	private TopNavigationBar navigationBar;
	
	/**
	 * Stored by loadIncome's callback and read by loadExpense's callback, so the income request
	 * must finish first.
	 */
	private int totalIncome = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill_list);
		navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		navigationBar.setLeftBtnOnClickedListener(this);
		initTypeSpinner();
		dateView = (StatisticsDateView) findViewById(R.id.date_view);
		dateView.setOnDateChangeListener(new DateChangeListener());
		initRefreshList(R.id.bill_lv);
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}

	@Override
	protected int getPageSize() {
		return 10;
	}

	@Override
	protected PostRequest createRequest(
			BaseRequest.Listener<PagedList<BillEntity>> listener) {
		// This activity sends its list request from onRequestBegin instead of returning one here.
		return null;
	}

	@Override
	protected void onRequestBegin(ApiRequest.ResponseCallback callback) {
		super.onRequestBegin(callback);
		// Reads the paginator, date and type at send time, so filter changes apply on the next
		// refresh.
		new BillListRequest(TAG, getPaginator(), dateView.getDate(), type).send(callback);
	}

	@Override
	protected BaseListAdapter<BillEntity> createAdapter() {
		return new BillAdapter(this);
	}
	
	@Override
	protected void handleItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		BillEntity item = (BillEntity) arg0.getItemAtPosition(arg2);
		Intent intent = new Intent(this, BillDetailActivity.class);
		intent.putExtra("order_id", item.getOrderId());
		startActivity(intent);
	}
	
	private void initTypeSpinner() {
		typeSpinner = (Spinner) findViewById(R.id.type_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.bill_type, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Logger.debug("position = " + position);
				// Positions follow the bill_type array: 0 is all, 1 is income, 2 is payout; each
				// case sets type and reloads the total before the list refresh below.
				switch (position) {
				case 0:
					type = "";
					loadIncome();
					break;
				case 1:
					type = "income";
					loadTotal(type, "总收入", "+");
					break;
				case 2:
					type = "payOut";
					loadTotal(type, "总支出", "-");
					break;

				default:
					break;
				}
				
				refresh();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
	}
	
	private void loadTotal(String type, final String title, final String sign){
		new StatsRequest(TAG, type, dateView.getDate()).send(new ApiRequest.ResponseCallback() {

			@Override
			public void onFailure(String exception) {
				showToast(exception, true);
			}

			@Override
			public void onSuccess(Object data) {
				String result = (String) data;
				handleTotal(result);
			}
			
			public void handleTotal(String data) {
				// The response is expected to look like {"total":N}, and stripping the prefix and
				// the brace leaves N; for example {"total":250} with sign "+" puts "+250" into the
				// bill_title format.
				navigationBar.setTitle(getString(R.string.bill_title, title, sign + data.replace("{\"total\":", "").replace("}", "")));
			}
		});
	}
	
	private void loadIncome() {
		new StatsRequest(TAG, "income", dateView.getDate()).send(new ApiRequest.ResponseCallback() {

			@Override
			public void onFailure(String exception) {
				showToast(exception, true);
			}

			@Override
			public void onSuccess(Object data) {
				handleIncome((String) data);
			}
			
			public void handleIncome(String data) {
				String result = data.replace("{\"total\":", "").replace("}", "");
				// The stripped text must be a plain integer, or parseInt throws.
				totalIncome = Integer.parseInt(result);
				// Expense is requested only after income has arrived, so totalIncome is set when
				// handleExpense runs.
				loadExpense();
			}
		});
	}
	
	private void loadExpense() {
		new StatsRequest(TAG, "payOut", dateView.getDate()).send(new ApiRequest.ResponseCallback() {

			@Override
			public void onFailure(String exception) {
				showToast(exception, true);
			}

			@Override
			public void onSuccess(Object data) {
				handleExpense((String) data);
			}
			
			public void handleExpense(String data) {
				String result = data.replace("{\"total\":", "").replace("}", "");
				int totalExpense = Integer.parseInt(result);
				// For example, income 300 and expense 500 give total -200 and the title "-200";
				// income 500 and expense 300 give "+200", and a zero total gives "+0".
				int total = totalIncome - totalExpense;
				String sum = "";
				if(total < 0) {
					sum = "-" + (totalExpense - totalIncome);
				} else {
					sum = "+" + total;
				}
				navigationBar.setTitle(getString(R.string.bill_title, "全部", sum));
			}
		});
	}
	
	/**
	 * Chooses the total request that matches the current type, using the same mapping as the
	 * spinner.
	 */
	private void reloadTotal() {
		if ("income".equals(type)) {
			loadTotal(type, "总收入", "+");
		} else if ("payOut".equals(type)) {
			loadTotal(type, "总支出", "-");
		} else {
			loadIncome();
		}
	}
	
	private class DateChangeListener implements StatisticsDateView.OnDateChangeListener{

		/**
		 * Both callbacks ignore the argument, because the requests read dateView.getDate()
		 * themselves.
		 */
		@Override
		public void onDateSelected(String date) {
			reloadTotal();
			refresh();
		}

		@Override
		public void onDateRangeSelected(String date) {
			reloadTotal();
			refresh();
		}
		
	}

}
