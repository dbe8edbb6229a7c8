/*
 * Agency account screen that shows profile fields and opens the edit flows provided by
 * BaseInfoActivity. onCreate sets the layout, wires the navigation bar and the clickable rows,
 * then starts loadAccountInfo; the base class calls fillAccountInfo when data arrives, and calls
 * the update and markQq hooks after each edit, which only write into this screen's views. The
 * person-in-charge row is handled here: it opens an editor with request code 1006, and
 * onActivityResult copies the returned name and job title into the shared account entity and the
 * label.
 */
package com.brivilio.swwy.activity.info;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.ChangeAgencyChargeActivity;
import com.brivilio.swwy.entity.AccountInfoEntity;
import com.brivilio.swwy.entity.UserInfo;
import com.brivilio.swwy.storage.AvatarFileManager;
import com.brivilio.swwy.widget.TopNavigationBar;

/**
 * 信息录入类
 *
 */
public class AgencyInfoActivity extends BaseInfoActivity implements View.OnClickListener,
        TopNavigationBar.OnLeftBtnClickListener {



    /**
     * The left button of this bar closes the screen through onLeftBtnClicked.
     */
    private TopNavigationBar topNavigationBar;

    /**
     * 用户头像imageView
     */
    private ImageView avatarView;

    /**
     * 机构名称textView
     */
    private TextView nameView;

    /**
     * 机构所属行业textView
     */
    private TextView industryView;


    /**
     * 官网地址textView
     */
    private TextView homePageView;

    /**
     * 公司简介textView
     */
    private TextView introView;

    /**
     * 负责人信息textView
     */
    private TextView chargerView;

    /**
     * 绑定手机textView
     */
    private TextView phoneView;

    /**
     * 绑定邮箱textView
     */
    private TextView emailView;

    /**
     * 绑定QQ textView
     */
    private TextView qqView;

    /** qq账号是否绑定 */
    private boolean isQqBound;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_info);
        topNavigationBar= (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        // The avatar view is looked up here, before initViews, because initViews attaches the
        // click listener to it.
        avatarView= (ImageView) findViewById(R.id.avatar_im);
        // The views must be bound before loadAccountInfo, since its response calls
        // fillAccountInfo, which writes into all of them.
        initViews();
        loadAccountInfo();
    }



    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super handles the base request codes (intro, phone, email, camera and gallery) before
        // the person-in-charge code is checked here.
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any result that carries data is applied.
        if (1006 == requestCode && null != data) {
            // The editor returns the charger's name under "data" and the job title under
            // "job_title".
            final String CHARGER = data.getStringExtra("data");
            getAccountInfo().setContact(CHARGER);
            getAccountInfo().setJobTitle(data.getStringExtra("job_title"));
            chargerView.setText(CHARGER);
        }
    }

    @Override
    public void onClick(View view) {
        // Every row registered in initViews, plus the avatar, is dispatched here by view id.
        switch (view.getId()) {
            case R.id.avatar_im:
                showAvatarPicker();
                break;
            case R.id.intro_rl:
                startChangeIntro(getAccountInfo().getIntro());
                break;
            case R.id.people_in_charge_rl:
                Intent intent = new Intent(this, ChangeAgencyChargeActivity.class);
                UserInfo user = App.getInstance().getUserInfo();
                // Enterprise users send their job title id and agency users their position; any
                // other user type sends neither, and the remaining extras go in every case.
                if (user.isEnterprise()) {
                    intent.putExtra("job_title_id", getAccountInfo().getJobTitleId());
                } else if (user.isAgency()) {
                    intent.putExtra("position", getAccountInfo().getPosition());
                }
                // Passes the name currently shown in the label, which fillAccountInfo or the last
                // 1006 result set.
                intent.putExtra("charger_name", chargerView.getText());
                intent.putExtra("job_title", getAccountInfo().getJobTitle());
                intent.putExtra("administrative_job_id", getAccountInfo().getAdministrativeJobId());
                startActivityForResult(intent, 1006);
                break;
            case R.id.bind_phone_rl:
                startBindPhone();
                break;
            case R.id.bind_email_rl:
                startBindEmail();
                break;
            case R.id.bind_qq_rl:
                // isQqBound decides whether a tap offers unbinding or starts the QQ login used for
                // binding.
                if (isQqBound) {
                    showUnbindQqDialog();
                } else {
                    startQqLogin();
                }
                break;
            case R.id.change_pwd_rl:
                startChangePwd(getAccountInfo().getPhone());
                break;
            case R.id.logout_rl:
                logout();
                break;
        }
    }

    @Override
    protected void fillAccountInfo(AccountInfoEntity accountInfo) {
        loadAvatar(accountInfo.getAvatarUrl(), avatarView);
        nameView.setText(accountInfo.getRealName());
        homePageView.setText(accountInfo.getHomePage());
        chargerView.setText(accountInfo.getContact());
        introView.setText(accountInfo.getIntro());
        phoneView.setText(accountInfo.getPhone());
        emailView.setText(accountInfo.getEmail());
        industryView.setText(accountInfo.getIndustry());
        // isBindThird 0 shows the bind label and 1 the unbind label; any other value leaves the
        // label and isQqBound as they were.
        switch (accountInfo.getIsBindThird()) {
            case 0:
                qqView.setText(getString(R.string.opera_bind_qq));
                isQqBound = false;
                break;
            case 1:
                qqView.setText(getString(R.string.opera_unbind_qq));
                isQqBound = true;
                break;
        }
    }

    @Override
    protected void updateIntro(String intro) {
        introView.setText(intro);
    }

    @Override
    protected void updatePhone(String phone) {
        phoneView.setText(phone);
    }

    @Override
    protected void updateEmail(String email) {
        emailView.setText(email);
    }

    @Override
    protected void markQqBound() {
        // The flag and the label are updated together, so the next tap on the QQ row matches the
        // text shown.
        isQqBound = true;
        qqView.setText(getString(R.string.opera_unbind_qq));
    }

    @Override
    protected void markQqUnbound() {
        isQqBound = false;
        qqView.setText(getString(R.string.opera_bind_qq));
    }

    /**
     * This screen has no location view, so location updates are ignored here.
     */
    @Override
    protected void updateLocation(String location) {
    }

    @Override
    protected void updateAvatar() {
        // Reads the avatar file written by the crop step after the avatar broadcast. decodeBitmap
        // returns null if the file cannot be opened, and the image is then cleared.
        Bitmap bitmap = decodeBitmap(AvatarFileManager.getAvatarFile().getPath());
        avatarView.setImageBitmap(bitmap);
    }

    /**
     * All rows registered here send their clicks to onClick.
     */
    private void initViews() {
        nameView = ((TextView) findViewById(R.id.name_tv));
        industryView = ((TextView) findViewById(R.id.industry_tv));
        homePageView = ((TextView)findViewById(R.id.home_page_tv));
        introView = ((TextView) findViewById(R.id.intro_tv));
        chargerView = ((TextView) findViewById(R.id.people_in_charge_tv));
        phoneView = ((TextView) findViewById(R.id.bind_phone_tv));
        emailView = ((TextView) findViewById(R.id.bind_email_tv));
        qqView = ((TextView) findViewById(R.id.bind_qq_tv));
        findViewById(R.id.intro_rl).setOnClickListener(this);
        findViewById(R.id.change_pwd_rl).setOnClickListener(this);
        findViewById(R.id.people_in_charge_rl).setOnClickListener(this);
        findViewById(R.id.bind_phone_rl).setOnClickListener(this);
        findViewById(R.id.bind_email_rl).setOnClickListener(this);
        findViewById(R.id.bind_qq_rl).setOnClickListener(this);
        findViewById(R.id.logout_rl).setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }
}
