/*
 * Lets the user edit a charger name and a job title, checks both locally, and sends them in an
 * UpdateContactsRequest; on success the edited values go back to the caller through the result
 * intent. The starting texts come from intent extras, and the extra that supplies jobTitleId
 * depends on whether the logged-in user is an enterprise or an agency. Two loaders fetch the
 * agency list and the job-title list. Each picks the entry whose id matches the id from the
 * intent, or else the first entry. Both report to the shared pendingRequests counter, which
 * decides when the progress indicator is hidden.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.AreaEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.UserInfo;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.HospitalPosRequest;
import com.brivilio.swwy.request.JobTitleRequest;
import com.brivilio.swwy.request.UpdateContactsRequest;
import com.brivilio.swwy.util.StringValidator;
import com.brivilio.swwy.widget.NormalEditView;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.ArrayList;

public class ChangeAgencyChargeActivity extends BaseActivity implements View.OnClickListener, TopNavigationBar.OnLeftBtnClickListener {

    private static final String TAG = ChangeAgencyChargeActivity.class.getSimpleName();

    private RequestQueue requestQueue;//queue,请求队列

    private NormalEditView chargerNameItem;
    private NormalEditView jobTitleItem;

    private String jobTitleId;
    private String administrativeJobId;
    /**
     * Outstanding list requests, decremented by onRequestFinished. Starting at 1, the first
     * finished request brings it to 0 and hides the progress; a further call takes it to -1, where
     * the equality check no longer matches.
     */
    private int pendingRequests = 1;

    /**
     * Raw lists from the server, kept so the selection can be looked up again by id.
     */
    private ArrayList<AreaEntity> jobTitleList;
    private ArrayList<AreaEntity> agencyList;
    /**
     * Chosen by the loaders: the entry whose id equals the id taken from the intent, or otherwise
     * the first entry of the list.
     */
    private AreaEntity selectedJobTitle;
    private AreaEntity selectedAgency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_agency_charge);

        UserInfo userInfo = App.getInstance().getUserInfo();
        // If the user is neither an enterprise nor an agency, jobTitleId stays null. No id then
        // equals it, so the job-title loader falls back to the first entry.
        if (userInfo.isEnterprise()) {
            jobTitleId = getIntent().getStringExtra("job_title_id");
        } else if (userInfo.isAgency()) {
            jobTitleId = getIntent().getStringExtra("position");
        }

        administrativeJobId = getIntent().getStringExtra("administrative_job_id");

        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);

        chargerNameItem = (NormalEditView) findViewById(R.id.header_item);
        jobTitleItem = (NormalEditView) findViewById(R.id.job_title_item);

        String chargerName = getIntent().getStringExtra("charger_name");
        chargerNameItem.setEditContent(chargerName);

        String jobTitle = getIntent().getStringExtra("job_title");
        jobTitleItem.setEditContent(jobTitle);

        // The queue lives as long as the screen and is stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Checks the name first and then the title. Each validator shows its own toast and returns
     * false, so a tap shows at most one message and sends nothing. On success the name goes back
     * under "data" and the title under "job_title" with RESULT_OK. On failure the screen stays
     * open with the input kept.
     */
    public void onConfirmBtnClicked(View view) {
        String chargerName = chargerNameItem.getEditContent();
        if (!validateChargerName(chargerName)) {
            return;
        }



        final String jobTitle = jobTitleItem.getEditContent();
        if (!validateJobTitle(jobTitle)) {
            return;
        }

        showProgress();

        new UpdateContactsRequest(TAG, chargerName, jobTitle).send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgress();
                Intent intent = new Intent();
                intent.putExtra("data",chargerName);
                intent.putExtra("job_title",jobTitle);
                setResult(RESULT_OK,intent);
                showToast("修改成功!", true);
                finish();
            }

            @Override
            public void onFailure(String error) {
                hideProgress();
                showToast("修改失败!", true);
            }
        });
    }

    /**
     * Checks run in this order: empty, then StringValidator.isChineseOrLetter, then a length from
     * 2 to 30 inclusive measured by String.length(). For example, "A" fails only on length, and a
     * 31-letter name fails the same way. It returns true only when all three pass; otherwise it
     * toasts and falls through to false.
     */
    private boolean validateChargerName(String chargerName) {
        if (TextUtils.isEmpty(chargerName)) {
            showToast(getString(R.string.notice_charger_name_null), true);
        } else if (!StringValidator.isChineseOrLetter(chargerName)) {
            showToast(getString(R.string.notice_please_input_chinese_or_letter), true);
        } else if (chargerName.length()<2||chargerName.length()>30) {
            showToast(getString(R.string.notice_charger_name_length_is_between_2_and_30), true);
        } else {
            return true;
        }

        return false;
    }

    /**
     * Same three rules and order as validateChargerName, with job-title messages for empty input
     * and for the 2 to 30 length range.
     */
    private boolean validateJobTitle(String jobTitle) {
        if (TextUtils.isEmpty(jobTitle)) {
            showToast(getString(R.string.notice_job_name_null), true);
        } else if (!StringValidator.isChineseOrLetter(jobTitle)) {
            showToast(getString(R.string.notice_please_input_chinese_or_letter), true);
        } else if (jobTitle.length()<2||jobTitle.length()>30) {
            showToast(getString(R.string.notice_job_length_is_between_2_and_30), true);
        } else {
            return true;
        }

        return false;
    }


    /**
     * Shows progress and fetches the agency list. Both outcomes go through onRequestFinished, so
     * the shared counter drops once per request.
     */
    private void loadAgencies() {
        showProgress();
        new HospitalPosRequest(TAG).send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                onAgencyListLoaded((PagedList<AreaEntity>) response);
            }

            @Override
            public void onFailure(String error) {
                onRequestFinished();
                showToast(error, true);
            }

            public void onAgencyListLoaded(PagedList<AreaEntity> response) {
                onRequestFinished();
                agencyList = response.getList();

                for (AreaEntity entity : agencyList) {
                    // The first match wins; selectedAgency is not cleared beforehand, so a
                    // selection from an earlier call stays if nothing matches.
                    if (entity.getId().equals(administrativeJobId)) {
                        selectedAgency = entity;
                        break;
                    }
                }

                if (selectedAgency == null) {
                    // An empty list makes get(0) throw IndexOutOfBoundsException.
                    selectedAgency = agencyList.get(0);
                }
            }
        });
    }


    /**
     * Works like loadAgencies, but also writes the chosen title's name into jobTitleItem. This
     * replaces the text set from the "job_title" extra in onCreate.
     */
    private void loadJobTitles() {
        showProgress();
        new JobTitleRequest(TAG).send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                onJobTitleListLoaded((PagedList<AreaEntity>) response);
            }

            @Override
            public void onFailure(String error) {
                onRequestFinished();
                showToast(error, true);
            }

            public void onJobTitleListLoaded(PagedList<AreaEntity> response) {
                onRequestFinished();
                jobTitleList = response.getList();

                for (AreaEntity entity : jobTitleList) {
                    if (entity.getId().equals(jobTitleId)) {
                        selectedJobTitle = entity;
                        break;
                    }
                }

                if (selectedJobTitle == null) {
                    // An empty list makes get(0) throw IndexOutOfBoundsException before the field
                    // is updated.
                    selectedJobTitle = jobTitleList.get(0);
                }

                Log.i("info","mJobTitleEntity.getName():"+selectedJobTitle.getName());
                jobTitleItem.setEditContent(selectedJobTitle.getName());
            }
        });
    }

    // Hides the progress once every pending request has finished.
    private void onRequestFinished() {
        pendingRequests--;
        if (pendingRequests == 0) {
            hideProgress();
        }
    }
}
