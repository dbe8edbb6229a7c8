/*
 * Shows a paged list of tasks fetched with a TaskListRequest built from the shared params. Before
 * each request the params' task type is pushed into the adapter. Tapping a row opens the task
 * detail screen with the task's id, SOP id and type. The fragment registers with EventCenter when
 * its view is created and unregisters when the view is destroyed, but its update callback does
 * nothing.
 */
package com.brivilio.swwy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.TaskInfoActivity;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.TaskListAdapter;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.TaskListEntity;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.TaskListRequest;

import java.util.Observable;
import java.util.Observer;

public class TaskListFragment extends RefreshListFragment<TaskListEntity> implements Observer {

    protected TaskListRequest.TaskListParams params = new TaskListRequest.TaskListParams();
    private TaskListAdapter taskAdapter;

    public TaskListRequest.TaskListParams getParams() {
        return params;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with deleteObserver in onDestroyView, so each created view adds exactly one
        // registration and later removes it.
        EventCenter.getInstance().addObserver(this);
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList(view, R.id.listView);
    }

    @Override
    public void onDestroyView() {
        EventCenter.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<TaskListEntity>> l) {
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback responseCallback) {
        super.sendRequest(responseCallback);
        // Re-applied on every request, so a type set through getParams after createAdapter still
        // reaches the adapter.
        taskAdapter.setTaskType(params.type);
        new TaskListRequest("TaskListFragment", getPageHelper(), params).send(responseCallback);
    }

    @Override
    protected BaseListAdapter<TaskListEntity> createAdapter() {
        taskAdapter = new TaskListAdapter(getActivity(), params.type);
        return taskAdapter;
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        TaskListEntity entity = (TaskListEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), TaskInfoActivity.class);
        // The id is converted to a String by concatenation before it is put in the intent.
        intent.putExtra("id", "" + entity.getId());
        if (entity != null) {
            intent.putExtra("sopId", entity.getSopId());
        }
        intent.putExtra("type", entity.getType());
        getActivity().startActivity(intent);
    }

    /**
     * Observer callback with an empty body; events from EventCenter have no effect here.
     */
    @Override
    public void update(Observable observable, Object data) {
    }
}
