/*
 * Edits a position text. No starting value is read from the intent, and the bar title is set in
 * code. On confirm the raw text must be non-empty and at most 50 characters. It is then trimmed
 * and sent in an UpdatePositionRequest. On success the server's response string is shown as a
 * toast, and the trimmed position goes back under "data" with RESULT_OK.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.UpdatePositionRequest;
import com.brivilio.swwy.widget.TopNavigationBar;

public class ChangePositionActivity extends BaseActivity implements View.OnClickListener, TopNavigationBar.OnLeftBtnClickListener {

    private static final String TAG = ChangePositionActivity.class.getSimpleName();

    private EditText positionEdit;
    private TextView countView;

    private RequestQueue requestQueue;//queue,请求队列

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_position);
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
        topNavigationBar.setTitle("修改职位");

        // The field is looked up by the id intro_edt within activity_change_position.
        positionEdit = (EditText) findViewById(R.id.intro_edt);
        countView = (TextView) findViewById(R.id.current_count_tv);

        // No text is set after attaching the watcher, so the counter keeps its layout value until
        // the first edit.
        positionEdit.addTextChangedListener(new TextWatcher() {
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

    public void onConfirmBtnClicked(View view) {
        final String position = getText(positionEdit);

        // Emptiness is tested before length, and both tests use the untrimmed text. For example,
        // 48 letters followed by 3 spaces count as 51 and are rejected, and a string of only
        // spaces passes both tests and is sent as an empty string.
        if (TextUtils.isEmpty(position)) {
            showToast(R.string.notice_position_null, false);
            return;
        } else if (position.length() > 50) {
            showToast(R.string.notice_position_length_too_long, false);
            return;
        }


        updatePosition(position.trim());
    }

    private void updatePosition(final String position) {
        showProgress();
        // The callbacks hide the progress shown just above on both paths.
        new UpdatePositionRequest(TAG, position).send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                onPositionUpdated((String) response);
            }

            @Override
            public void onFailure(String error) {
                hideProgress();
                showToast(error, true);
            }

            public void onPositionUpdated(String response) {
                hideProgress();
                // The toast shows the server's response text, not a fixed message.
                showToast(response, true);
                Intent intent = new Intent();
                intent.putExtra("data", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
