/*
 * Plain contact-us screen: onCreate inflates the layout and registers this activity as the
 * left-button listener of the top bar, and that callback finishes the activity to go back.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.widget.TopNavigationBar;

/**
 * 联系我们
 */
public class ContactUsActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }
}
