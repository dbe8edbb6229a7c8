/*
 * Shows a paged grid of per-employee monthly statistics loaded with MonthlyStatsRequest.
 * onViewCreated reads the date and courses arguments, derives the log type, sets up the grid and
 * then starts the first request itself. After that, sendRequest combines the page helper with date
 * and logType on every page load.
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
import com.brivilio.swwy.adapter.EmployeeOnDemandAdapter;
import com.brivilio.swwy.entity.EmployeeOnDemandEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.MonthlyStatsRequest;

public class EmployeeOnDemandNumFragment extends RefreshGridFragment<EmployeeOnDemandEntity> {
    private static final String TAG = EmployeeOnDemandNumFragment.class.getSimpleName();

    private String date = "";
    private boolean showCourses = false;
    private String logType = "";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_space, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // No default is given, so date becomes null if the argument is missing, replacing the
        // empty initial value.
        date = getArguments().getString("date");
        showCourses = getArguments().getBoolean("courses");
        // The courses flag picks the log name sent to the server: true gives staffCourseCountLog,
        // and false or a missing flag gives staffClickLog.
        logType = showCourses ? "staffCourseCountLog" : "staffClickLog";

        // initGrid runs before startRequest, so the grid is set up by the time the first page is
        // requested.
        initGrid(view, R.id.video_space_gv);
        startRequest(true);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.Listener<PagedList<EmployeeOnDemandEntity>> listener) {
        return null;
    }

    @Override
    protected void sendRequest(ApiRequest.ResponseCallback callback) {
        super.sendRequest(callback);
        // The parent's sendRequest runs first. A new request is then built with the current date
        // and logType.
        new MonthlyStatsRequest(TAG, getPageHelper(), date, logType).send(callback);
    }

    @Override
    protected BaseListAdapter<EmployeeOnDemandEntity> createAdapter() {
        return new EmployeeOnDemandAdapter(getActivity());
    }

    @Override
    protected void onListItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
