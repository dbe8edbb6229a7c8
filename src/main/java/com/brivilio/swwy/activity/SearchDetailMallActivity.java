/*
 * Lists one media category (video, course or SOP) in a paged, pull-to-refresh grid, chosen by the
 * integer "type" extra. The base RefreshGridViewActivity obtains the adapter through createAdapter
 * and calls onRequestBegin for each load. Here onRequestBegin builds the search request matching
 * type from the shared paginator, the keywords and the pay filter. Typing a new search or picking
 * a filter in the drop-down popup updates those fields and calls refresh(true), so the next
 * request uses them. Grid clicks open the detail screen for each item's own type.
 */
package com.brivilio.swwy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.RefreshGridViewActivity;
import com.brivilio.swwy.adapter.BaseListAdapter;
import com.brivilio.swwy.adapter.MediaAdapter;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.SearchItem;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.CourseSearchRequest;
import com.brivilio.swwy.request.SopSearchRequest;
import com.brivilio.swwy.request.VideoSearchRequest;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshListView;

public class SearchDetailMallActivity extends RefreshGridViewActivity<SearchItem>
        implements TopNavigationBar.OnLeftBtnClickListener,
        TopNavigationBar.OnRightBtnClickedListener,
        TopNavigationBar.SearchListener {
    /**
     * Values of the "type" extra sent by SearchAllListActivity. Any other value, including 0 when
     * the extra is missing, matches none of the type branches in this class.
     */
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_COURSE = 2;
    public static final int TYPE_SOP = 3;
    private TopNavigationBar topNavigationBar;
    private static final String TAG = SearchDetailMallActivity.class.getSimpleName();
    private PullToRefreshListView listView;
    private String keywords = "";
    /**
     * Pay filter sent with every page request; it stays empty until a popup option sets it to "0",
     * "2" or "1".
     */
    private String payFilter = "";
    private BaseListAdapter<SearchItem> adapter;
    private int type;
    private TextView titleView;
    private PopupWindow filterPopup;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_details);
        initViews();
    }

    @Override
    protected int getPageSize() {
        // Page size of 10 reported to the base class.
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<SearchItem>> listener) {
        return null;
    }

    /**
     * Builds the page request after the base class's own setup. All three request classes receive
     * the same paginator, keywords and pay filter, so a keyword or filter change takes effect on
     * the next refresh.
     */
    @Override
    protected void onRequestBegin(ApiRequest.ResponseCallback callback) {
        super.onRequestBegin(callback);
        ApiRequest<PagedList<SearchItem>> request = null;
        if (type == TYPE_VIDEO) {
            request = new VideoSearchRequest(TAG, getPaginator(), keywords, payFilter);
        } else if (type == TYPE_COURSE) {
            request = new CourseSearchRequest(TAG, getPaginator(), keywords, payFilter);
        } else if (type == TYPE_SOP) {
            request = new SopSearchRequest(TAG, getPaginator(), keywords, payFilter);
        }
        request.send(callback);
    }

    @Override
    protected BaseListAdapter<SearchItem> createAdapter() {
        // Kept in a field as well as returned to the base class; MediaAdapter is the same renderer
        // the combined search page uses for these categories.
        adapter = new MediaAdapter(context);
        return adapter;
    }

    @Override
    protected void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchItem item = (SearchItem) parent.getItemAtPosition(position);
        openItem(item);
    }

    /**
     * The new keywords replace the field before refresh(true), so the reloaded pages search the
     * new term.
     */
    @Override
    public void onSearch(String s) {
        this.keywords = s;
        refresh(true);
    }

    private void initViews() {
        // Read first because the title branch below depends on it.
        type = getIntent().getIntExtra("type", 0);
        // Like the combined page, this dereferences getExtras() directly, so the intent must carry
        // extras.
        keywords = getIntent().getExtras().getString("keywords", "");
        requestQueue = Volley.newRequestQueue(this);
        topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        titleView = (TextView) findViewById(R.id.title_notify);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        topNavigationBar.setRightBtnOnClickedListener(this);
        topNavigationBar.setSearchBtnOnClickedListener(this);
        topNavigationBar.setNotifyText("请输入关键字...");
        topNavigationBar.setEditText(keywords);
        if (type == TYPE_VIDEO) {
            titleView.setText("视频");
        } else if (type == TYPE_COURSE) {
            titleView.setText("教程");
        } else if (type == TYPE_SOP) {
            titleView.setText("SOP");
        }
        // Binds the grid last, after type and keywords are set, since onRequestBegin reads both.
        bindGridView(R.id.grid_view);
    }

    private void openDetail(Class<?> clazz, String itemIdKey, String itemId) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(itemIdKey, itemId);
        intent.putExtra("videoDetailFromType", 1);
        startActivity(intent);
    }

    private void openItem(SearchItem item) {
        String type = item.getType();
        if ("video".equals(type)) {
            openDetail(VideoDetailActivity.class, "video_id", item.getId());
        } else if ("course".equals(type)) {
            openDetail(CourseDetailActivity.class, "course_id", item.getId());
        } else if ("sop".equals(type)) {
            openDetail(SopDetailActivity.class, "sop_id", item.getId());
        }
    }


    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    /**
     * Opens the filter popup only when none exists yet or the existing one is not showing, so a
     * second tap while it is open does not stack another window.
     */
    @Override
    public void onRightBtnClicked() {
        if (filterPopup == null) {
            showFilterPopup(context, topNavigationBar);
        } else if (!filterPopup.isShowing()) {
            showFilterPopup(context, topNavigationBar);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the queue created in initViews; unlike the combined page, no EventCenter observer
        // is registered here.
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Builds a new popup each time it opens. Every option sets payFilter, re-reads the text
     * currently in the search box so an unsubmitted edit is applied too, refreshes from the first
     * page and dismisses the popup.
     */
    private void showFilterPopup(Context context, View v) {
        LayoutInflater layoutInflater
                = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popwindow_item_pay_method, null);
        filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        filterPopup.setAnimationStyle(R.style.PopupTitleBarAnim);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setTouchable(true);
        filterPopup.setFocusable(true);
        filterPopup.setBackgroundDrawable(loadDrawable(R.drawable.bg_popwindow));

        // 全部
        popupView.findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payFilter = "0";
                keywords = topNavigationBar.getEditText();
                refresh(true);
                if (filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
            }
        });
        // 收费
        popupView.findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payFilter = "2";
                keywords = topNavigationBar.getEditText();
                refresh(true);
                if (filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
            }
        });
        // 免费
        popupView.findViewById(R.id.tv_free).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payFilter = "1";
                keywords = topNavigationBar.getEditText();
                refresh(true);
                if (filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
            }
        });

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Drops the popup below the navigation bar passed in as v.
        filterPopup.showAsDropDown(v);
    }

    /**
     * Decodes the resource into a bitmap and wraps it as a drawable for the popup background.
     */
    private Drawable loadDrawable(int background) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), background);
        Drawable image = new BitmapDrawable(bitmap);
        return image;
    }
}
