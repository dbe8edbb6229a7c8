/*
 * Screen where the user picks a registration type. The personal button opens the personal form
 * with no extras, and each of the four organisation buttons opens the organisation form with a
 * RegisterEntity holding its AppConstants type. Between onCreate and onDestroy it observes
 * EventCenter and finishes itself when registration completes.
 */
package com.brivilio.swwy.activity.register;

import android.os.Bundle;
import android.view.View;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.RegisterEntity;
import com.brivilio.swwy.network.AppConstants;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.Observable;
import java.util.Observer;

/**
 * 选择注册类型：个人，或企业、医院、科室、检验室
 */
public class SelectRegisterActivity extends BaseActivity implements
        View.OnClickListener, TopNavigationBar.OnLeftBtnClickListener, Observer {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_register);
        // Paired with deleteObserver in onDestroy. The EventCenter singleton keeps every observer
        // referenced, so skipping removal would keep this finished activity alive and still
        // receiving events.
        EventCenter.getInstance().addObserver(this);

        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);

        findViewById(R.id.register_person).setOnClickListener(this);
        findViewById(R.id.register_hospital).setOnClickListener(this);
        findViewById(R.id.register_departments).setOnClickListener(this);
        findViewById(R.id.register_enterprise).setOnClickListener(this);
        findViewById(R.id.register_laboratory).setOnClickListener(this);
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventCenter.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_person:
                // 个人注册自己创建注册信息
                openActivity(PersonalRegisterActivity.class);
                break;
            case R.id.register_hospital:
                openEnterpriseRegister(AppConstants.TYPE_HOSPITAL);
                break;
            case R.id.register_departments:
                openEnterpriseRegister(AppConstants.TYPE_DEPARTMENT);
                break;
            case R.id.register_enterprise:
                openEnterpriseRegister(AppConstants.TYPE_ENTERPRISE);
                break;
            case R.id.register_laboratory:
                openEnterpriseRegister(AppConstants.TYPE_LAB);
                break;
        }
    }

    /**
     * 机构注册，注册类型放在注册信息里传给下一步
     */
    private void openEnterpriseRegister(int type) {
        Bundle bundle = new Bundle();
        // SelectRegisterActivityTest reads the entity back under this same "register" key.
        bundle.putParcelable("register", new RegisterEntity(type));
        openActivity(EnterpriseRegisterActivity.class, bundle);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Every EventCenter notification carries a UiState, because all its senders go through
        // send(UiState).
        UiState uiState = (UiState) arg;

        // 25 is EventCenter's REGISTERED code, sent by notifyRegistered; every other event is
        // ignored here.
        if (uiState.getEventType() == 25) {
            finish();
        }
    }
}
