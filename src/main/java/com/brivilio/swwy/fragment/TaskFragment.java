/*
 * Lists the user's to-do tasks, paged through a request that takes the action string from the
 * arguments, and opens a task for play when tapped. The fragment registers as an observer of the
 * shared EventCenter when its view is created and unregisters when the view is destroyed, so it
 * only reacts to events while a view exists. An event of type 10 reloads the list. A tap opens
 * unfinished tasks, shows a notice for finished ones, and marks the tapped row as read either way.
 */
package com.brivilio.swwy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.activity.navigation.ActivityLauncher;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.ToDoTaskAdapter;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.ToDoTaskEntity;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.ToDoTaskListRequest;

import java.util.Observable;
import java.util.Observer;

public class TaskFragment extends RefreshListFragment<ToDoTaskEntity> implements Observer {

    private static final String TAG = TaskFragment.class.getSimpleName();
    private ToDoTaskAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration here is paired with deleteObserver in onDestroyView, so each view lifetime
        // adds and removes the observer once.
        EventCenter.getInstance().addObserver(this);
        return inflater.inflate(R.layout.fragment_task_list, container, false);
    }

    @Override
    public void onDestroyView() {
        EventCenter.getInstance().deleteObserver(this);
        super.onDestroyView();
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
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<ToDoTaskEntity>> listener) {
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        super.sendRequest(callback);
        // The arguments must contain action, which is sent with every page request.
        ToDoTaskListRequest request = new ToDoTaskListRequest(TAG, getPageHelper(), getArguments().getString("action"));
        request.send(callback);
    }

    @Override
    protected BaseListAdapter<ToDoTaskEntity> createAdapter() {
        adapter = new ToDoTaskAdapter(getActivity());
        return adapter;
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        ToDoTaskEntity taskEntity = (ToDoTaskEntity) parent.getItemAtPosition(position);
        // Only tasks whose isEnd is 0 open; the last argument tells the player whether passed
        // equals 1.
        if(taskEntity.getIsEnd() == 0) {
            ActivityLauncher.openPlayTask(getActivity(), taskEntity.getTaskId(), taskEntity.getCourseId(), taskEntity.getSopId(),
                    taskEntity.getPassed() == 1);
        } else {
            showToast(R.string.notice_task_is_out_of_date, false);
        }
        // The adapter index is position - 1 because the parent's positions count one row ahead of
        // the adapter's items, so a tap at parent position 3 marks adapter item 2; the row is
        // marked read even when the task did not open.
        adapter.getItem(position - 1).setIsRead(1);//1已读
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update(Observable observable, Object data) {
        // The data argument must be a UiState, since it is cast without a check.
        UiState state = (UiState) data;
        if (state.getEventType() == 10) {
            // Only event type 10 triggers a reload, passing false to reloadData; other event types
            // are ignored.
            reloadData(false);
        }

    }
}
