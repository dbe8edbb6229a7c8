/*
 * Shows a paged grid of click-log entries for one date. It reads "date" from the fragment
 * arguments, sets up the grid and starts the first load at once. Each page of 10 is fetched with a
 * ClickLogListRequest carrying that date, and items are bound by GoodsAdapter. Tapping an item
 * does nothing.
 */
package com.brivilio.swwy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.GoodsAdapter;
import com.brivilio.swwy.entity.ClickLogEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.ClickLogListRequest;

/**
 * 点播统计
 */
public class OnDemandNumFragment extends RefreshGridFragment<ClickLogEntity>{

	private static final String TAG = OnDemandNumFragment.class.getSimpleName();
	
	/**
	 * Date filter sent with every page request. It is replaced by the argument value in
	 * onViewCreated before any request is made.
	 */
	private String date = "";
	
	@Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_space, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created with arguments, or getArguments returns null and this
        // throws NullPointerException. If the "date" key is absent, date becomes null and is sent
        // as is.
        date = getArguments().getString("date");
        initGrid(view, R.id.video_space_gv);
        // The first load is started here, after date has been set, because sendRequest reads it.
        startRequest(true);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<ClickLogEntity>> callback) {
        // Returns null; the request is instead built and sent in sendRequest.
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        super.sendRequest(callback);
        // Makes a new request for each page, with the base class's paging state and the date read
        // from the arguments.
        new ClickLogListRequest(TAG, getPageHelper(), date).send(callback);
    }

    @Override
    protected BaseListAdapter<ClickLogEntity> createAdapter() {
        return new GoodsAdapter(getActivity());
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {}
	
}
