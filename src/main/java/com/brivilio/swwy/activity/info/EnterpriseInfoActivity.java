/*
 * Shows an organisation account's profile and lets the user edit it, adapting one layout to the
 * organisation type. onCreate binds the fixed views and calls the inherited loadAccountInfo.
 * fillAccountInfo then fills the shared rows and, by the enter type, sets the page title, hides or
 * reveals rows and decides whether the intro and person-in-charge rows become clickable. Clicks go
 * to actions inherited from BaseInfoActivity or to openChargerActivity, and the results of the
 * charger and intro editors are applied in onActivityResult. mQQBound is written by
 * fillAccountInfo and the mark methods and read by onClick to choose between binding and unbinding
 * QQ.
 */
package com.brivilio.swwy.activity.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.ChangeAgencyChargeActivity;
import com.brivilio.swwy.entity.AccountInfoEntity;
import com.brivilio.swwy.entity.UserInfo;
import com.brivilio.swwy.storage.AvatarFileManager;
import com.brivilio.swwy.widget.TopNavigationBar;

public class EnterpriseInfoActivity extends BaseInfoActivity implements
        View.OnClickListener, TopNavigationBar.OnLeftBtnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews looks up its views, and the views must be bound
        // before loadAccountInfo, since fillAccountInfo writes into these fields.
        setContentView(R.layout.activity_enterprise_info);
        bindViews();
        loadAccountInfo();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1006 is the one openChargerActivity starts with. The returned contact name and job
        // title both go into the cached account info, but only the person-in-charge text is
        // refreshed on screen.
        if (1006 == requestCode && null != data) { // 部门负责人
            String charger = data.getStringExtra("data");
            String jobTitle = data.getStringExtra("job_title");
            getAccountInfo().setContact(charger);
            getAccountInfo().setJobTitle(jobTitle);
            mPeopleInChargeView.setText(charger);
        } else if (1002 == requestCode && null != data) { // 简介
            String intro = data.getStringExtra("data");
            TextView introductionTv = (TextView) mIntroRow.findViewById(R.id.intro_tv);
            introductionTv.setText(intro);
        }
    }

    /**
     * The intro and person-in-charge rows get no click listener here; fillAccountInfo attaches one
     * only for the enter types that make them editable.
     */
    private void bindViews() {
        mNameRow = (RelativeLayout) findViewById(R.id.name_rl);
        mIntroRow = (RelativeLayout) findViewById(R.id.intro_rl);
        mTopNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        mTopNavigationBar.setLeftBtnOnClickedListener(this);
        mAvatarView = (ImageView) findViewById(R.id.avatar_iv);
        mDepartmentNameView = (TextView) findViewById(R.id.department_name_tv);
        mNicknameView = (TextView) findViewById(R.id.nickname_tv);
        mHomePageView = (TextView) findViewById(R.id.home_page_tv);
        mHospitalNameView = (TextView) findViewById(R.id.hospital_name_tv);
        mPeopleInChargeView = (TextView) findViewById(R.id.people_in_charge_tv);
        mPositionView = (TextView) findViewById(R.id.position_tv);
        mLocationView = (TextView) findViewById(R.id.location_tv);
        mPhoneView = (TextView) findViewById(R.id.bind_phone_tv);
        mEmailView = (TextView) findViewById(R.id.bind_email_tv);
        mQQBindView = (TextView) findViewById(R.id.bind_qq_tv);

        // Listeners sit on the rows (the *_rl ids), not on the text views, and those row ids are
        // what onClick switches on.
        findViewById(R.id.avatar_rl).setOnClickListener(this);
        findViewById(R.id.location_rl).setOnClickListener(this);
        findViewById(R.id.change_pwd_rl).setOnClickListener(this);
        findViewById(R.id.bind_phone_rl).setOnClickListener(this);
        findViewById(R.id.bind_email_rl).setOnClickListener(this);
        findViewById(R.id.bind_qq_rl).setOnClickListener(this);
        findViewById(R.id.logout_rl).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_rl: { // 设置头像
                showAvatarPicker();
                break;
            }
            // Reached only for enter types 5 and 187, the only cases that attach a listener to the
            // intro row.
            case R.id.intro_rl: { // 简介
                startChangeIntro(getAccountInfo().getIntro());
                break;
            }
            // Like the intro row, this row is clickable only after fillAccountInfo handles enter
            // type 5 or 187.
            case R.id.people_in_charge_rl: { // 负责人
                openChargerActivity();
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
            case R.id.change_pwd_rl: { // 修改密码
                startChangePwd(getAccountInfo().getPhone());
                break;
            }
            case R.id.logout_rl: { // 退出登录
                logout();
                break;
            }
            case R.id.bind_email_rl: { // 绑定邮箱
                startBindEmail();
                break;
            }
            case R.id.bind_qq_rl: { // 绑定QQ
                if (mQQBound) {
                    showUnbindQqDialog();
                } else {
                    startQqLogin();
                }
                break;
            }
        }
    }

    /**
     * Builds the intent from the current user and account. An enterprise user gets the job title
     * id, an agency user gets the position, and any other user gets neither. The displayed charger
     * name, the job title and the administrative job id are always sent. The answer returns under
     * request code 1006 to onActivityResult.
     */
    public void openChargerActivity() {
        Intent intent = new Intent(this, ChangeAgencyChargeActivity.class);
        UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo.isEnterprise()) { // 企业
            intent.putExtra("job_title_id", getAccountInfo()
                    .getJobTitleId());
        } else if (userInfo.isAgency()) { // 机构
            intent.putExtra("position", getAccountInfo().getPosition());
        }
        intent.putExtra("charger_name", mPeopleInChargeView.getText());
        intent.putExtra("job_title", getAccountInfo().getJobTitle());
        intent.putExtra("administrative_job_id", getAccountInfo()
                .getAdministrativeJobId());
        startActivityForResult(intent, 1006);
    }

    @Override
    protected void fillAccountInfo(AccountInfoEntity accountInfo) {
        loadAvatar(accountInfo.getAvatarUrl(), mAvatarView);
        mHomePageView.setText(accountInfo.getHomePage());
        mPeopleInChargeView.setText(accountInfo.getContact());
        mPhoneView.setText(accountInfo.getPhone());
        mEmailView.setText(accountInfo.getEmail());
        mLocationView.setText(accountInfo.getPlaceStr());
        mPositionView.setText(accountInfo.getPosTitle());
        // These three rows are looked up on each fill because their visibility depends on the
        // enter type.
        RelativeLayout departmentRl = (RelativeLayout) findViewById(R.id.department_name_rl);
        RelativeLayout nickNameRl = (RelativeLayout) findViewById(R.id.nickname_rl);
        RelativeLayout hospitalRl = (RelativeLayout) findViewById(R.id.hospital_name_rl);

        // 机构类型
        switch (Integer.valueOf(accountInfo.getEnterType())) {
            // Enterprise case. The department, nickname and hospital rows are hidden, and the
            // generic name row shows the real name. The intro row is shown and made clickable, the
            // position row is hidden, and the person-in-charge row gets its arrow and a click
            // listener.
            case 5: { // 企业
                mTopNavigationBar.setTitle(getString(R.string.agencyInfo_page_title, getString
                        (R.string.enter_type_company)));
                departmentRl.setVisibility(View.GONE);
                nickNameRl.setVisibility(View.GONE);
                hospitalRl.setVisibility(View.GONE);
                mNameRow.setVisibility(View.VISIBLE);
                TextView tag = (TextView) mNameRow.findViewById(R.id.tag_tips);
                TextView realName = (TextView) mNameRow.findViewById(R.id.name_tv);
                tag.setText(getString(R.string.enterprise_name));
                realName.setText(accountInfo.getRealName());
                mIntroRow.setVisibility(View.VISIBLE);
                mIntroRow.setOnClickListener(this);
                TextView introTag = (TextView) mIntroRow.findViewById(R.id.intro);
                TextView introTv = (TextView) mIntroRow.findViewById(R.id.intro_tv);
                introTag.setText(getString(R.string.introduction_enterprise));
                introTv.setText(accountInfo.getIntro());
                findViewById(R.id.position_rl).setVisibility(View.GONE);
                findViewById(R.id.people_in_charge_arrow).setVisibility(View.VISIBLE);
                findViewById(R.id.people_in_charge_rl).setOnClickListener(this);
                break;
            }
            // Hospital case. The real name goes into the hospital name row, the department and
            // nickname rows are hidden, and the job title row is shown.
            case 183: { // 医院
                mTopNavigationBar.setTitle(getString(R.string.agencyInfo_page_title, getString
                        (R.string.enter_type_hospital)));
                mHospitalNameView.setText(accountInfo.getRealName());
                departmentRl.setVisibility(View.GONE);
                nickNameRl.setVisibility(View.GONE);
                findViewById(R.id.job_title_rl).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.job_title_tv)).setText(accountInfo.getJobTitle());
                break;
            }
            // Section case. The department, nickname and hospital rows keep their layout
            // visibility and show the division name, real name and hospital, while the intro and
            // person-in-charge rows stay unclickable.
            case 185: { // 科室
                mTopNavigationBar.setTitle(getString(R.string.agencyInfo_page_title, getString
                        (R.string.enter_type_section)));
                mDepartmentNameView.setText(accountInfo.getDivisionName());
                mNicknameView.setText(accountInfo.getRealName());
                mHospitalNameView.setText(accountInfo.getHospital());
                break;
            }
            // Lab case. It matches the enterprise case apart from the page title, including the
            // enterprise name and introduction label strings.
            case 187: { // 实验室
                mTopNavigationBar.setTitle(getString(R.string.agencyInfo_page_title, getString
                        (R.string.enter_type_lab)));
                departmentRl.setVisibility(View.GONE);
                nickNameRl.setVisibility(View.GONE);
                hospitalRl.setVisibility(View.GONE);
                mNameRow.setVisibility(View.VISIBLE);
                TextView tag = (TextView) mNameRow.findViewById(R.id.tag_tips);
                TextView realName = (TextView) mNameRow.findViewById(R.id.name_tv);
                tag.setText(getString(R.string.enterprise_name));
                realName.setText(accountInfo.getRealName());
                mIntroRow.setVisibility(View.VISIBLE);
                mIntroRow.setOnClickListener(this);
                TextView introTag = (TextView) mIntroRow.findViewById(R.id.intro);
                TextView introTv = (TextView) mIntroRow.findViewById(R.id.intro_tv);
                introTag.setText(getString(R.string.introduction_enterprise));
                introTv.setText(accountInfo.getIntro());
                findViewById(R.id.position_rl).setVisibility(View.GONE);
                findViewById(R.id.people_in_charge_arrow).setVisibility(View.VISIBLE);
                findViewById(R.id.people_in_charge_rl).setOnClickListener(this);
                break;
            }
        }

        // Only 0 and 1 are handled; other values leave the QQ text and mQQBound unchanged, which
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

    /**
     * Left empty; on this screen the intro row text is refreshed by the 1002 branch of
     * onActivityResult instead.
     */
    @Override
    protected void updateIntro(String intro) {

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
        // Redraws from the local avatar file, not from the avatar URL used in fillAccountInfo.
        mAvatarView.setImageBitmap(decodeBitmap(AvatarFileManager.getAvatarFile().getPath()));
    }

    /**
     * Generic name row, shown with the real name only for enterprise and lab accounts.
     */
    private RelativeLayout mNameRow;
    /**
     * Intro row, visible and clickable only for enterprise and lab accounts; onActivityResult
     * writes into its intro_tv.
     */
    private RelativeLayout mIntroRow;
    private ImageView mAvatarView;
    private TopNavigationBar mTopNavigationBar;
    private TextView mDepartmentNameView;
    private TextView mNicknameView;
    private TextView mPeopleInChargeView;
    private TextView mHomePageView;
    private TextView mHospitalNameView;
    private TextView mPositionView;
    private TextView mLocationView;
    private TextView mPhoneView;
    private TextView mEmailView;
    private TextView mQQBindView;
    /**
     * Set from the account's bind flag or by the mark methods; onClick reads it to choose between
     * the unbind dialog and a QQ login.
     */
    private boolean mQQBound;
}
