/*
 * Runs the search entry screen: a top bar with text search, hot keywords fetched from the server,
 * and a local search history with a clear button. Hot keywords are requested through a Volley
 * queue created in initViews. The history is read from SearchHistoryDao and bound only after they
 * arrive, so a failed request leaves the history unbound. Picking a hot keyword or submitting text
 * records it in the history DAO and opens SearchAllListActivity with it under "keywords"; a
 * history entry opens it without recording again. EventCenter events can close the screen or
 * reload the history.
 */
package com.brivilio.swwy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.adapter.DoctorAdapter;
import com.brivilio.swwy.adapter.MediaAdapter;
import com.brivilio.swwy.adapter.SimpleListAdapter;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.db.cache.SearchHistoryDao;
import com.brivilio.swwy.entity.Doctor;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.SearchItem;
import com.brivilio.swwy.entity.SearchKeyword;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.SearchHotRequest;
import com.brivilio.swwy.widget.CustomListView;
import com.brivilio.swwy.widget.MyListView;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshGridView;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/*
 * 搜索
 */
public class SearchAllActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener, TopNavigationBar.SearchListener, Observer {

    private static final String TAG = SearchAllActivity.class.getSimpleName();

    private TopNavigationBar topNavigationBar;
    private View firstPagerView;                     //第一页:搜索界面
    /**
     * Last text passed to onSearch.
     */
    private String keyword = "";

    /**
     * Null until loadHistory runs, so the delete handler and update check it before use.
     */
    private HistoryAdapter historyAdapter;           //搜索历史列表适配器
    /**
     * Created in initViews and stopped in onDestroy; hot-keyword requests run only once added to
     * it.
     */
    private RequestQueue requestQueue;
    private CustomListView hotListView;              //搜索热词列表
    private MyListView historyListView;              //搜索记录列表
    private Button deleteButton;                     //清除历史记录按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all);

        // Registered before the views exist; update uses deleteButton and historyAdapter, and both
        // are null-guarded or set by the time a reload event is expected.
        EventCenter.getInstance().addObserver(this);

