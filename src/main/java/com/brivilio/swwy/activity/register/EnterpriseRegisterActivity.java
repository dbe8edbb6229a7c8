/*
 * Second step of an organisation registration. It takes the RegisterEntity passed under "register"
 * and sets its labels by type. It collects a region, a name, a domain and, for some types, an
 * industry or department, then checks the domain with ShortCodeCheckRequest before passing the
 * entity on. Type 2 gets enterprise labels and an industry picker, and type 5 gets department
 * labels and a department picker. Any other type gets hospital labels (3) or laboratory labels,
 * with the department row hidden. BaseRegisterInfoActivity holds the picker lists and selections;
 * this screen sets row text in the selection callbacks and reads the selections back in submit.
 */
package com.brivilio.swwy.activity.register;

import android.os.Bundle;
import android.view.View;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.entity.AreaEntity;
import com.brivilio.swwy.entity.CityEntity;
import com.brivilio.swwy.entity.County;
import com.brivilio.swwy.entity.Province;
import com.brivilio.swwy.entity.RegisterEntity;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.ShortCodeCheckRequest;
import com.brivilio.swwy.widget.NormalEditView;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class EnterpriseRegisterActivity extends BaseRegisterInfoActivity implements
        View.OnClickListener, TopNavigationBar.OnLeftBtnClickListener, Observer {
    private static final String TAG = EnterpriseRegisterActivity.class
            .getSimpleName();

    private RegisterEntity register;
    private NormalEditView cityItem;
    private NormalEditView departmentNameItem;
    private NormalEditView domainItem;
    private NormalEditView departmentItem;
    private ArrayList<AreaEntity> departments;
    private AreaEntity department;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_register);
        // Paired with deleteObserver in onDestroy; without that removal the singleton Observable
        // would keep a reference to this finished screen and keep calling update on it.
        EventCenter.getInstance().addObserver(this);
        // Both onCreate and submit call register.getType(), so the launching screen must supply
        // this extra; without it the getType call below fails.
        register = getIntent().getParcelableExtra("register");

        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);

        cityItem = (NormalEditView) findViewById(R.id.city_item);
        departmentNameItem = (NormalEditView) findViewById(R.id.department_name_item);
        departmentItem = (NormalEditView) findViewById(R.id.department_item);
        domainItem = (NormalEditView) findViewById(R.id.domain_item);

        cityItem.setOnClickListener(this);
        departmentItem.setOnClickListener(this);

        findViewById(R.id.next_btn).setOnClickListener(this);

        // Example: type 3 picks the hospital title and hospital-name label and hides the
        // department row, so submit later takes its final else branch.
        int type = register.getType();

        if (type == 2) {
            topNavigationBar.setTitle(getString(R.string.enterprise));
            departmentNameItem.setTitle(R.string.enterprise_name);
            departmentItem.setTitle(R.string.work_industry);
        } else if (type == 5) {
            topNavigationBar.setTitle(getString(R.string.department));
        } else {
            String stringTitle = getString(type == 3 ? R.string.hospital
                    : R.string.laboratory);
            topNavigationBar.setTitle(stringTitle);
            departmentItem.setVisibility(View.GONE);

            String hospitalName = getString(type == 3 ? R.string.hospital_name
                    : R.string.laboratory_name);
            departmentNameItem.setTitle(hospitalName);
        }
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city_item:
                // When the base class holds no province list yet, a load tagged with TAG is
                // started instead of the picker; once a list is held, the tap opens the picker
                // directly.
                if (getProvinces() == null) {
                    loadProvinces(TAG);
                } else {
                    showProvincePicker(getProvinces());
                }
                break;
            case R.id.department_item:
                // Only types 2 and 5 react to this row; for every other type onCreate has hidden
                // it.
                if (register.getType() == 2) {
                    showIndustryPicker();
                } else if (register.getType() == 5) {
                    if (getDepartments() == null) {
                        loadDepartments(TAG);
                    } else {
                        showDepartmentPicker(getDepartments());
                    }
                }
                break;
            case R.id.next_btn:
                submit();
                break;
        }
    }

    @Override
    protected void onRegionSelected(Province pickedProvince, CityEntity pickedCity, County pickedCounty) {
        if (pickedCounty != null) {
            cityItem.setTextContent(pickedProvince.getName() + pickedCity.getName() + pickedCounty.getName());
        } else if (pickedCity != null) {
            cityItem.setTextContent(pickedProvince.getName() + pickedCity.getName());
        } else if (pickedProvince != null) {
            cityItem.setTextContent(pickedProvince.getName());
        }
    }

    @Override
    protected void onIndustrySelected(AreaEntity industry) {
        departmentItem.setTextContent(industry.getName());
    }

    @Override
    protected void onDepartmentSelected(AreaEntity department) {
        // Passes the pick to the base class before showing its name; submit reads the department
        // id back through getSelectedDepartment.
        super.onDepartmentSelected(department);
        departmentItem.setTextContent(department.getName());
    }

    /**
     * Checks run in this order: region, domain, then the type-specific name and picker.
     * checkNotEmpty stops the submit when it returns true, while checkDomain and checkUsername
     * stop it on false. Any failed check returns before register is changed.
     */
    private void submit() {
        if (checkNotEmpty(cityItem.getTextContent(), "请选择城市!"))
            return;

        String domain = domainItem.getEditContent();

        if (!checkDomain(domain, "请填写域名!"))
            return;

        if (register.getType() == 2) {
            String companyName = departmentNameItem.getEditContent();
            String department = departmentItem.getTextContent();

            if (!checkUsername(companyName, "请填写公司名称!", "公司"))
                return;

            if (checkNotEmpty(department, "请选择行业"))
                return;

            register.setUnitName(companyName);
            // The industry name and id come from the base class's selection, not from the row text
            // checked above.
            register.setDepartmentName(getSelectedIndustry().getName());
            register.setDepartmentId(getSelectedIndustry().getId());
        } else if (register.getType() == 5) {
            String depName = departmentNameItem.getEditContent();
            String department = departmentItem.getTextContent();

            if (!checkUsername(depName, "请填写科室名称!", "科室名称"))
                return;

            if (checkNotEmpty(department, "请选择所属科室"))
                return;

            // For type 5 the typed name becomes the department name, while the id comes from the
            // picked department.
            register.setDepartmentName(depName);
            register.setDepartmentId(getSelectedDepartment().getId());
        } else {
            String organizationName = departmentNameItem.getEditContent();

            if (!checkUsername(organizationName, "请填写医院名称!", "医院名称"))
                return;

            // Hospital and laboratory types store only the unit name and no department.
            register.setUnitName(organizationName);
        }

        // Relies on the region check above; province and city come from the base class's
        // selection.
        register.setProvinceId(getSelectedProvince().getId());
        register.setCityId(getSelectedCity().getId());
        // With no county picked, the city id is stored as the county id as well: province P and
        // city C with no county gives county id C.
        register.setCountyId(getSelectedCounty() != null ? getSelectedCounty().getId() : getSelectedCity().getId());
        register.setDomain(domain);

        // The progress indicator stays up until one of the two callbacks hides it.
        showProgress();

        new ShortCodeCheckRequest(TAG, domain).send(new ApiRequest.ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                handleSuccess(data);
            }

            public void handleSuccess(String data) {
                hideProgress();
                showToast(R.string.parameters_right, true);

                Bundle bundle = new Bundle();
                bundle.putParcelable("register", register);

                // Types 2 and 4 continue to FillInRegisterInfoActivity and every other type to
                // FillInRegisterEnterpriseInfoActivity; both receive the updated entity under the
                // same key.
                switch (register.getType()) {
                    case 2:
                    case 4:
                        openActivity(FillInRegisterInfoActivity.class, bundle);
                        break;
                    default:
                        openActivity(FillInRegisterEnterpriseInfoActivity.class, bundle);
                        break;
                }
            }

            @Override
            public void onFailure(String msg) {
                // Register keeps the values set above, so the next submit overwrites them.
                hideProgress();
                showToast(msg, true);
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        // The cast assumes every EventCenter notification carries a UiState; event type 25 closes
        // this screen, as it does the other registration screens here.
        UiState uiState = (UiState) arg;

        if (uiState.getEventType() == 25) {
            finish();
        }
    }
}
