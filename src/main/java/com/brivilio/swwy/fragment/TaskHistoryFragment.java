/*
 * Shows the paged history of task results in the same list layout as TaskFragment, ten items per
 * page. Each page is fetched with a task bill request that carries only the tag and the shared
 * page helper, and item taps do nothing.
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
import com.brivilio.swwy.adapter.TaskHistoryAdapter;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.TaskResultEntity;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.TaskBillRequest;

public class TaskHistoryFragment extends RefreshListFragment<TaskResultEntity> {

    private static final String TAG = TaskHistoryFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList(view, R.id.task_lv);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<TaskResultEntity>> listener) {
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        super.sendRequest(callback);
        // The page helper is the only paging input, so the base list's refresh and load-more
        // decide which page is asked for.
        TaskBillRequest request = new TaskBillRequest(TAG, getPageHelper());
        request.send(callback);
    }

    @Override
    protected BaseListAdapter<TaskResultEntity> createAdapter() {
        // A new adapter is returned on each call and no reference is kept here.
        return new TaskHistoryAdapter(getActivity());
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
