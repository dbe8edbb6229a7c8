/*
 * Lets the user search staff by a typed key, check people in the result list and return their ids,
 * names and user names to the calling activity. The view is inflated once and cached, while
 * initViews rewires buttons and creates a new Volley queue on each onCreateView, stopped again in
 * onDestroyView. A button search resets the page helper and sends an unpaged request whose result
 * replaces the list. Refresh and paging from the base list go through sendRequest, which re-reads
 * the search box and sends a paged request.
 */
package com.brivilio.swwy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.PersonListAdapter;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.PersonEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.StaffSearchRequest;

public class SelectPersonFragment extends RefreshListFragment<PersonEntity> implements View.OnClickListener {
    private static final String TAG = SelectPersonFragment.class.getSimpleName();
    private View rootView;
    private Activity activity;
    private RequestQueue requestQueue;
    private EditText searchEdit;
    private PersonListAdapter adapter;
    private Button confirmButton;
    private ImageButton searchButton;

    public static final int SELECT_MODE_SINGLE = 1;
    public static final int SELECT_MODE_MULTI = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only on the first call and reused afterwards.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_select_member, null);
        }
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        requestQueue.stop();
        super.onDestroyView();
    }

    private void initViews() {
        activity = getActivity();
        requestQueue = Volley.newRequestQueue(activity);
        // Assigned before initList, because createAdapter returns this field.
        adapter = new PersonListAdapter(activity);
        searchEdit = (EditText) rootView.findViewById(R.id.search_content_edt);
        initList(rootView, R.id.search_result_lv);
        confirmButton = (Button) rootView.findViewById(R.id.confirmBtn);
        searchButton = (ImageButton) rootView.findViewById(R.id.search_imbtn);
        confirmButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_imbtn:
                String searchKey = searchEdit.getText().toString();
                // An empty key shows a notice and sends nothing.
                if (TextUtils.isEmpty(searchKey)) {
                    showToast(R.string.notice_search_key_is_null,false);
                    return;
                }
                search(searchKey);
                break;
            case R.id.confirmBtn:
                String ids = adapter.getSelectedIds();
                // Without a selection a notice is shown and the activity neither gets a result nor
                // finishes.
                if(TextUtils.isEmpty(ids)){
                    showToast(R.string.notice_please_select_member,false);
                    return;
                }
                String names = adapter.getSelectedNames();
                // The user names come from the adapter's placeholder values and travel as a third
                // extra next to ids and names.
                String userNames = adapter.getSelectedPlaceholders();
                Intent intent = new Intent();
                intent.putExtra("ids",ids);
                intent.putExtra("names",names);
                intent.putExtra("userNames",userNames);
                intent.putExtra("pager", 2);
                activity.setResult(activity.RESULT_OK, intent);
                activity.finish();

                break;
        }
    }



    private void search(String key) {
        showProgress();
        // Resetting the page helper makes later refresh or load-more calls through sendRequest
        // start again from the first page for the new key.
        getPageHelper().reset();
        new StaffSearchRequest(TAG, key).send(new ApiRequest.ResponseCallback<PagedList<PersonEntity>>() {
            @Override
            public void onSuccess(PagedList<PersonEntity> result) {
                handleResult(result);
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissProgress();
                showToast(errorMessage, true);

            }

            public void handleResult(PagedList<PersonEntity> searchResult){
                dismissProgress();
                // The result replaces the current rows rather than being appended.
                adapter.clear();
                adapter.addAll(searchResult.getList());
            }
        });
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<PersonEntity>> listener) {
        return null;
    }
    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        // The base implementation runs first, then the paged request is sent with the same
        // callback the base list supplied.
        super.sendRequest(callback);
        // The key is read again at request time, so if the box was edited after the last search,
        // paging continues with the new text without the reset that search does.
        String key = searchEdit.getText().toString();//从输入框中获取搜索的关键字
        new StaffSearchRequest(TAG, key, getPageHelper()).send(callback);//查询加上分页
    }
    @Override
    protected BaseListAdapter<PersonEntity> createAdapter() {
        return adapter;
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {


    }
}
