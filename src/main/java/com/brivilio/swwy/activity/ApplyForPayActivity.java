/*
 * Shows a purchase request for one item passed in the intent, next to the current user's avatar
 * and name, and sends it with an optional message. populateViews reads the item entity and fills
 * the views. It must run before submitApply, which reads the same entity field to build the
 * request. On success the screen confirms, sends a local broadcast and closes; on failure it
 * reports either a server or a network problem.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.ApplyForPayEntity;
import com.brivilio.swwy.entity.UserInfo;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.ApplyBuyRequest;
import com.brivilio.swwy.util.DateUtils;
import com.brivilio.swwy.util.NetworkUtil;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ApplyForPayActivity extends BaseActivity implements View.OnClickListener, TopNavigationBar.OnLeftBtnClickListener {
    private static final String TAG = ApplyForPayActivity.class.getSimpleName();
    private ApplyForPayEntity payEntity;
    private EditText payMsgEditText;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_pay);
        // The queue is created in onCreate before populateViews runs, so onDestroy can stop it
        // without a null check.
        requestQueue = Volley.newRequestQueue(this);
        populateViews();
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

    private void populateViews() {
        ImageView avatarImageView = (ImageView) findViewById(R.id.avatar_im);
        TextView nameTextView = (TextView) findViewById(R.id.name_tv);
        TextView personalMoneyTextView = (TextView) findViewById(R.id.personal_money_text);
        TextView titleTestView = (TextView) findViewById(R.id.title_test);
        ImageView courseImageView = (ImageView) findViewById(R.id.course_im);
        TextView introTextView = (TextView) findViewById(R.id.intro_tv);
        payMsgEditText = (EditText) findViewById(R.id.pay_msg_et);
        TextView payTimeTextView = (TextView) findViewById(R.id.pay_time_tv);
        findViewById(R.id.applyBtn).setOnClickListener(this);
        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        // The entity stored under applyForPayEntity is read here and used without a null check, so
        // the launching intent must include it.
        payEntity = (ApplyForPayEntity) getIntent().getParcelableExtra("applyForPayEntity");

        UserInfo user = App.getInstance().getUserInfo();

        ImageLoader imageLoader = ImageLoaderHelper.getImageLoader(this);
        imageLoader.displayImage(user.getIcon(), avatarImageView);
        // Both images load through the shared loader. The avatar comes from the logged-in user's
        // info and the course image from the item's goods URL.
        imageLoader.displayImage(payEntity.getGoodsUrl(), courseImageView);

        nameTextView.setText(user.getName());
        // The amount is shown with a leading plus sign; money 50 reads "+50".
        personalMoneyTextView.setText("+" + payEntity.getMoney());
        titleTestView.setText(payEntity.getGoodsName());
        introTextView.setText(payEntity.getDescription());

        // The time shown is the moment the screen opens, formatted as year-month-day hours:minutes
        // on the device clock.
        payTimeTextView.setText(DateUtils.format(DateUtils.now(), "yyyy-MM-dd HH:mm"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.applyBtn:
                submitApply();
                break;
        }
    }

    private void submitApply() {
        showProgress();
        // The goods type is sent as a string and the message is trimmed. An empty message is sent
        // as an empty string, not rejected.
        ApplyBuyRequest request = new ApplyBuyRequest(TAG,
                payEntity.getGoodsId(), String.valueOf(payEntity.getGoodsType()),
                payEntity.getGoodsName(), payMsgEditText.getText().toString().trim());
        request.send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }

            @Override
            public void onFailure(String errorMessage) {
                hideProgress();
                // The server's error message is not shown. The toast depends only on connectivity
                // at the moment of failure, blaming the server when a network is available.
                if (NetworkUtil.isNetworkAvailable(ApplyForPayActivity.this)) {
                    showToast(R.string.error_server_down, false);
                } else {
                    showToast(R.string.error_network_unavailable, false);
                }
            }

            private void handleSuccess(String response) {
                hideProgress();
                showToast(R.string.notice_apply_for_pay_success, false);
                LocalBroadcastManager.getInstance(ApplyForPayActivity.this).
                        sendBroadcast(new Intent("local.APPLY_FOR_PAY_SUCCESS_ACTION"));
                finish();
            }
        });
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }
}
