/*
 * Shows the about screen, whose rows open the intro, user guide, contact and advice screens. It
 * lets the user run an update check only when the launching intent says a newer version exists.
 * onCreate builds the views once, and onClick routes row taps by view id. checkVersion sends a
 * latest-version request and hands the result to the shared update dialog, showing the progress
 * indicator before the request and hiding it in both callbacks.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.activity.navigation.ActivityLauncher;
import com.brivilio.swwy.entity.AppVersionEntity;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.LatestVersionRequest;
import com.brivilio.swwy.util.UpdateDialogHelper;
import com.brivilio.swwy.widget.TopNavigationBar;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = AboutUsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        initViews();
    }

    // 初始化UI
    private void initViews() {
        // Defaults to false when the extra is absent. The screen then shows the no-update tip,
        // hides the arrow and never registers a listener on the check-version row, so tapping it
        // does nothing.
        boolean isExistNewVersion = getIntent().getBooleanExtra("isExistNew", false);
        if (!isExistNewVersion) {
            findViewById(R.id.tip_text).setVisibility(View.VISIBLE);
            findViewById(R.id.check_version_arrow).setVisibility(View.GONE);
        } else {
            findViewById(R.id.new_view).setVisibility(View.VISIBLE);
            findViewById(R.id.check_version_item).setOnClickListener(this);
        }
        findViewById(R.id.intro_item).setOnClickListener(this);
        findViewById(R.id.contact_us_item).setOnClickListener(this);
        findViewById(R.id.advise_item).setOnClickListener(this);
        findViewById(R.id.welcome_item).setOnClickListener(this);
        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(new TopNavigationBar.OnLeftBtnClickListener() {
            @Override
            public void onLeftBtnClicked() {
                finish();
            }
        });
    }

    // 按键点击事件
    @Override
    public void onClick(View v) {
        // Ids without a case fall through with no action, and so does the check-version row when
        // it has no listener.
        switch (v.getId()) {
            case R.id.intro_item:
                openActivity(IntroActivity.class);
                break;

            case R.id.welcome_item:
                Intent intent = new Intent(this, UserGuideActivity.class);
                intent.putExtra("is_to_main_activity", false);
                startActivity(intent);
                break;

            case R.id.check_version_item:
                checkVersion();
                break;

            case R.id.contact_us_item:
                ActivityLauncher.openContactUs(this);
                break;

            case R.id.advise_item:
                openActivity(AdviseActivity.class);
                break;
        }
    }

    /**
     * 检查新版本
     */
    private void checkVersion() {
        showProgress();
        LatestVersionRequest request = new LatestVersionRequest(TAG);
        // On success the response is cast to AppVersionEntity, so the request must deliver that
        // type. On failure the error message is shown as a short toast after the progress
        // indicator is hidden.
        request.send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                showVersion((AppVersionEntity) response);
            }

            @Override
            public void onFailure(String errorMessage) {
                hideProgress();
                showToast(errorMessage, false);
            }

            private void showVersion(AppVersionEntity versionEntity) {
                hideProgress();
                // Any force value other than 0 is passed as true, which marks the update as
                // forced.
                UpdateDialogHelper.show(versionEntity.getVersion(),
                        AboutUsActivity.this, versionEntity.getUrl(),
                        versionEntity.getMsg(),
                        versionEntity.getForce() != 0, true);
            }
        });
    }
}