        initViews();
    }

    private void initViews() {
        requestQueue = Volley.newRequestQueue(this);

        topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        topNavigationBar.setSearchBtnOnClickedListener(this);
        topNavigationBar.setNotifyText("请输入关键字...");

        //第一页搜索界面
        firstPagerView = findViewById(R.id.view_first_pager);
        hotListView = (CustomListView) firstPagerView.findViewById(R.id.lv_hot);
        historyListView = (MyListView) firstPagerView.findViewById(R.id.lv_history);
        deleteButton = (Button) firstPagerView.findViewById(R.id.delete_items);
        // Deletes every history row from the DAO, empties the bound adapter if there is one, then
        // hides this button, which reappears only when a later load finds history.
        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SearchHistoryDao.getInstance().deleteAll();

                if (historyAdapter != null) {
                    historyAdapter.clearItems();
                }

                showToast("历史记录清除完毕!", false);
                deleteButton.setVisibility(View.GONE);
            }
        });

        loadHotKeywords();
    }

    //加载搜索热词
    private void loadHotKeywords() {
        // The progress indicator is hidden on both success and failure.
        showProgress();
        PostRequest request = new SearchHotRequest(
                this, TAG)
                .postRequest(new BaseRequest.Listener<PagedList<SearchKeyword>>() {
                    @Override
                    public void onSucceed(PagedList<SearchKeyword> pagedList) {
                        bindHotKeywords(pagedList);
                    }

                    @Override
                    public void onFailed(String message) {
                        hideProgress();
                        showToast("热门:" + message, false);
                    }

                    // Builds a fresh adapter each time with 13-pixel dividers both ways. History
                    // loading is chained here, so it waits for the hot list.
                    private void bindHotKeywords(PagedList<SearchKeyword> pagedList) {
                        hideProgress();
                        ArrayList<SearchKeyword> hotKeywords = pagedList.getList();
                        HotKeywordAdapter adapter = new HotKeywordAdapter(SearchAllActivity.this);

                        ViewUtils.show(hotListView);
                        hotListView.setDividerHeight(13);
                        hotListView.setDividerWidth(13);
                        hotListView.setAdapter(adapter);
                        adapter.appendItems(hotKeywords);

                        hotListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                // The keyword comes from the tag that HotKeywordAdapter.getView
                                // put on the row view, not from the adapter. Upserting it makes a
                                // hot pick show up in the history.
                                SearchKeyword searchKeyword = (SearchKeyword) view.getTag(R.id.tag_cell);
                                Bundle bundle = new Bundle();
                                bundle.putString("keywords", searchKeyword.getName());
                                SearchHistoryDao.getInstance().upsert(searchKeyword);
                                openActivity(SearchAllListActivity.class, bundle);
                            }

                        });

                        //加载搜索历史
                        loadHistory();
                    }
                });
        requestQueue.add(request);
    }

    /**
     * Builds a new adapter on each call. The delete button is shown only when the DAO returns at
     * least one entry, and a null result counts as empty.
     */
    private void loadHistory() {
        List<SearchKeyword> historyKeywords = SearchHistoryDao.getInstance().findAll();
        historyAdapter = new HistoryAdapter(this);
        ViewUtils.show(historyListView);
        historyListView.setAdapter(historyAdapter);
        historyAdapter.setItems(historyKeywords);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // History entries open the result list without being upserted again.
                SearchKeyword searchKeyword = (SearchKeyword) parent.getItemAtPosition(position);

                Bundle bundle = new Bundle();
                bundle.putString("keywords", searchKeyword.getName());
                openActivity(SearchAllListActivity.class, bundle);
            }
        });

        if (historyKeywords != null && historyKeywords.size() != 0) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    //私有类HistoryAdapter
    private class HistoryAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;
        private List<SearchKeyword> items;

        public HistoryAdapter(Context context) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The field has no initializer, so items is always null here and a new list is always
            // created.
            if (items == null) {
                items = new ArrayList<>();
            }
        }

        /**
         * Replaces the whole content, then redraws.
         */
        public void setItems(List<SearchKeyword> items) {
            if (null != this.items) {
                this.items.clear();
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        public void clearItems() {
            if(this.items.size() != 0) {
            	this.items.clear();
            }
        	notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            HistoryViewHolder viewHolder;
            // A new row inflates the layout and stores a holder in its tag; a recycled row reuses
            // that holder.
            if (convertView == null) {
                viewHolder = new HistoryViewHolder();
                convertView = inflater.inflate(R.layout.item_history_cell, null);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.title_name);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (HistoryViewHolder) convertView.getTag();
            }

            viewHolder.titleView.setText(items.get(position).getName());

            return convertView;
        }

        private class HistoryViewHolder {
            TextView titleView;
        }

    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    // 搜索的动作处理
    @Override
    public void onSearch(String keyword) {
        // A null or empty keyword is not recorded, but the result page still opens with it.
        this.keyword = keyword;

        if (keyword != null && !keyword.equals("")) {
            SearchKeyword searchKeyword = new SearchKeyword();
            searchKeyword.setName(keyword);

            SearchHistoryDao.getInstance().upsert(searchKeyword);
        }

        Bundle bundle = new Bundle();
        bundle.putString("keywords", keyword);

        //跳转到展示搜索列表的页面
        openActivity(SearchAllListActivity.class, bundle);
    }

    //带参数跳转
    private void startActivityWithExtra(Class<?> cls, String tgKey, String tgValue) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(tgKey, tgValue);
        intent.putExtra("videoDetailFromType", 1);
        startActivity(intent);
    }

    //根据搜索项类型跳转对应的详情页
    private void openSearchResult(SearchItem searchItem) {
        String type = searchItem.getType();
        if ("video".equals(type)) {
            startActivityWithExtra(VideoDetailActivity.class, "video_id", searchItem.getId());
        } else if ("course".equals(type)) {
            startActivityWithExtra(CourseDetailActivity.class, "course_id", searchItem.getId());
        } else if ("sop".equals(type)) {
            startActivityWithExtra(SopDetailActivity.class, "sop_id", searchItem.getId());
        }
    }

    //绑定搜索到的视频列表
    private void bindVideoGrid(final PullToRefreshGridView gridView, ArrayList<SearchItem> searchItems) {

        gridView.setVisibility(View.VISIBLE);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        MediaAdapter mediaAdapter = new MediaAdapter(context);
        gridView.setAdapter(mediaAdapter);
        mediaAdapter.appendItems(searchItems);

    }

    //绑定搜索到的名医列表
    private void bindDoctorList(final PullToRefreshListView doctorListView, ArrayList<Doctor> doctors) {
        // A tap shows a toast with the row's position.
        doctorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showToast("第" + position + "个医生被选中!", true);
            }
        });

        final DoctorAdapter doctorAdapter = new DoctorAdapter(context);
        doctorListView.setAdapter(doctorAdapter);
        doctorAdapter.appendItems(doctors);

    }

    /**
     * 私有类HotKeywordAdapter
     * 用于绑定搜索热词列表
     */
    private class HotKeywordAdapter extends SimpleListAdapter {

        private Context context;
        private LayoutInflater inflater;
        private ArrayList<SearchKeyword> items;

        public HotKeywordAdapter(Context context) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (items == null) {
                items = new ArrayList<>();
            }
        }

        public void appendItems(ArrayList<SearchKeyword> items) {
            if (null != this.items) {
                this.items.addAll(items);
            }

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            HotViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new HotViewHolder();
                convertView = inflater.inflate(R.layout.item_hot_cell, null);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.title_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (HotViewHolder) convertView.getTag();
            }

            SearchKeyword searchKeyword = items.get(position);

            String title = searchKeyword.getName();
            viewHolder.titleView.setText(title);

            // Lets the hot list's click listener read the keyword straight from the tapped view.
            convertView.setTag(R.id.tag_cell, searchKeyword);       //保存回调使用的信息

            return convertView;
        }

        private class HotViewHolder {
            TextView titleView;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        UiState state = (UiState) data;
        // One event closes the screen; another rereads history from the DAO, rebinds it if the
        // adapter exists, and shows the delete button only when entries remain.
        if (state.getEventType() == 22) {
            finish();
        } else if (state.getEventType() == 23) {
            //更新历史记录
            List<SearchKeyword> historyKeywords = SearchHistoryDao.getInstance().findAll();
            if (historyAdapter != null) historyAdapter.setItems(historyKeywords);

            if (historyKeywords == null || historyKeywords.size() == 0) {
                deleteButton.setVisibility(View.GONE);
            } else {
                deleteButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventCenter.getInstance().deleteObserver(this);
        // Stopping the queue keeps a pending hot-keyword response from reaching this destroyed
        // activity.
        requestQueue.stop();
        super.onDestroy();
    }

}
