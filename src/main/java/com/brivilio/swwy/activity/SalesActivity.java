/*
 * Shows a paged list of sales bills for one date, taken from the "date" intent extra.
 * RefreshListActivity drives the list set up by initRefreshList. This subclass supplies page size
 * 10 and a GoodsSalesAdapter. In onRequestBegin it sends a SellLogRequest built from the base
 * paginator and the date, with results going back through the callback passed in.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.GoodsSalesAdapter;
import com.brivilio.swwy.activity.base.RefreshListActivity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.SalesBill;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.SellLogRequest;
import com.brivilio.swwy.widget.TopNavigationBar;

/**
 * 销售的商品列表
 */
public class SalesActivity extends RefreshListActivity<SalesBill> implements TopNavigationBar.OnLeftBtnClickListener {

	/**
	 * Replaced in onCreate by the "date" extra, which is null when the launching intent has none.
	 */
	private String date = "";

	private static final String TAG = SalesActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_statistics_bill_list);

		TopNavigationBar mTNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		mTNavigationBar.setLeftBtnOnClickedListener(this);
		mTNavigationBar.setTitle(getString(R.string.sales_detail));

		// Passed unchanged to SellLogRequest on every page request.
		date = getIntent().getStringExtra("date");

		initRefreshList(R.id.statistics_bill_lv);

	}

	/**
	 * 顶部导航左侧按钮点击回调
	 * 
	 * @see com.brivilio.swwy.widget.TopNavigationBar.OnLeftBtnClickListener#onLeftBtnClicked()
	 */
	@Override
	public void onLeftBtnClicked() {
		finish();
	}
	
	/**
	 * Tapping a bill does nothing.
	 */
	@Override
    protected void handleItemClick(AdapterView<?> parent, View view,
            int position, long id) {

    }
	
	@Override
    protected int getPageSize() {
        // Rows asked for per page through the paginator.
        return 10;
    }

    /**
     * 创建POST请求实例
     */
    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<SalesBill>> listener) {
        // Returns null; this screen's request is sent from onRequestBegin instead.
        return null;
    }

    @Override
    protected void onRequestBegin(ApiRequest.ResponseCallback callback) {
        // The base handling runs first, then the date-filtered sales request goes out with the
        // same callback.
        super.onRequestBegin(callback);
        new SellLogRequest(TAG, getPaginator(), date).send(callback);
    }

    /**
     * 创建对应列表的adapter实例
     */
    @Override
    protected BaseListAdapter<SalesBill> createAdapter() {
        return new GoodsSalesAdapter(SalesActivity.this);
    }

}
