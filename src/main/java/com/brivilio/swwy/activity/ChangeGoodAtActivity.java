/*
 * Edits a free-text "good at" field. The text from the "good_at" extra fills an EditText that has
 * a live character counter. Tapping the positive button trims the text and sends it in an
 * UpdateSkillRequest. On success the trimmed text goes back to the caller under "data" with
 * RESULT_OK and the screen closes. On failure the server's error string is shown as a toast and
 * the screen stays open.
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
import com.brivilio.swwy.request.UpdateSkillRequest;
import com.brivilio.swwy.widget.TopNavigationBar;

public class ChangeGoodAtActivity extends BaseActivity implements View.OnClickListener, TopNavigationBar.OnLeftBtnClickListener {
    /**
     * Passed as the request tag to UpdateSkillRequest.
     */
    private final String tag = ChangeGoodAtActivity.class.getSimpleName();
    private EditText contentEdit;

    private RequestQueue requestQueue;//queue,请求队列

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_good_at);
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

        // Final so the anonymous TextWatcher below can capture it.
        final TextView countView = (TextView) findViewById(R.id.current_count_tv);
        contentEdit = (EditText) findViewById(R.id.good_at_edt);

        // The watcher is attached before the initial setText, so loading the extra also fires
        // onTextChanged and fills the counter. An extra of 12 characters shows "12"; a missing
        // extra leaves the field empty and shows "0".
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the length of the whole current text, not the size of the change.
                countView.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        contentEdit.setText(getIntent().getStringExtra("good_at"));
        // Puts the caret after the loaded text.
        contentEdit.setSelection(contentEdit.length());
        findViewById(R.id.positive_btn).setOnClickListener(this);
    }

    /**
     * Sends the text without any empty or length check, so an empty trimmed string is sent as is.
     * Both callbacks call hideProgress.
     */
    private void updateGoodAt(String text) {
        new UpdateSkillRequest(tag, text).send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                onGoodAtUpdated((String) response);
            }

            @Override
            public void onFailure(String error) {
                hideProgress();
                showToast(error, true);
            }

            public void onGoodAtUpdated(String response) {
                hideProgress();
                showToast(getResources().getString(R.string.notice_update_good_at_success), true);
                Intent intent = new Intent();
                intent.putExtra("data", text);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positive_btn:
                // Trims before sending, so leading and trailing spaces are neither sent nor
                // returned.
                String text = contentEdit.getText().toString().trim();
                updateGoodAt(text);
                break;
        }
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }
}
