/*
 * Reached from EnterpriseRegisterActivity for types other than 2 and 4. It collects a responsible
 * person's name, a job title, an administrative duty and, for type 3 only, a department, then
 * forwards register to RegisterActivity without a network call. Each picker row shows the
 * base-class list if one is already held; otherwise it starts a load tagged with TAG, and onStop
 * cancels requests under that tag. The selection callbacks only set row text, and submit reads the
 * chosen ids back from the base class.
 */
package com.brivilio.swwy.activity.register;

import android.os.Bundle;
import android.view.View;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.entity.AreaEntity;
import com.brivilio.swwy.entity.JobTitle;
import com.brivilio.swwy.entity.RegisterEntity;
import com.brivilio.swwy.widget.NormalEditView;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.Observable;
import java.util.Observer;

public class FillInRegisterEnterpriseInfoActivity extends BaseRegisterInfoActivity implements
        View.OnClickListener, TopNavigationBar.OnLeftBtnClickListener, Observer {
    private static final String TAG = FillInRegisterEnterpriseInfoActivity.class
            .getSimpleName();

    private RegisterEntity register;
    private NormalEditView chartItem;
    private NormalEditView jobTitleItem;
    private NormalEditView administrativeJobItem;
    private NormalEditView departmentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_register_enterprise_info);
        EventCenter.getInstance().addObserver(this);
        register = getIntent().getParcelableExtra("register");

        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);

        chartItem = (NormalEditView) findViewById(R.id.chart_item);
        departmentItem = (NormalEditView) findViewById(R.id.department_item);
        jobTitleItem = (NormalEditView) findViewById(R.id.job_title_item);
        administrativeJobItem = (NormalEditView) findViewById(R.id.administrative_job_item);

        jobTitleItem.setOnClickListener(this);
        administrativeJobItem.setOnClickListener(this);

        // The department row and its divider appear only for type 3; for other types the row gets
        // no click listener and submit skips the department check.
        if (register.getType() == 3) {
            departmentItem.setVisibility(View.VISIBLE);
            departmentItem.setOnClickListener(this);
            findViewById(R.id.divider_line).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void onStop() {
        // Cancels requests tagged with this screen's TAG, such as the picker list loads, once the
        // screen stops.
        cancelRequests(TAG);

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        EventCenter.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.job_title_item:
                if (getJobTitles() == null) {
                    loadJobTitles(TAG);
                } else {
                    showJobTitlePicker(getJobTitles());
                }
                break;
            case R.id.department_item:
                if (getDepartments() == null) {
                    loadDepartments(TAG);
                } else {
                    showDepartmentPicker(getDepartments());
                }
                break;
            case R.id.administrative_job_item:
                if (getAdminDuties() == null) {
                    loadAdminDuties(TAG);
                } else {
                    showAdminDutyPicker(getAdminDuties());
                }
                break;
        }
    }

    /**
     * Checks run in order: name, job title, duty, then department for type 3; the first failure
     * returns before register is changed.
     */
    private void submit() {
        String realName = chartItem.getEditContent();
        String jobTitle = jobTitleItem.getTextContent();
        String adminDuty = administrativeJobItem.getTextContent();

        if (!checkUsername(realName, "请输入负责人！", "负责人"))
            return;

        if (checkNotEmpty(jobTitle, "请选择职称！"))
            return;

        if (checkNotEmpty(adminDuty, "请选择行政职位"))
            return;

        if (register.getType() == 3) {
            if (checkNotEmpty(departmentItem.getTextContent(), "请选择科室！"))
                return;
            // The department name and id both come from the base-class selection rather than the
            // row text.
            register.setDepartmentName(getSelectedDepartment().getName());
            register.setDepartmentId(getSelectedDepartment().getId());
        }

        register.setRealName(realName);
        // Both ids come from the base-class selections; the row text checked above only shows that
        // something was picked.
        register.setJobTitleId(getSelectedJobTitle().getId());
        register.setAdministrationPosition(getSelectedAdminDuty().getId());

        Bundle bundle = new Bundle();
        bundle.putParcelable("register", register);
        // Register is passed on under the same "register" key that every screen in this flow
        // reads.
        openActivity(RegisterActivity.class, bundle);
    }

    @Override
    protected void onJobTitleSelected(JobTitle jobTitle) {
        jobTitleItem.setTextContent(jobTitle.getName());
    }

    @Override
    protected void onAdminDutySelected(JobTitle adminDuty) {
        administrativeJobItem.setTextContent(adminDuty.getName());
    }

    @Override
    protected void onDepartmentSelected(AreaEntity department) {
        departmentItem.setTextContent(department.getName());
    }

    @Override
    public void update(Observable o, Object arg) {
        // An event of type 25 closes this screen together with the other registration screens
        // observing EventCenter.
        UiState uiState = (UiState) arg;

        if (uiState.getEventType() == 25) {
            finish();
        }
    }
}
