/*
 * Lets the user pick departments from a tree and returns the chosen ids and names to the calling
 * activity. setupView reads the "type" and "list" extras from the launching intent, wires the
 * confirm button and starts one of two requests. The success callback stores the tree in
 * departmentData and builds an adapter over its first-level rows. Tapping a row that has children
 * expands or collapses it by inserting or removing rows in the adapter's flat item list, using the
 * stored tree to find the children.
 */
package com.brivilio.swwy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.DepartmentSelectAdapter;
import com.brivilio.swwy.entity.AccountInfo;
import com.brivilio.swwy.entity.DepartmentEntity;
import com.brivilio.swwy.entity.DepartmentTree;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.request.DeptRequest;
import com.brivilio.swwy.request.GradeRequest;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class SelectDepartmentFragment extends BaseFragment implements AdapterView.OnItemClickListener {


    /**
     * Values compared with the "type" extra: 1 loads through DeptRequest, and any other value
     * loads through GradeRequest.
     */
    public static final int TYPE_FIRST_LEVEL = 1;
    public static final int TYPE_ALL_LEVEL = 2;
    private static final String TAG = SelectDepartmentFragment.class.getSimpleName();
    PullToRefreshListView listView;
    /**
     * Read from the "type" extra in setupView; it picks the request and sets the "pager" value in
     * the result.
     */
    int type;
    private RequestQueue requestQueue;
    private DepartmentSelectAdapter adapter;
    private DepartmentTree departmentData;
    private View rootView;
    private Activity activity;
    private Button confirmButton;
    private PageHelper pageHelper;
    /**
     * Taken from the "list" extra and passed unchanged to the adapter as its third argument.
     */
    private ArrayList<DepartmentEntity> initialList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a later onCreateView reuses it, but setupView
        // still runs each time and starts a new load.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_select_department, container, false);
        }
        setupView();
        return rootView;

    }

    @Override
    public void onDestroyView() {
        // Stops the queue made by the most recent setupView call.
        requestQueue.stop();
        super.onDestroyView();
    }



    private void setupView() {
        activity = getActivity();
        requestQueue = Volley.newRequestQueue(activity);

        confirmButton = (Button) rootView.findViewById(R.id.confirmBtn);

        Bundle e = getActivity().getIntent().getExtras();
        // getInt returns 0 when the key is absent, and 0 is not TYPE_FIRST_LEVEL, so such a launch
        // loads through GradeRequest.
        type = e.getInt("type");
        Object obj = getActivity().getIntent().getExtras().get("list");
        initialList = (ArrayList<DepartmentEntity>) obj;

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String deptids = adapter.getSelectedIds();
                String deptNames = adapter.getSelectedNames();
                // An empty id string leaves the screen open and sets no result.
                if (!TextUtils.isEmpty(deptids)) {
                    Intent intent = new Intent();
                    intent.putExtra("ids", deptids);
                    intent.putExtra("names", deptNames);
                    // The result carries "pager" 1 for a first-level pick and 3 for any other
                    // type.
                    if(type == TYPE_FIRST_LEVEL) {
                        intent.putExtra("pager", 1);
                    }else{
                        intent.putExtra("pager", 3);
                    }
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        });
        if (type == TYPE_FIRST_LEVEL) {
            loadTopDepartments();
        } else {
            loadAllDepartments();
        }
    }

    /**
     * Returns the department names in the same order as the given entities.
     */
    private ArrayList<String> getNames(ArrayList<DepartmentEntity> initialList) {
        ArrayList<String> list = new ArrayList<String>();
        for (DepartmentEntity entity : initialList) {
            list.add(entity.getDeptName());
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AccountInfo info = (AccountInfo) parent.getItemAtPosition(position);
        // Rows without children do nothing; the adapter list is changed in place and then redrawn.
        if (info.isHasChildren()) {
            int level = info.getLevel();
            ArrayList<AccountInfo> list = (ArrayList<AccountInfo>) adapter.getItemList();
            int index = list.indexOf(info);
            Logger.debug("index = " + index + ", position = " + position);
            // The expanded flag is flipped before rows are inserted or removed, so it matches the
            // rows that will be shown.
            if (info.isExpanded()) {
                info.setExpanded(false);
                collapseChildren(list, position, level);
            } else {
                info.setExpanded(true);
                expandChildren(list, position, info.getId(), level);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * On success the tree is kept in departmentData, because expandChildren reads child rows from
     * it later.
     */
    private void loadTopDepartments() {
        showProgress();
        ApiRequest<DepartmentTree> request = new DeptRequest(TAG);
        request.send(new ApiRequest.ResponseCallback<DepartmentTree>() {
            @Override
            public void onSuccess(DepartmentTree result) {
                dismissProgress();
                departmentData = result;
                onDataLoaded(departmentData);
            }

            @Override
            public void onFailure(String error) {
                dismissProgress();
                showToast(error, true);
            }
        });
    }

    /**
     * Same flow as loadTopDepartments, but the tree comes from GradeRequest.
     */
    private void loadAllDepartments() {
        showProgress();
        ApiRequest<DepartmentTree> request = new GradeRequest(TAG);
        request.send(new ApiRequest.ResponseCallback<DepartmentTree>() {
            @Override
            public void onSuccess(DepartmentTree result) {
                dismissProgress();
                departmentData = result;
                onDataLoaded(departmentData);
            }

            @Override
            public void onFailure(String error) {
                dismissProgress();
                showToast(error, true);
            }
        });
    }

    private int getPageSize() {
        return 20;
    }

    /**
     * Resets paging state before fetching page data again.
     */
    private void reloadData() {
        pageHelper.reset();
        loadData();
    }

    protected void finishRefreshing() {
        // Only stops the pull-to-refresh indicator when a refresh is in progress.
        if (listView.isRefreshing())
            listView.onRefreshComplete();
    }

    private void loadData() {
        ApiRequest<DepartmentTree> request = null;
        if (type == TYPE_FIRST_LEVEL) {
            request = new DeptRequest(TAG);
        } else {
            request = new GradeRequest(TAG);
        }
        if (request != null) {
            showProgress();
            request.send(new ApiRequest.ResponseCallback<DepartmentTree>() {
                @Override
                public void onSuccess(DepartmentTree result) {
                    dismissProgress();
                    // Replaces the adapter rows with the new tree's first-level rows;
                    // departmentData is not updated here.
                    adapter.setItems(result.getFirstLevelData());
                    finishRefreshing();
                }

                @Override
                public void onFailure(String error) {
                    dismissProgress();
                    showToast(error, true);


                }
            });
        }
    }

    private void onDataLoaded(DepartmentTree departmentData) {
        ListView departmentList = (ListView) rootView.findViewById(R.id.department_lv);
        // Each successful load builds a fresh adapter, so expanded state from an earlier load is
        // dropped.
        adapter = new DepartmentSelectAdapter(activity, departmentData, initialList);
        departmentList.setAdapter(adapter);
        departmentList.setOnItemClickListener(this);
        adapter.setItems(departmentData.getFirstLevelData());
    }

    /**
     * Removes every row after the clicked one until it reaches a row whose level is no deeper than
     * the clicked row. Example: the clicked row is level 1 at position 2, rows 3 and 4 are levels
     * 2 and 3, and row 5 is level 1; rows 3 and 4 are removed.
     */
    private void collapseChildren(ArrayList<AccountInfo> list, int position, int level) {
        ArrayList<AccountInfo> temp = new ArrayList<AccountInfo>();
        int size = list.size();
        for (int i = position + 1; i < size; i++) {
            AccountInfo info = list.get(i);
            Log.i("info", "============" + info.getLevel() + "==========");
            if (info.getLevel() <= level) {
                break;
            }
            // Nested rows are marked collapsed as they are removed, so expanding the parent again
            // shows only its direct children.
            if (info.isExpanded()) {
                info.setExpanded(false);
            }
            temp.add(info);
        }
        list.removeAll(temp);
    }

    private void expandChildren(ArrayList<AccountInfo> list, int position, int id, int level) {
        Logger.debug("parentId = " + id + ", position = " + position);
        // Children come from the next level of the tree and are filtered by parent id.
        ArrayList<AccountInfo> childrens = departmentData.getData(level + 1);
        int size = childrens.size();
        int point = 0;
        for (int i = 0 ; i < size; i++) {
            AccountInfo info = childrens.get(i);
            if (info.getParentId() == id) {
                // point counts the rows already inserted, so children keep the tree's order.
                // Example: with the clicked row at position 4 and two matching children, they go
                // to positions 5 and 6.
                list.add(position + point + 1, info);
                point++;
            }
        }
    }
}
