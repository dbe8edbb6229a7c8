/*
 * Shows a paged, searchable message inbox loaded with InboxListRequest. The shared InboxQuery
 * carries the search keyword from onQueryChanged into every request that sendRequest builds. The
 * fragment observes EventCenter between onCreateView and onDestroyView and reloads on event type
 * 9. Tapping a row marks the message read locally and opens its detail screen for a result, and
 * removeMessageById lets callers drop one message from the adapter.
 */
package com.brivilio.swwy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.activity.InboxMsgDetailActivity;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.InboxMessageAdapter;
import com.brivilio.swwy.entity.InboxMessageEntity;
import com.brivilio.swwy.entity.InboxQuery;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.InboxListRequest;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 邮件
 */
public class InboxFragment extends RefreshSwipeListFragment<InboxMessageEntity>
        implements Observer {
    public static final String TAG = InboxFragment.class.getSimpleName();

    private InboxMessageAdapter adapter;

    /**
     * One query object lives as long as the fragment; onQueryChanged changes it, and each
     * sendRequest passes it along.
     */
    private InboxQuery query = new InboxQuery();


    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        EventCenter.getInstance().addObserver(this);

        return inflater.inflate(R.layout.fragment_message_list, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initList(view, R.id.message_lv);
    }

    @Override
    public void onDestroyView() {
        EventCenter.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    public void removeMessageById(String msgId) {
        BaseListAdapter<InboxMessageEntity> adapter = getAdapter();
        // The adapter's item list is cast to ArrayList and scanned in order.
        ArrayList<InboxMessageEntity> entityList = (ArrayList<InboxMessageEntity>) adapter.getItemList();
        for (InboxMessageEntity entity : entityList) {
            if (entity.getId().equals(msgId)) {
                adapter.remove(entity);
                // Stops at the first matching id, so at most one entry is removed and the loop
                // does not go on over a list that remove may have changed.
                break;
            }
        }
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<InboxMessageEntity>> listener) {
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        super.sendRequest(callback);
        new InboxListRequest(TAG, getPageHelper(), query).send(callback);
    }

    @Override
    protected BaseListAdapter<InboxMessageEntity> createAdapter() {
        adapter = new InboxMessageAdapter(getActivity());
        adapter.setMode(0);
        return adapter;
    }

    @Override
    protected void onListItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The adapter index is the list position minus one. The item is marked read with the value
        // 1, and the list is redrawn before the detail screen opens.
        adapter.getItem(i-1).setIsRead("1");
        adapter.notifyDataSetChanged();

        InboxMessageEntity entity = (InboxMessageEntity) adapterView.getItemAtPosition(i);
        Intent intent = new Intent(getActivity(), InboxMsgDetailActivity.class);
        intent.putExtra("msg_id", entity.getId());
        // Started for a result with request code 1001, passing the message id under msg_id.
        startActivityForResult(intent,1001);
    }

    @Override
    public void update(Observable observable, Object data) {
        UiState state = (UiState) data;
        int pageCount = state.getEventType();
        switch (pageCount) {
            // Event type 9 reloads the list, and all other types are ignored. The cast above
            // throws if the payload is not a UiState.
            case 9:
                reloadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onQueryChanged(String query) {
        super.onQueryChanged(query);
        // The keyword is stored after the parent handles the change, so the next request built by
        // sendRequest carries it.
        this.query.setKeyWord(query);
    }
}
