/*
 * Collects the workplace details of a personal registration and passes them on to the next
 * registration screen. A text toggle switches the form between hospital mode, which asks for a
 * hospital name and a department, and unit mode, which asks for a unit name and a major. The major
 * is picked by drilling down a nested list fetched from the server. The city, department, title
 * and administrative-duty choices go through loaders and pickers inherited from the base activity,
 * which report back through the on...Selected callbacks to fill the fields. On submit the fields
 * are checked in order, written into the RegisterEntity received through the intent, and that
 * entity is forwarded.
 */
package com.brivilio.swwy.activity.register;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.SelectAdapter;
import com.brivilio.swwy.entity.AreaEntity;
import com.brivilio.swwy.entity.CityEntity;
import com.brivilio.swwy.entity.County;
import com.brivilio.swwy.entity.EntityItem;
import com.brivilio.swwy.entity.JobTitle;
import com.brivilio.swwy.entity.Province;
import com.brivilio.swwy.entity.RegisterEntity;
import com.brivilio.swwy.entity.ResultListHolder;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.ProfessionRequest;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.widget.NormalEditView;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.dialogs.ListDialog;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class PersonalRegisterTypeActivity extends BaseRegisterInfoActivity implements View.OnClickListener, TopNavigationBar.OnLeftBtnClickListener, Observer {

    private static final String TAG = PersonalRegisterTypeActivity.class.getSimpleName();

    /**
     * Registration data received under the "register" extra; it is filled in by submitForm and
     * sent on under the same key.
     */
    private RegisterEntity register;

    private NormalEditView cityView;
    private NormalEditView unitView;
    private NormalEditView departmentView;
    private NormalEditView titleView;
    private NormalEditView administrativeView;
    private NormalEditView  majorView;

    private TextView hospitalToggle;

    private View dividerView;
    private View majorLineView;

    private RequestQueue requestQueue;

    /**
     * Major tree from the server, cached after the first successful request; while null, a tap on
     * the major field starts a request instead of opening the picker.
     */
    private ArrayList<EntityItem> majorList;

    /**
     * Starts in hospital mode; the toggle flips it, and it decides both the required fields and
     * the workplace type sent.
     */
    private boolean isHospital = true;

    /**
     * Finished major path from root to leaf, copied from selectedChain only once a leaf is
     * reached; it feeds both the shown text and the submitted id string.
     */
    private ArrayList<EntityItem> departmentPath = new ArrayList<>();
    /**
     * Items chosen so far in the current major drill-down, possibly partial while nested dialogs
     * are open.
     */
    private ArrayList<EntityItem> selectedChain = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and removed in onDestroy, so update can close this screen while it
        // exists.
        EventCenter.getInstance().addObserver(this);

        setContentView(R.layout.activity_personal_register_type);
        register = getIntent().getParcelableExtra("register");

        requestQueue = Volley.newRequestQueue(this);

        TopNavigationBar navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navigationBar.setLeftBtnOnClickedListener(this);

        hospitalToggle = (TextView) findViewById(R.id.is_hospital_tv);
        hospitalToggle.setOnClickListener(this);

        majorView = findEditView(R.id.major_item);
        cityView = findEditView(R.id.city_item);
        unitView = findEditView(R.id.unit_item);
        departmentView = findEditView(R.id.department_item);
        titleView = findEditView(R.id.title_item);
        administrativeView = findEditView(R.id.administrative_job_item);

        dividerView = findViewById(R.id.divider_line_View);
        majorLineView = findViewById(R.id.major_line);

        majorView.setOnClickListener(this);

        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
    }

    @Override
    protected void onStop() {
        // Cancels pending requests tagged with TAG in this queue and, through the base class,
        // those started by the inherited loaders.
        requestQueue.cancelAll(TAG);
        cancelRequests(TAG);

        super.onStop();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city_item:
                if (getProvinces() == null) {
                    loadProvinces(TAG);
                } else {
                    showProvincePicker(getProvinces());
                }
                break;
            case R.id.is_hospital_tv:
                // Flips the mode and refreshes labels and visibility; entered field values are
                // kept.
                isHospital = !isHospital;
                updateHospitalMode(isHospital);
                break;
            case R.id.department_item:
                // The department picker only opens in hospital mode; in unit mode the tap does
                // nothing.
                if (isHospital) {
                    if (getDepartments() == null) {
                        loadDepartments(TAG);
                    } else {
                        Logger.debug("获得getDepartmentList()的数量为" + getDepartments());

                        showDepartmentPicker(getDepartments());
                    }
                }
                break;
            case R.id.title_item:
                if (getJobTitles() == null) {
                    loadJobTitles(TAG);
                } else {
                    showJobTitlePicker(getJobTitles());
                }
                break;
            case R.id.administrative_job_item:
                if (getAdminDuties() == null) {
                    loadAdminDuties(TAG);
                } else {
                    showAdminDutyPicker(getAdminDuties());
                }
                break;
            case R.id.major_item:

                if (majorList == null) {
                    requestMajorList();
                } else {
                    showMajorPicker(majorList, true);
                }
                break;
        }
    }

    /**
     * Looks up a field and makes this activity its click listener, so taps on it reach onClick by
     * view id.
     */
    private NormalEditView findEditView(int id) {
        NormalEditView editView = (NormalEditView) findViewById(id);
        editView.setOnClickListener(this);

        return editView;
    }

    /**
     * Shows progress until the reply; on success it caches the list and opens the root-level major
     * picker at once.
     */
    private void requestMajorList() {
        showProgress();

        ProfessionRequest request = new ProfessionRequest(TAG);
        request.send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((ResultListHolder) result);
            }

            public void handleResult(ResultListHolder holder) {
                majorList = holder.getList();

                Logger.info(majorList.toString());
                hideProgress();

                showMajorPicker(majorList, true);
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
                showToast(msg, true);
            }
        });
    }

    /**
     * Shows one level of the major tree. The root call passes clear=true to reset selectedChain;
     * nested calls pass false so each pick is appended to it.
     */
    private void showMajorPicker(final ArrayList<EntityItem> entityItems, final boolean clear) {
        final SelectAdapter adapter = new SelectAdapter(this);
        adapter.addAll(entityItems);

        final ListDialog listDialog = new ListDialog(this, adapter);
        listDialog.setTitle("专业");
        listDialog.setListener(new ListDialog.PositiveListener() {
            @Override
            public void positive() {

                if (clear) {
                    selectedChain.clear();
                }

                final EntityItem entityItem = (EntityItem) adapter.getSelected();
                // Confirming with nothing selected just closes the dialog; any partial chain stays
                // until the next root-level pick clears it.
                if (entityItem == null) {
                    listDialog.dismiss();
                } else {
                    selectedChain.add(entityItem);
                    // An item with no children ends the drill-down. Otherwise its children open in
                    // a new dialog. Example: picking A, then B, then leaf C leaves selectedChain
                    // as [A, B, C].
                    if ((entityItem.getList() == null) || (entityItem.getList().size() == 0)) {
                        listDialog.dismiss();

                        // Copies the finished chain so that departmentPath only ever holds a
                        // complete root-to-leaf path.
                        departmentPath.clear();
                        int size = selectedChain.size();
                        for (int i = 0; i < size; ++i) {
                            EntityItem e = selectedChain.get(i);
                            departmentPath.add(e);
                        }

                        majorView.setTextContent(buildDepartmentNameText());
                    } else {
                        listDialog.dismiss();
                        showMajorPicker(entityItem.getList(), false);
                    }
                }
            }
        });
        listDialog.show();
    }

    /**
     * Joins the names in departmentPath with "-", with no separator after the last one; for the
     * path [A, B, C] it returns "A-B-C", and an empty path gives an empty string.
     */
    private String buildDepartmentNameText() {
        int size = departmentPath.size();
        String path = "";
        for (int i = 0; i < size; ++i) {
            EntityItem item = departmentPath.get(i);
            path += item.getName();
            if (i < size - 1) {
                path += "-";
            }
        }

        return path;
    }

    /**
     * Hospital mode shows the department field and its divider and hides the major field and its
     * line; unit mode does the reverse. The toggle text and the unit field title change with the
     * mode.
     */
    private void updateHospitalMode(boolean hospitalMode) {
        hospitalToggle.setText(getString(hospitalMode ? R.string.not_in_hospital : R.string.is_in_hospital));
        // Underlines the toggle text so it reads as a link.
        hospitalToggle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        hospitalToggle.getPaint().setAntiAlias(true);

        unitView.setTitle(hospitalMode ? R.string.work_hospital : R.string.work_unit);
        departmentView.setVisibility(hospitalMode ? View.VISIBLE : View.GONE);
        dividerView.setVisibility(hospitalMode ? View.VISIBLE : View.GONE);

        majorView.setVisibility(hospitalMode ? View.GONE : View.VISIBLE);
        majorLineView.setVisibility(hospitalMode ? View.GONE : View.VISIBLE);
    }

    /**
     * Checks stop at the first failure: city, then the unit name, then department or major
     * depending on the mode, then title, then administrative duty. A true result from
     * checkNotEmpty or a false result from checkUsername aborts the submit.
     */
    private void submitForm() {
        if (checkNotEmpty(cityView.getTextContent(), "请选择城市!")) {
            return;
        }

        String unitName = unitView.getEditContent();
        String departmentName = departmentView.getTextContent();
        if (isHospital) {
            if (!checkUsername(unitName, "请填写所在医院!", "医院")) {
                return;
            }

            if (checkNotEmpty(departmentName, "请选择科室")) {
                return;
            }
        } else {
            if (!checkUsername(unitName, "请填写所在单位！", "单位")) {
                return;
            }

            if (checkNotEmpty(majorView.getTextContent(), "请选择专业！")) {
                return;
            }
        }

        if (checkNotEmpty(titleView.getTextContent(), "请选择职称！")) {
            return;
        }

        if (checkNotEmpty(administrativeView.getTextContent(), "请选择行政职务！")) {
            return;
        }

        // The selected region, job title and duty objects are read from the base class; the
        // non-empty text checks above are what stand in for those selections having been made.
        register.setProvinceId(getSelectedProvince().getId());
        register.setCityId(getSelectedCity().getId());
        // When no county was chosen, the city id is sent as the county id.
        register.setCountyId(getSelectedCounty() != null ? getSelectedCounty().getId() : getSelectedCity().getId());
        // Workplace type is "1" for a hospital and "2" for a unit; in unit mode the major path
        // text is sent as the department name.
        if (isHospital) {
            register.setWorkplaceType("1");
            register.setHospitalName(unitName);
            register.setDepartmentName(departmentName);
            register.setDepartmentId(getSelectedDepartment().getId());
        } else {
            register.setWorkplaceType("2");
            register.setUnitName(unitName);
            register.setDepartmentName(majorView.getTextContent());
            // Joins the major ids with "#" and adds no separator before the first; ids 3 and 17
            // give "3#17".
            String majorId = "";
            for (EntityItem item : departmentPath) {
                majorId += (majorId.length() == 0 ? "" : "#") + item.getId();
            }
            register.setDivisionId(majorId);
        }

        register.setJobTitleId(getSelectedJobTitle().getId());
        register.setAdministrationPosition(getSelectedAdminDuty().getId());
        Bundle bundle = new Bundle();
        bundle.putParcelable("register", register);

        openActivity(FillInRegisterPersonalInfoActivity.class, bundle);
    }

    @Override
    protected void onRegionSelected(Province province, CityEntity city, com.brivilio.swwy.entity.County county) {
        // Province, city and optional county names are joined directly with no separator.
        cityView.setTextContent(province.getName() + city.getName() + (county != null ? county.getName() : ""));
    }

    @Override
    protected void onJobTitleSelected(JobTitle jobTitle) {
        titleView.setTextContent(jobTitle.getName());
    }

    @Override
    protected void onDepartmentSelected(AreaEntity department) {
        departmentView.setTextContent(department.getName());
    }

    @Override
    protected void onAdminDutySelected(JobTitle administrativeDuty) {
        administrativeView.setTextContent(administrativeDuty.getName());
    }

    @Override
    public void update(Observable o, Object data) {
        UiState uiState = (UiState) data;

        // Closes this screen when the event center posts event type 25; all other events are
        // ignored.
        if (uiState.getEventType() == 25) {
            finish();
        }
    }
}
