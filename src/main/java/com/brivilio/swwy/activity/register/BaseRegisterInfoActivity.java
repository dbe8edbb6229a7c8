/*
 * Shared base for registration screens that lets the user pick a region, job title, department,
 * administrative duty and industry from list dialogs. Each loader shows progress, fetches its list
 * under a caller-given tag, stores it and opens a ListDialog. Confirming stores the choice in a
 * field and calls an empty on...Selected hook that subclasses override. Region picking is a
 * cascade: confirming a province opens a city dialog and then a county dialog, and
 * onRegionSelected fires with the levels reached. Industries come from a fixed local list instead
 * of a request.
 */
package com.brivilio.swwy.activity.register;

import android.os.Bundle;

import com.brivilio.swwy.adapter.SelectableAdapter;
import com.brivilio.swwy.adapter.SingleSelectAdapter;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.AreaEntity;
import com.brivilio.swwy.entity.AreaListHolder;
import com.brivilio.swwy.entity.CityEntity;
import com.brivilio.swwy.entity.County;
import com.brivilio.swwy.entity.ItemListHolder;
import com.brivilio.swwy.entity.JobTitle;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.Province;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.StringRequest;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.CityListRequestFactory;
import com.brivilio.swwy.request.HospitalPosRequest;
import com.brivilio.swwy.request.JobTitleRequest;
import com.brivilio.swwy.request.OfficeOptionsApi;
import com.brivilio.swwy.widget.dialogs.ListDialog;

import java.util.ArrayList;

/**
 * 注册页面公共基类
 */
