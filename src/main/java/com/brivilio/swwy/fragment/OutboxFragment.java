/*
 * Lists sent messages in a refreshable, swipeable list. The base class drives paging, while
 * sendRequest issues a MessageSendListRequest with the page helper and a filter whose keyword
 * follows onQueryChanged. The fragment observes EventCenter from onCreateView to onDestroyView and
 * reloads on event type 5. Tapping a message marks it read locally and opens its detail screen,
 * and removeMessageById drops a message from the adapter without fetching again.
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
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.OutboxMessageAdapter;
import com.brivilio.swwy.activity.OutboxMsgDetailActivity;
import com.brivilio.swwy.entity.InboxQuery;
import com.brivilio.swwy.entity.OutMessageEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.MessageSendListRequest;

import java.util.Observable;
import java.util.Observer;

/**
 * 发件箱
 */
public class OutboxFragment extends RefreshSwipeListFragment<OutMessageEntity> implements Observer {

    public static final String TAG = OutboxFragment.class.getSimpleName();

    /**
     * Typed reference to the adapter made in createAdapter, kept so onListItemClick can update the
     * tapped message.
     */
    private OutboxMessageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered in onCreateView and removed in onDestroyView, so reload events only arrive
        // while the view exists.
        EventCenter.getInstance().addObserver(this);
        return inflater.inflate(R.layout.fragment_message_list, container, false);
    }

    @Override
    public void onDestroyView() {
        EventCenter.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList(view, R.id.message_lv);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<OutMessageEntity>> callback) {
        return null;
    }

    //过滤条件
    private InboxQuery filter = new InboxQuery();

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        super.sendRequest(callback);
        // The same filter object is reused on every call, so a keyword set by onQueryChanged
        // applies to all pages fetched after it.
        new MessageSendListRequest(TAG, getPageHelper(), filter).send(callback);
    }

    @Override
    protected BaseListAdapter<OutMessageEntity> createAdapter() {
        adapter = new OutboxMessageAdapter(getActivity());
        // The adapter is put into mode 1 before it is handed to the base class.
        adapter.setMode(1);
        return adapter;
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        //设置消息为已读状态（不用刷新）
        adapter.getItem(position - 1).setIsRead("1");
        // The adapter index is one less than the list position, so position 1 is adapter item 0.
        // parent.getItemAtPosition below takes the raw position. Redrawing makes the read state
        // show at once.
        adapter.notifyDataSetChanged();

        OutMessageEntity message = (OutMessageEntity) parent.getItemAtPosition(position);
        Intent i = new Intent(getActivity(), OutboxMsgDetailActivity.class);
        i.putExtra("msg_id", message.getId());
        // The detail screen gets the message id under "msg_id" and is started for a result with
        // request code 1001.
        startActivityForResult(i, 1001);
    }

    @Override
    public void update(Observable observable, Object data) {
        UiState uiState = (UiState) data;
        // Event type 5 reloads the whole list, event type 9 is matched but does nothing, and all
        // other types are ignored.
        if (uiState.getEventType() == 5) {
            this.reloadData();
        } else if (uiState.getEventType() == 9) {

        }
    }

    @Override
    public void onQueryChanged(String query) {
        super.onQueryChanged(query);
        // Only stores the keyword in the filter, which the next sendRequest call sends.
        this.filter.setKeyWord(query);
    }

    /**
     * 点删除，列表自行删除
     * @param msgId
     */
    public void removeMessageById(String msgId) {
        // Scans the loaded items for the first one whose id equals msgId and removes only that
        // item. An id that is not found leaves the list unchanged.
        BaseListAdapter<OutMessageEntity> adaper = this.getAdapter();
        for (OutMessageEntity m : adaper.getItemList()) {
            if (m.getId().equals(msgId)) {
                adaper.remove(m);
                break;
            }
        }
    }
}
