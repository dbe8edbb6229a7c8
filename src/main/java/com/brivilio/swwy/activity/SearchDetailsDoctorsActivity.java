/*
 * Lists doctor search results as a paged, refreshable list of ten per page. The "keywords" intent
 * extra seeds the keywords field, which onRequestBegin sends with the base paginator and onSearch
 * replaces before refresh(). The activity observes EventCenter between initViews and onDestroy, so
 * event type 22 finishes it. It also holds a helper that maps a SearchItem's type to a video,
 * course or sop detail screen.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.activity.base.RefreshListActivity;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.DoctorAdapter;
import com.brivilio.swwy.entity.Doctor;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.SearchItem;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.DoctorSearchRequest;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.Observable;
import java.util.Observer;

public class SearchDetailsDoctorsActivity extends RefreshListActivity<Doctor> implements
        TopNavigationBar.OnCancelBtnClickedListener, TopNavigationBar.OnLeftBtnClickListener,
        TopNavigationBar.SearchListener, Observer{
    private static final String TAG = SearchDetailsDoctorsActivity.class.getSimpleName();
    private TopNavigationBar navBar;
    private TextView titleView;
    private BaseListAdapter adapter;
    private String keywords = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_details_list);
        initViews();
    }

    /**
     * The launching intent must carry extras, since getExtras() is used unchecked; initRefreshList
     * comes last, after keywords and listeners are in place.
     */
    private void initViews() {
            EventCenter.getInstance().addObserver(this);
        Bundle bundle = getIntent().getExtras();
        // An absent extra gives an empty string, so keywords starts non-null.
        keywords = bundle.getString("keywords", "");
        navBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        titleView = (TextView) findViewById(R.id.title_notify);
        titleView.setText("医生");
        navBar.setLeftBtnOnClickedListener(this);
        navBar.setSearchBtnOnClickedListener(this);
        navBar.setCancelBtnClickedListener(this);
        navBar.setNotifyText("请输入关键字...");
        navBar.setEditText(keywords);
        initRefreshList(R.id.listView);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<Doctor>> listener) {
        // The search request is sent directly in onRequestBegin.
        return null;
    }

    @Override
    protected void onRequestBegin(ApiRequest.ResponseCallback callback) {
        super.onRequestBegin(callback);
        new DoctorSearchRequest(TAG,getPaginator(),keywords).send(callback);
    }

    @Override
    protected BaseListAdapter<Doctor> createAdapter() {
        adapter=new DoctorAdapter(context);
        return adapter;
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The uid is passed under "dovtor_uid", not "check_uid" as the other search screens use;
        // the receiving screen must read this exact key.
        Doctor doctor = (Doctor) parent.getItemAtPosition(position);
        Intent intentFromItem = new Intent(context,HomePageActivity.class);
        intentFromItem.putExtra("dovtor_uid",doctor.getUid());
        startActivity(intentFromItem);
    }

    @Override
    public void onSearch(String keywords) {
        this.keywords = keywords;
        refresh();
    }

    @Override
    public void onCancelBtnClick() {
        EventCenter.getInstance().notifySearchClosed();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void update(Observable observable, Object data) {
        UiState uiState = (UiState) data;
        int eventType = uiState.getEventType();
        if (eventType == 22) {
            finish();
        }
    }


    /**
     * Every launch through here also sets "videoDetailFromType" to 1, whatever the target screen.
     */
    private void startDetailActivity(Class<?> to, String paramName, String value) {
        Intent intent = new Intent(context, to);
        intent.putExtra(paramName, value);
        intent.putExtra("videoDetailFromType", 1);
        startActivity(intent);
    }

    /**
     * Picks the screen and id key from the item type, e.g. type "course" with id "5" starts
     * CourseDetailActivity with course_id "5"; a null or other type matches no branch and opens
     * nothing.
     */
    private void openEntityDetail(SearchItem item) {
        String itemType = item.getType();
        if ("video".equals(itemType)) {
            startDetailActivity(VideoDetailActivity.class,
                    "video_id", item.getId());
        } else if ("course".equals(itemType)) {
            startDetailActivity(CourseDetailActivity.class,
                    "course_id", item.getId());
        } else if ("sop".equals(itemType)) {
            startDetailActivity(SopDetailActivity.class, "sop_id",
                    item.getId());
        }
    }
    @Override
    protected void onDestroy() {
        EventCenter.getInstance().deleteObserver(this);
        super.onDestroy();
    }
}
