/*
 * Hosts one EmployeeOnDemandNumFragment, passing it the "date" extra and the "courses" flag, and
 * titles the screen as course details or on-demand count details depending on that flag.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.fragment.EmployeeOnDemandNumFragment;
import com.brivilio.swwy.widget.TopNavigationBar;

public class EmployeeOnDemandActivity extends BaseActivity implements TopNavigationBar
        .OnLeftBtnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_demand_num);
        // A missing "courses" extra counts as false, which gives the on-demand count title.
        boolean isCourses = getIntent().getBooleanExtra("courses", false);
        TopNavigationBar titleBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        titleBar.setLeftBtnOnClickedListener(this);
        titleBar.setTitle(isCourses ? "课程详情" : "点播量详情");
        addFragment(getIntent().getStringExtra("date"), isCourses);
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    private void addFragment(String date, boolean isCourses) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        EmployeeOnDemandNumFragment fragment = new EmployeeOnDemandNumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putBoolean("courses", isCourses);
        // Arguments are set before the fragment is added so it can read date and courses once it
        // is created.
        fragment.setArguments(bundle);
        fragmentTransaction.add(R.id.replaced_layout, fragment);
        fragmentTransaction.commit();
    }
}
