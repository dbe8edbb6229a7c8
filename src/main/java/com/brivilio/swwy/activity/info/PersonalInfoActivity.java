/*
 * Shows a personal account's profile with edit actions, and adds real name, skill and work time
 * for individual accounts. onCreate binds the text views and row listeners, then calls the
 * inherited loadAccountInfo. fillAccountInfo fills every row from an AccountInfoEntity and hides
 * the individual-only rows for other account groups. Row clicks go to inherited editing actions
 * or, for the skill row, to ActivityLauncher, and the returned text is written back in
 * onActivityResult. The update and mark overrides refresh single rows, and mQQBound, set by the
 * fill and mark methods, decides in onClick whether the QQ row unbinds or starts a login.
 */
package com.brivilio.swwy.activity.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.navigation.ActivityLauncher;
import com.brivilio.swwy.entity.AccountInfoEntity;
import com.brivilio.swwy.storage.AvatarFileManager;
import com.brivilio.swwy.util.DateUtils;
import com.brivilio.swwy.widget.TopNavigationBar;

public class PersonalInfoActivity extends BaseInfoActivity implements View.OnClickListener,
        TopNavigationBar.OnLeftBtnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // Views are bound before loadAccountInfo because fillAccountInfo and the update hooks
        // write into these fields.
        bindViews();
        loadAccountInfo();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void updateIntro(String intro) {
        mIntroView.setText(intro);
    }

    @Override
    protected void updatePhone(String phone) {
        mPhoneView.setText(phone);
    }

    @Override
    protected void updateEmail(String email) {
        mEmailView.setText(email);

    }

    @Override
    protected void markQqBound() {
        mQQBound = true;
        mQQBindView.setText(getString(R.string.opera_unbind_qq));
    }

    @Override
    protected void markQqUnbound() {
        mQQBound = false;
        mQQBindView.setText(getString(R.string.opera_bind_qq));
    }

    @Override
    protected void updateLocation(String location) {
        mLocationView.setText(location);
    }

    @Override
    protected void updateAvatar() {
        // Redraws from the local avatar file rather than from the URL used in fillAccountInfo.
        mAvatarView.setImageBitmap(decodeBitmap(AvatarFileManager.getAvatarFile().getPath()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_rl: { // 设置头像
                showAvatarPicker();
                break;
            }
            case R.id.intro_rl: { // 简介
                startChangeIntro(getAccountInfo().getIntro());
                break;
            }
            case R.id.location_rl: { // 所在地
                loadProvinces();
                break;
            }
            case R.id.bind_phone_rl: { // 绑定手机
                startBindPhone();
                break;
            }
            case R.id.bind_email_rl: { // 绑定邮箱
                startBindEmail();
                break;
            }
            case R.id.bind_qq_rl: { // 绑定QQ
                // mQQBound chooses the unbind dialog when QQ is bound and a QQ login otherwise.
                if (mQQBound) {
                    showUnbindQqDialog();
                } else {
                    startQqLogin();
                }
                break;
            }
            case R.id.change_pwd_rl: { // 修改密码
                startChangePwd(getAccountInfo().getPhone());
                break;
            }
            case R.id.logout_rl: { // 退出登录
                logout();
                break;
            }
            case R.id.good_at_rl: { // 个人能力
                // Passes the skill text as it is currently displayed, so an edit starts from the
                // last value shown, including one written back by onActivityResult.
                ActivityLauncher.openChangeGoodAt(PersonalInfoActivity.this, mGoodAtView.getText().toString());
                break;
            }
        }
    }

    private void bindViews() {
        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        mAvatarView = (ImageView) findViewById(R.id.avatar_iv);
        mRealNameView = (TextView) findViewById(R.id.real_name_tv);
        mNicknameView = (TextView) findViewById(R.id.nickname_tv);
        mLocationView = (TextView) findViewById(R.id.location_tv);
        mWorkTimeView = (TextView) findViewById(R.id.work_time_tv);
        mHomePageView = (TextView) findViewById(R.id.home_page_tv);
        mGoodAtView = (TextView) findViewById(R.id.good_at_tv);
        mIntroView = (TextView) findViewById(R.id.intro_tv);
        mPhoneView = (TextView) findViewById(R.id.bind_phone_tv);
        mEmailView = (TextView) findViewById(R.id.bind_email_tv);
        mQQBindView = (TextView) findViewById(R.id.bind_qq_tv);

        // Listeners go on the rows, whose ids onClick switches on; the real name, nickname, work
        // time and home page rows get none and are display only.
        findViewById(R.id.intro_rl).setOnClickListener(this);
        findViewById(R.id.bind_phone_rl).setOnClickListener(this);
        findViewById(R.id.bind_email_rl).setOnClickListener(this);
        findViewById(R.id.bind_qq_rl).setOnClickListener(this);
        findViewById(R.id.change_pwd_rl).setOnClickListener(this);
        findViewById(R.id.logout_rl).setOnClickListener(this);
        findViewById(R.id.location_rl).setOnClickListener(this);
        findViewById(R.id.good_at_rl).setOnClickListener(this);
        findViewById(R.id.avatar_rl).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1013: 修改个人能力
        if (requestCode == 1013 && null != data) {
            mGoodAtView.setText(data.getStringExtra("data"));
        }
    }

    @Override
    protected void fillAccountInfo(AccountInfoEntity accountInfo) {
        loadAvatar(accountInfo.getAvatarUrl(), mAvatarView);
        // The nickname comes from App's display name, not from the account entity.
        mNicknameView.setText(App.getInstance().getDisplayName());
        mHomePageView.setText(accountInfo.getHomePage());
        mIntroView.setText(accountInfo.getIntro());
        mPhoneView.setText(accountInfo.getPhone());
        mEmailView.setText(accountInfo.getEmail());
        mLocationView.setText(accountInfo.getPlaceStr());
        // Group 193 is the individual account. Any other group hides the real name, work time and
        // skill rows, which also leaves the skill row out of reach for clicks.
        if (accountInfo.getAgroupId() == 193) { // 个人用户
            mRealNameView.setText(accountInfo.getName());
            mGoodAtView.setText(accountInfo.getSkill());
            // Work time is shown only when both ends are non-empty and not the literal text
            // "null"; otherwise the row keeps its layout text.
            if (!TextUtils.isEmpty(accountInfo.getWorkTimeStart())
                    && !TextUtils.isEmpty(accountInfo.getWorkTimeEnd())
                    && !"null".equals(accountInfo.getWorkTimeStart())
                    && !"null".equals(accountInfo.getWorkTimeEnd())) {
                String workTimeEnd = "";
                // An end of "0" shows the till-now string instead of a date. Any other end is
                // parsed as a long and formatted as yyyy-MM-dd, just like the start, so start
                // "1500000000000" with end "0" yields the formatted start date followed by the
                // till-now text in the work_time_content format.
                if ("0".equals(accountInfo.getWorkTimeEnd())) {
                    workTimeEnd = getString(R.string.till_now);
                } else {
                    workTimeEnd = DateUtils.format(Long.valueOf(accountInfo.getWorkTimeEnd()),
                            "yyyy-MM-dd");
                }
                mWorkTimeView.setText(getString(R.string.work_time_content,
                        DateUtils.format(Long.valueOf(accountInfo.getWorkTimeStart()),
                                "yyyy-MM-dd"),
                        workTimeEnd));
            }
        } else {
            findViewById(R.id.real_name_rl).setVisibility(View.GONE);
            findViewById(R.id.work_time_rl).setVisibility(View.GONE);
            findViewById(R.id.good_at_rl).setVisibility(View.GONE);
        }
        // Only 0 and 1 are handled; other values leave mQQBound and the QQ text unchanged, which
        // is false on a first fill.
        switch (accountInfo.getIsBindThird()) {
            case 0: { // 未绑定QQ
                mQQBindView.setText(getString(R.string.opera_bind_qq));
                mQQBound = false;
                break;
            }
            case 1: { // 已绑定QQ
                mQQBindView.setText(getString(R.string.opera_unbind_qq));
                mQQBound = true;
                break;
            }
        }
    }

    private ImageView mAvatarView;
    private TextView mRealNameView;
    private TextView mNicknameView;
    private TextView mLocationView;
    private TextView mWorkTimeView;
    private TextView mHomePageView;
    private TextView mGoodAtView;
    private TextView mIntroView;
    private TextView mPhoneView;
    private TextView mEmailView;
    private TextView mQQBindView;
    /**
     * Set by fillAccountInfo and the mark methods, and read by onClick on the QQ row.
     */
    private boolean mQQBound;
}
