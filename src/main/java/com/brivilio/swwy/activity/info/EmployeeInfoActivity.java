/*
 * Shows and edits an employee's account profile as a column of NormalEditView rows. onCreate binds
 * the rows, makes this activity their click listener and then calls the inherited loadAccountInfo.
 * fillAccountInfo writes a whole AccountInfoEntity into the rows, while the narrower overrides
 * (updateIntro, updatePhone, updateAvatar, markQqBound, markQqUnbound) refresh single rows. Clicks
 * go to actions inherited from BaseInfoActivity, except the position row, whose edit comes back
 * through onActivityResult. The mQQBound flag is set by the fill and mark methods and read by
 * onClick to choose between binding and unbinding QQ.
 */
package com.brivilio.swwy.activity.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.ChangePositionActivity;
import com.brivilio.swwy.entity.AccountInfoEntity;
import com.brivilio.swwy.storage.AvatarFileManager;
import com.brivilio.swwy.widget.NormalEditView;
import com.brivilio.swwy.widget.TopNavigationBar;

public class EmployeeInfoActivity extends BaseInfoActivity implements View.OnClickListener, TopNavigationBar.OnLeftBtnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_info);
        // The navigation bar's back button ends this activity through onLeftBtnClicked.
        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        mAvatarView = (ImageView) findViewById(R.id.avatar_im);
        mAvatarView.setOnClickListener(this);
        // Rows must be bound before loadAccountInfo, because fillAccountInfo and the update hooks
        // write straight into these fields.
        bindViews();
        loadAccountInfo();
    }

    /**
     * The real name and company rows get no click listener, so they are display only; the other
     * six rows are routed through onClick.
     */
    private void bindViews() {
        mRealNameItem = (NormalEditView) findViewById(R.id.real_name_item);
        mCompanyItem = (NormalEditView) findViewById(R.id.company_item);
        mCompanyPositionItem = (NormalEditView) findViewById(R.id.company_position_item);
        mIntroItem = (NormalEditView) findViewById(R.id.intro_item);
        mBindPhoneItem = (NormalEditView) findViewById(R.id.bind_phone_item);
        mBindQQItem = (NormalEditView) findViewById(R.id.bind_qq_item);
        mChangePwdItem = (NormalEditView) findViewById(R.id.change_pwd_item);
        mLogoutItem = (NormalEditView) findViewById(R.id.logout_item);
        mIntroItem.setOnClickListener(this);
        mBindPhoneItem.setOnClickListener(this);
        mBindQQItem.setOnClickListener(this);
        mChangePwdItem.setOnClickListener(this);
        mLogoutItem.setOnClickListener(this);
        mCompanyPositionItem.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1005: 修改职位
        if (data != null && 1005 == requestCode) {
            String position = data.getStringExtra("data");
            getAccountInfo().setPosition(position);
            mCompanyPositionItem.setTextContent(position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_im:
                showAvatarPicker();
                break;
            case R.id.intro_item:
                startChangeIntro(getAccountInfo().getIntro());
                break;
            case R.id.company_position_item:
                // Started for a result with code 1005 and an empty string as data; the new
                // position comes back through onActivityResult.
                startActivityWithData(ChangePositionActivity.class, "", 1005);
                break;
            case R.id.bind_phone_item:
                startBindPhone();
                break;
            case R.id.bind_qq_item:
                // mQQBound picks the action: the unbind dialog when QQ is bound, a QQ login when
                // it is not.
                if (mQQBound) {
                    showUnbindQqDialog();
                } else {
                    startQqLogin();
                }
                break;
            case R.id.change_pwd_item:
                startChangePwd(getAccountInfo().getPhone());
                break;
            case R.id.logout_item:
                logout();
                break;
        }
    }

    @Override
    protected void updateIntro(String intro) {
        // Uses setOmitText, as fillAccountInfo does, rather than setTextContent for the intro.
        mIntroItem.setOmitText(intro);
    }

    @Override
    protected void updatePhone(String phone) {
        mBindPhoneItem.setTextContent(phone);
    }

    /**
     * No email row is bound on this screen, so there is nothing to refresh.
     */
    @Override
    protected void updateEmail(String email) {

    }

    @Override
    protected void markQqBound() {
        mQQBound = true;
        mBindQQItem.setTitle(getString(R.string.opera_unbind_qq));
    }

    @Override
    protected void markQqUnbound() {
        mQQBound = false;
        mBindQQItem.setTitle(getString(R.string.opera_bind_qq));
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    /**
     * No location row is bound here either, so the location is ignored.
     */
    @Override
    protected void updateLocation(String location) {

    }

    @Override
    protected void updateAvatar() {
        // Redraws the avatar from the local avatar file rather than from the account's avatar URL.
        mAvatarView.setImageBitmap(decodeBitmap(AvatarFileManager.getAvatarFile().getPath()));
    }

    @Override
    protected void fillAccountInfo(AccountInfoEntity accountInfo) {
        loadAvatar(accountInfo.getAvatarUrl(), mAvatarView);
        mRealNameItem.setTextContent(accountInfo.getRealName());
        mCompanyItem.setTextContent(accountInfo.getCompany());
        mCompanyPositionItem.setTextContent(accountInfo.getPosition());
        mIntroItem.setOmitText(accountInfo.getIntro());
        mBindPhoneItem.setTextContent(accountInfo.getPhone());
        // Only 0 and 1 are handled; any other value leaves the QQ row title and mQQBound as they
        // were, which is false on a first fill.
        switch (accountInfo.getIsBindThird()){
            case 0: { // 未绑定QQ
                mBindQQItem.setTitle(getString(R.string.opera_bind_qq));
                mQQBound = false;
                break;
            }
            case 1: { // 已绑定QQ
                mBindQQItem.setTitle(getString(R.string.opera_unbind_qq));
                mQQBound = true;
                break;
            }
        }
    }

    private ImageView mAvatarView;
    private NormalEditView mRealNameItem;
    private NormalEditView mCompanyItem;
    private NormalEditView mCompanyPositionItem;
    private NormalEditView mIntroItem;
    private NormalEditView mBindPhoneItem;
    private NormalEditView mBindQQItem;
    private NormalEditView mChangePwdItem;
    private NormalEditView mLogoutItem;
    /**
     * True when the account has QQ bound; decides in onClick whether the QQ row unbinds or starts
     * a login.
     */
    private boolean mQQBound;
}
