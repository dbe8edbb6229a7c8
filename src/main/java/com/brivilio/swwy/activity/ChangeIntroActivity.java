/*
 * Edits an introduction text. The text is loaded from the "data" extra into an EditText with a
 * live character counter. On confirm its length must be from 5 to 500. An invalid length is
 * reported inline with setError on the field rather than as a toast. A valid text is sent in an
 * UpdateIntroRequest; on success it goes back under "data" with RESULT_OK and the screen closes.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.UpdateIntroRequest;
import com.brivilio.swwy.widget.TopNavigationBar;

public class ChangeIntroActivity extends BaseActivity implements View.OnClickListener, TopNavigationBar.OnLeftBtnClickListener {

    private static final String TAG = ChangeIntroActivity.class.getSimpleName();

    private EditText introEdit;

    private RequestQueue requestQueue;//queue,请求队列

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_intro);
        //1 initialize queue 初始化请求队列
        requestQueue = Volley.newRequestQueue(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }


    private void initView() {
        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);

        final TextView countView = (TextView) findViewById(R.id.current_count_tv);
        introEdit = (EditText) findViewById(R.id.intro_edt);

        // The watcher is attached before the initial setText, so the counter already shows the
        // length of the loaded text.
        introEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                countView.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        introEdit.setText(getIntent().getStringExtra("data"));
        introEdit.setSelection(introEdit.length());
        findViewById(R.id.positive_btn).setOnClickListener(this);
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positive_btn:
                onConfirmBtnClicked(v);
                break;
        }
    }

    /**
     * The length is measured on the text returned by getText. For example, 4 characters are
     * rejected, 5 and 500 are accepted, and 501 are rejected. On rejection it returns before any
     * progress or request.
     */
    public void onConfirmBtnClicked(View view) {
        final String intro = getText(introEdit);

        if (intro.length()<5||intro.length()>500) {
            introEdit.setError(getString(R.string.notice_intro_length_is_between_5_and_500));
            return;
        }

        updateIntro(intro);
    }

    /**
     * Shows progress, and both callbacks hide it. A failure shows a fixed message rather than the
     * server's error string, and keeps the screen and text as they are.
     */
    private void updateIntro(final String intro) {
        showProgress();

        new UpdateIntroRequest(TAG, intro).send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgress();
                showToast("修改简介成功！", true);
                Intent intent = new Intent();
                // Returns the same string that was sent, so the caller can show it without
                // reloading.
                intent.putExtra("data", intro);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String error) {
                hideProgress();
                showToast("修改简介失败！", true);
            }
        });

    }
}