public abstract class BaseRegisterInfoActivity extends BaseActivity {
    /**
     * Carries the province-list request and is stopped in onDestroy; the other loaders use their
     * own send calls and are not added to it here.
     */
    protected RequestQueue requestQueue;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestQueue = Volley.newRequestQueue(this);
    }

    @Override protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Cancels this queue's requests with the given tag, such as the province-list request added by
     * loadProvinces.
     */
    protected void cancelRequests(final String tag) {
        requestQueue.cancelAll(tag);
    }
    
    /* Region block */
    private ArrayList<Province> provinces;
    /**
     * Set as each level of the cascade is confirmed; the county is cleared when a city without
     * counties is chosen.
     */
    private Province selectedProvince;
    private CityEntity selectedCity;
    private County selectedCounty;

    /**
     * provinceDialog is built once and reused; the city and county dialogs are rebuilt on each use
     * and kept so later steps can dismiss them.
     */
    private ListDialog provinceDialog;
    private ListDialog cityDialog;
    private ListDialog countyDialog;

    protected Province getSelectedProvince() {
        return selectedProvince;
    }

    protected CityEntity getSelectedCity() {
        return selectedCity;
    }

    protected County getSelectedCounty() {
        return selectedCounty;
    }

    protected ArrayList<Province> getProvinces() {
        return provinces;
    }
    /* Region block.. */

    /* JobTitle block */
    private ArrayList<JobTitle> jobTitles;
    private JobTitle selectedJobTitle;

    protected ArrayList<JobTitle> getJobTitles() {
        return jobTitles;
    }

    protected JobTitle getSelectedJobTitle() {
        return selectedJobTitle;
    }
    /* JobTitle block.. */

    /* Department block */
    private ArrayList<AreaEntity> departments;
    private AreaEntity selectedDepartment;

    protected ArrayList<AreaEntity> getDepartments() {
        return departments;
    }

    protected AreaEntity getSelectedDepartment() {
        return selectedDepartment;
    }
    /* Department block.. */

    /* 行政职务 */
    private ArrayList<JobTitle> adminDuties;
    private JobTitle selectedAdminDuty;

    protected ArrayList<JobTitle> getAdminDuties() {
        return adminDuties;
    }

    protected JobTitle getSelectedAdminDuty() {
        return selectedAdminDuty;
    }
    /* 行政职务.. */

    /* 所属行业 */
    private AreaEntity selectedIndustry;

    protected AreaEntity getSelectedIndustry() {
        return selectedIndustry;
    }
    /* 所属行业.. */

    /* Region block *//* --------------------------------------------------------------- */
    /**
     * 加载地区数据
     */
    protected void loadProvinces(final String tag) {
        // Fetches the province list, each province carrying its cities and counties, on
        // requestQueue under tag; it stores the list and opens the picker. Errors only show a
        // toast.
        showProgress();

        StringRequest request = new CityListRequestFactory(this, tag).getRequest(new BaseRequest.Listener() {
            @Override public void onSucceed(Object object) {
                PagedList<Province> provinces = (PagedList<Province>) object;
                handleProvinces(provinces);
            }

            public void handleProvinces(PagedList<Province> provinces) {
                BaseRegisterInfoActivity.this.provinces = provinces.getList();
                showProvincePicker(BaseRegisterInfoActivity.this.provinces);
                hideProgress();
            }

            @Override public void onFailed(String error) {
                showToast(error, true);
                hideProgress();
            }
        });

        requestQueue.add(request);
    }

    protected void showProvincePicker(ArrayList<Province> provinces) {
        // Dialog and adapter are created on the first call only; later calls reopen the same
        // dialog and ignore the passed list.
        if (provinceDialog == null) {
            final SingleSelectAdapter adapter = new SingleSelectAdapter<>(this);
            adapter.addAll(provinces);

            provinceDialog = new ListDialog(this, adapter);
            provinceDialog.setDialogTitle("省");

            provinceDialog.setListener(new ListDialog.PositiveListener() {
                @Override public void positive() {
                    selectedProvince = (Province) adapter.getSelectedItem();

                    // Confirming with nothing picked stores null and closes.
                    if (selectedProvince == null) {
                        provinceDialog.dismiss();
                    } else {
                        ArrayList<CityEntity> cities = selectedProvince.getCities();

                        // A province without cities ends the cascade here, with null city and
                        // county.
                        if (cities == null || cities.size() == 0) {
                            provinceDialog.dismiss();
                            onRegionSelected(selectedProvince, null, null);
                        } else {
                            showCityPicker(cities);
                        }
                    }
                }
            });
        }

        provinceDialog.show();
    }

    /**
     * Builds a fresh city dialog each time; the province dialog stays open beneath it.
     */
    private void showCityPicker(ArrayList<CityEntity> cities) {
        final SingleSelectAdapter adapter = new SingleSelectAdapter<>(this);
        adapter.addAll(cities);

        cityDialog = new ListDialog(this, adapter);
        cityDialog.setDialogTitle("市");

        cityDialog.setListener(new ListDialog.PositiveListener() {
            @Override public void positive() {
                selectedCity = (CityEntity) adapter.getSelectedItem();

                // With no city picked, confirm does nothing and the dialog stays open.
                if (selectedCity != null) {
                    ArrayList<County> counties = selectedCity.getCounties();

                    if (counties != null && counties.size() != 0) {
                        showCountyPicker(counties);
                    } else {
                        // No counties: both dialogs close and province and city are reported,
                        // clearing any county left from an earlier pick.
                        provinceDialog.dismiss();
                        cityDialog.dismiss();
                        selectedCounty = null;
                        onRegionSelected(selectedProvince, selectedCity, null);
                    }
                }
            }
        });

        cityDialog.show();
    }

    private void showCountyPicker(ArrayList<County> counties) {
        final SingleSelectAdapter adapter = new SingleSelectAdapter<>(this);
        adapter.addAll(counties);

        countyDialog = new ListDialog(this, adapter);
        countyDialog.setDialogTitle("县区");

        countyDialog.setListener(new ListDialog.PositiveListener() {
            @Override public void positive() {
                // All three dialogs close before the pick is read, so confirming with no county
                // ends the cascade without calling onRegionSelected.
                provinceDialog.dismiss();
                cityDialog.dismiss();
                countyDialog.dismiss();

                selectedCounty = (County) adapter.getSelectedItem();

                if (selectedCounty != null) {
                    onRegionSelected(selectedProvince, selectedCity, selectedCounty);
                }
            }
        });

        countyDialog.show();
    }

    /**
     * Empty hook for subclasses; county may be null, and city is null when the province has no
     * cities.
     */
    protected void onRegionSelected(final Province province, CityEntity city,
                                    final County county) {
        // nothing to do
    }
    /* Region block.. *//* --------------------------------------------------------------- */

    /* 职称选择 *//* --------------------------------------------------------------- */
    protected void loadJobTitles(final String tag) {
        // Loads job titles under tag, stores them and opens the picker; errors only show a toast.
        showProgress();

        new JobTitleRequest(tag).send(new ApiRequest.ResponseCallback() {
            @Override public void onSuccess(Object object) {
                ItemListHolder jobTitles = (ItemListHolder) object;
                handleJobTitles(jobTitles);
            }

            public void handleJobTitles(ItemListHolder jobTitles) {
                hideProgress();
                BaseRegisterInfoActivity.this.jobTitles = jobTitles.getList();
                showJobTitlePicker(BaseRegisterInfoActivity.this.jobTitles);
            }

            @Override public void onFailure(String error) {
                hideProgress();
                showToast(error, true);
            }
        });
    }

    /**
     * Builds a new dialog on each call; confirming with nothing picked stores null and closes.
     */
    protected void showJobTitlePicker(ArrayList<JobTitle> jobTitles) {
        final SelectableAdapter<JobTitle> adapter = new SelectableAdapter<>(this);
        adapter.addAll(jobTitles);

        final ListDialog dialog = new ListDialog(this, adapter);
        dialog.setDialogTitle("职称");

        dialog.setListener(new ListDialog.PositiveListener() {
            @Override public void positive() {
                selectedJobTitle = adapter.getSelectedItem();

                if (selectedJobTitle == null) {
                    dialog.dismiss();
                } else {
                    onJobTitleSelected(selectedJobTitle);
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    protected void onJobTitleSelected(JobTitle selectedJobTitle) {
        // nothing to do
    }
    /* 职称选择.. *//* --------------------------------------------------------------- */

    /* 科室选择 *//* --------------------------------------------------------------- */
    protected void loadDepartments(final String tag) {
        // Loads departments under tag, stores them and opens the picker; errors only show a toast.
        showProgress();

        new OfficeOptionsApi(tag).send(new ApiRequest.ResponseCallback() {
            @Override public void onSuccess(Object object) {
                AreaListHolder departments = (AreaListHolder) object;
                handleDepartments(departments);
            }

            public void handleDepartments(AreaListHolder departments) {
                hideProgress();
                BaseRegisterInfoActivity.this.departments = departments.getList();
                showDepartmentPicker(BaseRegisterInfoActivity.this.departments);
            }

            @Override public void onFailure(String error) {
                hideProgress();
                showToast(error, true);
            }
        });
    }

    /**
     * Builds a new single-select dialog on each call; confirming with nothing picked stores null
     * and closes.
     */
    protected void showDepartmentPicker(ArrayList<AreaEntity> departments) {
        final SingleSelectAdapter<AreaEntity> adapter = new SingleSelectAdapter<>(this);
        adapter.addAll(departments);

        final ListDialog dialog = new ListDialog(this, adapter);
        dialog.setDialogTitle("科室");

        dialog.setListener(new ListDialog.PositiveListener() {
            @Override public void positive() {
                selectedDepartment = adapter.getSelectedItem();

                if (selectedDepartment == null) {
                    dialog.dismiss();
                } else {
                    onDepartmentSelected(selectedDepartment);
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    protected void onDepartmentSelected(AreaEntity selectedDepartment) {
        // nothing to do
    }
    /* 科室选择.. *//* --------------------------------------------------------------- */

    /* 行政职务选择 *//* --------------------------------------------------------------- */
    protected void loadAdminDuties(final String tag) {
        // Loads administrative duties under tag, stores them and opens the picker; errors only
        // show a toast.
        showProgress();

        new HospitalPosRequest(tag).send(new ApiRequest.ResponseCallback() {
            @Override public void onSuccess(Object object) {
                ItemListHolder adminDuties = (ItemListHolder) object;
                handleAdminDuties(adminDuties);
            }

            public void handleAdminDuties(ItemListHolder adminDuties) {
                BaseRegisterInfoActivity.this.adminDuties = adminDuties.getList();
                hideProgress();
                showAdminDutyPicker(BaseRegisterInfoActivity.this.adminDuties);
            }

            @Override public void onFailure(String error) {
                hideProgress();
                showToast(error, true);
            }
        });
    }

    protected void showAdminDutyPicker(ArrayList<JobTitle> adminDuties) {
        final SelectableAdapter<JobTitle> adapter = new SelectableAdapter<>(this);
        adapter.addAll(adminDuties);

        final ListDialog dialog = new ListDialog(this, adapter);
        dialog.setDialogTitle("行政职务");

        dialog.setListener(new ListDialog.PositiveListener() {
            @Override public void positive() {
                selectedAdminDuty = adapter.getSelectedItem();

                // Unlike the other pickers, confirming with nothing picked leaves this dialog
                // open.
                if (selectedAdminDuty != null) {
                    onAdminDutySelected(selectedAdminDuty);
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    protected void onAdminDutySelected(JobTitle selectedAdminDuty) {
        // nothing to do
    }
    /* 行政职务选择.. *//* --------------------------------------------------------------- */

    /* 所属行业选择 *//* --------------------------------------------------------------- */
    private ArrayList<AreaEntity> defaultIndustries;

    /**
     * The fixed industry list is built on first use and reused afterwards.
     */
    protected void showIndustryPicker() {
        if (defaultIndustries == null) {
            defaultIndustries = createDefaultIndustries();
        }

        showIndustryDialog(defaultIndustries);
    }

    /**
     * Builds a new single-select dialog over the given industries; confirming with nothing picked
     * stores null and closes.
     */
    private void showIndustryDialog(ArrayList<AreaEntity> defaultIndustries) {
        final SingleSelectAdapter<AreaEntity> adapter =
                new SingleSelectAdapter<>(BaseRegisterInfoActivity.this);

        adapter.addAll(defaultIndustries);

        final ListDialog dialog = new ListDialog(this, adapter);
        dialog.setDialogTitle("所属行业");

        dialog.setListener(new ListDialog.PositiveListener() {
            @Override public void positive() {
                selectedIndustry = adapter.getSelectedItem();

                if (selectedIndustry == null) {
                    dialog.dismiss();
                } else {
                    onIndustrySelected(selectedIndustry);
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }
    
    /**
     * Fixed id and name pairs in display order, with the "other industries" entry first.
     */
    private ArrayList<AreaEntity> createDefaultIndustries() {
        ArrayList<AreaEntity> entities = new ArrayList<>();
        entities.add(new AreaEntity("64", "其他行业"));
        entities.add(new AreaEntity("16", "生产/加工/制造"));
        entities.add(new AreaEntity("49", "餐饮/酒店/旅游"));
        entities.add(new AreaEntity("30", "广告/设计/创意"));
        entities.add(new AreaEntity("26", "生物制药/医疗器械"));
        entities.add(new AreaEntity("71", "电子商务"));
        entities.add(new AreaEntity("1", "计算机/IT/互联网"));

        return entities;
    }
    
    /**
     * Empty hook for subclasses; called only with a non-null industry.
     */
    protected void onIndustrySelected(AreaEntity selectedIndustry) {
        // nothing to do
    }
    /* 所属行业选择.. *//* --------------------------------------------------------------- */
}
