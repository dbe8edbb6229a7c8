/*
 * Shows the service list of an agency named by the agencyId intent extra. loadServiceInfo queues a
 * PostRequest for MemberInfoQiyeEntity on this activity's own Volley queue; on success
 * bindServiceInfo shows the avatar, uses the name as the title, and fills the count label and
 * list. A local broadcast of local.APPLY_SERVICE_SUCCESS_ACTION triggers the same load again, so
 * the list refreshes after a service is applied for. Without agencyId no layout is set and nothing
 * is initialised, which is why onDestroy checks the queue for null.
 */
package com.brivilio.swwy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.ServiceAdapter;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.MemberInfoQiyeEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.MemberInfoQiyeRequest;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 查看企业服务信息
 */
public class JigouServiceInfoActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener {

    private static final String TAG = JigouServiceInfoActivity.class.getSimpleName();
    private String agencyId;

    private ImageLoader imageLoader;

    private TopNavigationBar navBar;
    private ImageView avatarView;
    private TextView numLabel;
    private ListView listView;
    private RequestQueue volleyQueue;

    private ServiceAdapter serviceAdapter;

    private MemberInfoQiyeEntity memberInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle data = getIntent().getExtras();

        if (data != null && data.containsKey("agencyId")) {
            agencyId = data.getString("agencyId");
        }

        // Every view, the queue and the loader are created only on this branch, so without an
        // agencyId the fields stay null.
        if (agencyId != null) {
            setContentView(R.layout.activity_jigou_service_info);

            volleyQueue = Volley.newRequestQueue(this);
            imageLoader = ImageLoaderHelper.getImageLoader(this);
            avatarView = (ImageView) findViewById(R.id.pic);
            navBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
            navBar.setLeftBtnOnClickedListener(this);

            numLabel = (TextView) findViewById(R.id.numLabel);
            listView = (ListView) findViewById(R.id.listView);

            loadServiceInfo(agencyId);

            // Registered after the views exist, so a reload triggered by the broadcast can bind
            // its result.
            listenForAction("local.APPLY_SERVICE_SUCCESS_ACTION");
        }
    }

    @Override
    protected void onDestroy() {
        if (volleyQueue != null) {
            volleyQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onAction(Context context, Intent intent) {
        super.onAction(context, intent);
        String action = intent.getAction();
        if ("local.APPLY_SERVICE_SUCCESS_ACTION".equals(action)) {
            loadServiceInfo(agencyId);
        }
    }

    private void loadServiceInfo(String agencyId) {
        showProgress();
        // The request is built as a Volley PostRequest and then added to this activity's queue,
        // the same one onDestroy stops.
        MemberInfoQiyeRequest request = new MemberInfoQiyeRequest(this, TAG);
        PostRequest postRequest = request.postRequest(new BaseRequest.Listener<MemberInfoQiyeEntity>() {
            @Override
            public void onSucceed(MemberInfoQiyeEntity data) {
                onInfoLoaded(data);
            }

            @Override
            public void onFailed(String message) {
                // On failure the views keep whatever they showed before, blank on the first load.
                hideProgress();
            }

            public void onInfoLoaded(MemberInfoQiyeEntity entity) {
                hideProgress();
                memberInfo = entity;
                bindServiceInfo();
            }
        }, agencyId);
        volleyQueue.add(postRequest);
    }

    private void bindServiceInfo() {
        // A null entity leaves the screen unchanged.
        if (memberInfo != null) {
            imageLoader.displayImage(memberInfo.avatar, avatarView);
            navBar.setTitle(memberInfo.realname);
            // Concatenating with "" turns the list size into text, so setText takes a CharSequence
            // rather than an int resource id.
            numLabel.setText("" + memberInfo.jigouServiceList.size());
            serviceAdapter = new ServiceAdapter(this, memberInfo.jigouServiceList);
            listView.setAdapter(serviceAdapter);
        }
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }
}
