/*
 * Collects a feedback title and body, checks their lengths and submits them as a suggestion
 * request. The screen closes once the server accepts it. The Volley queue made in onCreate is
 * stopped in onDestroy.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.SuggestRequest;
import com.brivilio.swwy.widget.TopNavigationBar;

public class AdviseActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener {
    private static final String TAG = AdviseActivity.class.getSimpleName();
    private RequestQueue requestQueue;
    private EditText titleEditText;
    private EditText contentEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advise);

        requestQueue = Volley.newRequestQueue(this);

        initViews();
    }

    private void initViews() {
        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        titleEditText = (EditText) findViewById(R.id.title_edt);
        contentEditText = (EditText) findViewById(R.id.content_edt);
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Runs every check before any network work and returns after the first one that fails, so each
     * tap shows at most one warning toast.
     */
    public void positive(View view) {
        // Only the title is trimmed, so spaces around it never count toward its 2 to 20
        // characters. "Hi" passes, while "A" fails.
        String title = getText(titleEditText).trim();
        // The content keeps its surrounding spaces, so they count toward the 5 to 1000 character
        // range checked below.
        String content = getText(contentEditText);
        if (TextUtils.isEmpty(title)) {
            showToast(R.string.notice_title_is_null, false);
            return;
        } else if (title.length() < 2 || title.length() > 20) {
            showToast(R.string.notice_title_length_is_between_2_and_20, false);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.notice_content_is_null, false);
            return;
        } else if (content.length() < 5 || content.length() > 1000) {
            showToast(R.string.notice_advice_content_length_is_between_5_and_1000, false);
            return;
        }

        showProgress();
        SuggestRequest request = new SuggestRequest(TAG, title, content);
        request.send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }

            // Hides the progress indicator, confirms with a toast and closes the screen.
            private void handleSuccess(String response) {
                hideProgress();
                showToast(R.string.notice_send_advice_success, true);
                finish();
            }

            @Override
            public void onFailure(String errorMessage) {
                // On failure the screen stays open with the entered text, so the user can send
                // again.
                hideProgress();
                showToast(errorMessage, true);
            }
        });
    }
}
