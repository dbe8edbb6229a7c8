/*
 * Lets the user pick one of four radio options and, on Next, opens the matching page with a shared
 * RegisterEntity. Before each launch the entity's personal type string is set from the choice. The
 * radio group's listener records the checked id in selectedTypeId, and the Next handler maps that
 * id to a page. The first option opens PersonalRegisterTypeActivity with "0"; the other three open
 * PersonalRegisterType2Activity with "1", "2" or "3".
 */
package com.brivilio.swwy.activity.register;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.RegisterEntity;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.Observable;
import java.util.Observer;

public class PersonalRegisterActivity extends BaseActivity implements
        TopNavigationBar.OnLeftBtnClickListener, Observer {
    /**
     * Holds the checked radio button id; 0 matches no case, so Next would do nothing until a
     * button is checked.
     */
    private int selectedTypeId = 0;
    /**
     * One entity built with 1 is reused across launches; openRegisterPage overwrites its personal
     * type each time before it is parcelled.
     */
    private RegisterEntity register = new RegisterEntity(1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventCenter.getInstance().addObserver(this);
        setContentView(R.layout.activity_personal_register);
        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        RadioGroup typeRg = (RadioGroup) findViewById(R.id.select_resister_type_rg);
        typeRg.setOnCheckedChangeListener(new CheckedTypeListener());
        // The listener is attached before this check so the default choice reaches selectedTypeId;
        // in the opposite order it would stay 0.
        typeRg.check(R.id.type_1_rb);

        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (selectedTypeId) {
                    case R.id.type_1_rb:
                        openRegisterPage(PersonalRegisterTypeActivity.class, "0");
                        break;
                    case R.id.type_2_rb:
                        // Example: checking type_3_rb stores its id, and Next then calls
                        // openType2Register with "2".
                        openType2Register("1");
                        break;
                    case R.id.type_3_rb:
                        openType2Register("2");
                        break;
                    case R.id.type_4_rb:
                        openType2Register("3");
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventCenter.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    private void openType2Register(String type) {
        openRegisterPage(PersonalRegisterType2Activity.class, type);
    }

    private void openRegisterPage(Class<?> cls, String type) {
        Bundle bundle = new Bundle();
        // Set before putParcelable so the bundle carries the current choice rather than the one
        // from an earlier launch.
        register.setPersonalType(type);
        bundle.putParcelable("register", register);
        openActivity(cls, bundle);
    }

    @Override
    public void update(Observable o, Object arg) {
        // An event of type 25 closes this screen together with the rest of the registration flow.
        UiState uiState = (UiState) arg;

        if (uiState.getEventType() == 25) {
            finish();
        }
    }

    private class CheckedTypeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            selectedTypeId = checkedId;
        }
    }
}
