/*
 * Collects a real name, a website name and a domain into the RegisterEntity passed under
 * "register". It checks the domain with ShortCodeCheckRequest and, on success, forwards the entity
 * to RegisterActivity. The screen extends BaseActivity and uses its validation, progress, toast
 * and navigation helpers. Like the other registration screens it observes EventCenter and closes
 * on an event of type 25.
 */
package com.brivilio.swwy.activity.register;

import android.os.Bundle;
import android.view.View;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.RegisterEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.ShortCodeCheckRequest;
import com.brivilio.swwy.widget.NormalEditView;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.Observable;
import java.util.Observer;

public class FillInRegisterPersonalInfoActivity extends BaseActivity implements
        TopNavigationBar.OnLeftBtnClickListener, Observer {
    private static final String TAG = FillInRegisterPersonalInfoActivity.class
            .getSimpleName();

    private RegisterEntity register;
    private NormalEditView realNameItem;
    private NormalEditView websiteNameItem;
    private NormalEditView domainItem;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_register_personal_info);
        EventCenter.getInstance().addObserver(this);
        register = getIntent().getParcelableExtra("register");

        realNameItem = (NormalEditView) findViewById(R.id.real_name_item);
        websiteNameItem = (NormalEditView) findViewById(R.id.website_name_item);
        domainItem = (NormalEditView) findViewById(R.id.domain_item);

        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);

        // Created here and stopped in onDestroy, so the queue lives exactly as long as the screen.
        requestQueue = Volley.newRequestQueue(this);

        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventCenter.getInstance().deleteObserver(this);
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    private void submit() {
        String realName = realNameItem.getEditContent();
        String websiteName = websiteNameItem.getEditContent();
        String domain = domainItem.getEditContent().toString();

        // Checks run in order: name, website name, domain; checkUsername and checkDomain stop the
        // submit on false.
        if (!checkUsername(realName, "请输入姓名！", "姓名"))
            return;

        if (!checkUsername(websiteName, "请输入昵称！", "昵称"))
            return;

        if (!checkDomain(domain, "请输入域名"))
            return;

        // These values are written before the domain check, so a failed check leaves them in
        // register and the next submit overwrites them.
        register.setRealName(realName);
        register.setWebsiteName(websiteName);
        register.setDomain(domain);

        // The progress indicator stays until a callback hides it.
        showProgress();

        new ShortCodeCheckRequest(TAG, domain)
                .send(new ApiRequest.ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        handleSuccess(data);
                    }

                    // On success the updated entity goes to RegisterActivity under the shared
                    // "register" key.
                    public void handleSuccess(String data) {
                        hideProgress();
                        showToast(R.string.parameters_right, true);

                        Bundle bundle = new Bundle();
                        bundle.putParcelable("register", register);
                        openActivity(RegisterActivity.class, bundle);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure hides progress and shows the message from the request, leaving
                        // the user on this screen to retry.
                        hideProgress();
                        showToast(msg, true);
                    }
                });
    }

    @Override
    public void update(Observable o, Object arg) {
        // The cast assumes each EventCenter notification carries a UiState.
        UiState uiState = (UiState) arg;

        if (uiState.getEventType() == 25) {
            finish();
        }
    }
}
