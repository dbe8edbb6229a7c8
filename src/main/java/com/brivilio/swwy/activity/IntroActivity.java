/*
 * Shows a static intro layout with a translucent status bar and a back button that closes the
 * screen.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.TopNavigationBar;

public class IntroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        initViews();
    }

    private void initViews() {
        TopNavigationBar navBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navBar.setLeftBtnOnClickedListener(new TopNavigationBar.OnLeftBtnClickListener() {
            @Override
            public void onLeftBtnClicked() {
                IntroActivity.this.finish();
            }
        });

        // Applied after the layout and navigation bar are set up.
        ViewUtils.setTranslucentStatus(this);
    }


}
