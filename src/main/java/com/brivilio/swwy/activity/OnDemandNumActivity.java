/*
 * Hosts a single OnDemandNumFragment in R.id.replaced_layout and passes it the "date" extra as a
 * fragment argument; the back button finishes the activity.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.fragment.OnDemandNumFragment;
import com.brivilio.swwy.widget.TopNavigationBar;

/**
 * 点播类目Activity
 */
public class OnDemandNumActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_demand_num);

        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);

        Intent intent = getIntent();
        // Null when the extra is absent; the value is forwarded unchanged.
        String date = intent.getStringExtra("date");
        showOnDemandFragment(date);
    }

    @Override
    public void onLeftBtnClicked() {
        this.finish();
    }

    private void showOnDemandFragment(String requestDate) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        OnDemandNumFragment onDemandNumFragment = new OnDemandNumFragment();
        Bundle params = new Bundle();
        params.putString("date", requestDate);         // 在Fragment显示前向其传参
        onDemandNumFragment.setArguments(params);
        // add places the fragment in the container without removing whatever is already there.
        transaction.add(R.id.replaced_layout, onDemandNumFragment);
        transaction.commit();
    }

}
