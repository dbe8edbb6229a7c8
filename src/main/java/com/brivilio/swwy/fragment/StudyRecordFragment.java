/*
 * Shows the paged training records of one member, or an empty notice in their place. The audit
 * status and member id are read from the arguments in onCreateView. onViewCreated then decides
 * once: for status "1" or any value ending in "3" the pull-to-refresh list is set up with a header
 * row, otherwise the list is hidden straight away. After each loaded page the empty notice also
 * replaces the list when the total count is zero.
 */
package com.brivilio.swwy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.StudyRecordAdapter;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.TrainingRecord;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.MemberTaskRequest2;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshListView;

public class StudyRecordFragment extends RefreshListFragment<TrainingRecord> {
    private TextView noStudyLabel;
    private String audit;
    private String memberId;
    private View rootView;
    /**
     * Holds the list view in both branches so showEmptyView can hide it whichever path ran.
     */
    private View recordListView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must contain audit, because onViewCreated calls equals on it.
        audit = getArguments().getString("audit");
        memberId = getArguments().getString("memberId");
        rootView = inflater.inflate(R.layout.fragment_study_record, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noStudyLabel = (TextView) view.findViewById(R.id.noStudyLabel);
        // The test is equals for "1" but endsWith for "3", so "3" and "13" both show the list
        // while "2" shows the empty notice.
        if (audit.equals("1") || audit.endsWith("3")){
            initList(view,R.id.listView);
            PullToRefreshListView listView = (PullToRefreshListView)view.findViewById(R.id.listView);
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_study_record_header, null, false);
            ((ListView)listView.getRefreshableView()).addHeaderView(headerView);
            recordListView = listView;
        }else {
            recordListView = view.findViewById(R.id.listView);
            showEmptyView();
        }
    }

    private void showEmptyView() {
        // 0xffffffff is opaque white, painted behind the notice once the list is hidden.
        rootView.setBackgroundColor(0xffffffff);
        recordListView.setVisibility(View.GONE);
        noStudyLabel.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPageLoaded(PagedList<TrainingRecord> result) {
        super.onPageLoaded(result);
        // Checked after the base class has handled the page, so the helper's total count already
        // reflects this response; a zero total swaps the list for the notice.
        if (getPageHelper().getTotalCount()==0){
            showEmptyView();
        }
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<TrainingRecord>> listener) {
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        super.sendRequest(callback);
        // The request is paged through the shared page helper and scoped to the member id from the
        // arguments.
        MemberTaskRequest2 request = new MemberTaskRequest2("StudyRecordFragment", getPageHelper(), memberId);
        request.send(callback);
    }

    @Override
    protected BaseListAdapter<TrainingRecord> createAdapter() {
        return new StudyRecordAdapter(getActivity());
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
