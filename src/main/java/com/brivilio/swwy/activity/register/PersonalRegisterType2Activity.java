/*
 * Collects the workplace part of a personal registration and writes it into the RegisterEntity
 * that arrived in the launching Intent. That covers region, unit name, and either a major chain
 * with job title and administrative duty or a typed profession. The filled entity is then handed
 * to FillInRegisterPersonalInfoActivity. Region, job-title and administrative-duty lists go
 * through the BaseRegisterInfoActivity getters, load helpers and pickers, and the on...Selected
 * overrides below fill the row text. The major tree is fetched here once and cached in majorList.
 * The personal type read in onCreate decides which rows show and, through hasMajorField, which
 * branch submitForm checks. EventCenter event type 25 finishes the screen.
 */
package com.brivilio.swwy.activity.register;

import android.os.Bundle;
import android.view.View;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.SelectAdapter;
import com.brivilio.swwy.adapter.SingleSelectAdapter;
import com.brivilio.swwy.entity.AreaEntity;
import com.brivilio.swwy.entity.CityEntity;
import com.brivilio.swwy.entity.County;
import com.brivilio.swwy.entity.EntityItem;
import com.brivilio.swwy.entity.JobTitle;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.Province;
import com.brivilio.swwy.entity.RegisterEntity;
import com.brivilio.swwy.entity.ResultListHolder;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.ProfessionRequest;
import com.brivilio.swwy.request.RegSelPosRequest;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.widget.NormalEditView;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.dialogs.ListDialog;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class PersonalRegisterType2Activity extends BaseRegisterInfoActivity implements View.OnClickListener, TopNavigationBar.OnLeftBtnClickListener, Observer {

    private static final String TAG = PersonalRegisterType2Activity.class.getSimpleName();

    /**
     * Registration data read under the "register" extra; submitForm writes into it and forwards it
     * under the same key.
     */
    private RegisterEntity register;

    private NormalEditView cityView;
    private NormalEditView unitView;
    private NormalEditView jobTitleView;
    private NormalEditView administrativeView;
    private NormalEditView positionView;
    private NormalEditView majorView;

    private RequestQueue requestQueue;

    /**
     * Top level of the major tree, null until the first ProfessionRequest succeeds; later taps
     * open the picker from this cached list without a new request.
     */
    private ArrayList<EntityItem> majorList;
    /**
     * Last completed major chain, from top level down to a leaf; its names become the row text and
     * its ids the division id.
     */
    private ArrayList<EntityItem> selectedMajors = new ArrayList<>();
    /**
     * Chain built while drilling down through nested major dialogs; it is copied into
     * selectedMajors only when a leaf is confirmed, so a drill-down that stops early leaves the
     * earlier selection in place.
     */
    private ArrayList<EntityItem> majorPath = new ArrayList<>();

    /**
     * Filled only by showCityPicker, which stores null when confirmed with nothing chosen.
     */
    private AreaEntity selectedPosition;
    private ArrayList<AreaEntity> positionList;

    /**
     * True only for personal type "1"; it makes submitForm require job title, administrative duty
     * and major instead of the profession text.
     */
    private boolean hasMajorField = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventCenter.getInstance().addObserver(this);

        setContentView(R.layout.activity_personal_register_type_2);

        // Must be read before the branches below, since the personal type it carries picks the
        // visible rows.
        register = getIntent().getParcelableExtra("register");

        requestQueue = Volley.newRequestQueue(this);

        TopNavigationBar navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navigationBar.setLeftBtnOnClickedListener(this);

        cityView = findEditView(R.id.city_item);
        unitView = findEditView(R.id.unit_item);
        jobTitleView = findEditView(R.id.job_title_item);
        administrativeView = findEditView(R.id.administrative_job_item);
        positionView = findEditView(R.id.position_item);

        // Type "1" shows the major row and its divider line; types "2" and "3" show major and
        // position and hide job title and administrative duty, differing only in the title. Any
        // other value keeps the rows and title as inflated.
        if (register.getPersonalType().equals("1")) {
            hasMajorField = true;
            majorView = findEditView(R.id.major_item);
            majorView.setVisibility(View.VISIBLE);
            findViewById(R.id.major_line).setVisibility(View.VISIBLE);

            navigationBar.setTitle(getString(R.string.personal_register_type_2));
        } else if (register.getPersonalType().equals("2")) {
            navigationBar.setTitle(getString(R.string.personal_register_type_3));

            majorView = findEditView(R.id.major_item);
            majorView.setVisibility(View.VISIBLE);

            jobTitleView.setVisibility(View.GONE);
            administrativeView.setVisibility(View.GONE);
            positionView.setVisibility(View.VISIBLE);

        } else if (register.getPersonalType().equals("3")) {
            navigationBar.setTitle(getString(R.string.personal_register_type_4));

            majorView = findEditView(R.id.major_item);
            majorView.setVisibility(View.VISIBLE);

            jobTitleView.setVisibility(View.GONE);
            administrativeView.setVisibility(View.GONE);
            positionView.setVisibility(View.VISIBLE);
        }


        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
    }

    @Override
    protected void onStop() {
        // Requests tagged with TAG are cancelled both on this activity's own queue and through the
        // base class cancelRequests before the activity stops.
        requestQueue.cancelAll(TAG);
        cancelRequests(TAG);

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removing the observer before teardown keeps a later EventCenter broadcast from reaching
        // update on a destroyed activity.
        EventCenter.getInstance().deleteObserver(this);
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    /**
     * Each picker row loads its list on the first tap while the cached getter is null, and shows
     * the picker directly on later taps; for majors requestMajorList opens the picker itself when
     * the list arrives.
     */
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
            case R.id.job_title_item:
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
     * Every row found through here routes its clicks to onClick, including rows whose content is
     * typed, such as the unit name, which simply match no case.
     */
    private NormalEditView findEditView(int id) {
        NormalEditView editView = (NormalEditView) findViewById(id);
        editView.setOnClickListener(this);

        return editView;
    }

    /**
     * On failure progress is hidden and the server message toasted, and majorList stays null, so
     * the next tap on the major row retries the request.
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
                // The raw callback type makes this an unchecked use of the holder's list as
                // top-level major items.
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
     * Opens one level of the major tree; clear is true only for the top level, so a new top-level
     * confirm restarts majorPath while nested levels append. Example: confirming A, which has
     * children, then leaf B gives majorPath [A, B], row text "A-B" and division id "idA#idB".
     */
    private void showMajorPicker(final ArrayList<EntityItem> items, final boolean clear) {
        final SelectAdapter adapter = new SelectAdapter(this);
        adapter.addAll(items);

        final ListDialog listDialog = new ListDialog(this, adapter);
        listDialog.setDialogTitle("专业");
        listDialog.setListener(new ListDialog.PositiveListener() {
            @Override
            public void positive() {

                if (clear) {
                    majorPath.clear();
                }

                final EntityItem entityItem = (EntityItem) adapter.getSelected();
                // Confirming with nothing selected just closes the dialog and keeps the previous
                // selection.
                if (entityItem == null) {
                    listDialog.dismiss();
                } else {
                    majorPath.add(entityItem);
                    // A null or empty child list marks a leaf and ends the chain; otherwise this
                    // dialog closes and the children open in a new one with clear false.
                    if ((entityItem.getList() == null) || (entityItem.getList().size() == 0)) {
                        listDialog.dismiss();

                        selectedMajors.clear();
                        int size = majorPath.size();
                        for (int i = 0; i < size; ++i) {
                            EntityItem e = majorPath.get(i);
                            selectedMajors.add(e);
                        }

                        majorView.setTextContent(buildMajorNameText());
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
     * Joins the names with "-", giving an empty string for an empty chain and just the name for
     * one item.
     */
    private String buildMajorNameText() {
        int size = selectedMajors.size();
        String path = "";
        for (int i = 0; i < size; ++i) {
            EntityItem item = selectedMajors.get(i);
            path += item.getName();
            if (i < size - 1) {
                path += "-";
            }
        }

        return path;
    }

    /**
     * Joins the ids with "#"; unlike the name text it returns null for an empty chain. Example:
     * ids 3, 17 and 42 give "3#17#42".
     */
    private String buildMajorIdText() {
        int size = selectedMajors.size();
        if (size == 0) {
            return null;
        }

        String id = "";
        for (int i = 0; i < size; ++i) {
            EntityItem item = selectedMajors.get(i);
            id += item.getId();
            if (i < size - 1) {
                id += "#";
            }
        }

        Logger.debug("Major id = " + id);

        return id;
    }

    /**
     * Caches the fetched list in positionList and shows it through showCityPicker; progress is
     * hidden on both outcomes though this method does not show it.
     */
    private void requestPositionList() {
        RegSelPosRequest request = new RegSelPosRequest(TAG);
        request.send(new ApiRequest.ResponseCallback<PagedList<AreaEntity>>() {
            @Override
            public void onSuccess(PagedList<AreaEntity> result) {
                handleResult(result);
            }

            public void handleResult(PagedList<AreaEntity> resultListHolder) {
                positionList = resultListHolder.getList();

                hideProgress();

                showCityPicker(positionList);
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
                showToast(msg, true);
            }
        });
    }

    /**
     * Single-choice picker whose confirmed AreaEntity fills selectedPosition and the position row
     * text.
     */
    private void showCityPicker(final ArrayList<AreaEntity> entityItems) {
        final SingleSelectAdapter adapter = new SingleSelectAdapter(this);
        adapter.addAll(entityItems);

        final ListDialog listDialog = new ListDialog(this, adapter);
        listDialog.setDialogTitle("职务");
        listDialog.setListener(new ListDialog.PositiveListener() {
            @Override
            public void positive() {
                selectedPosition = (AreaEntity) adapter.getSelectedItem();
                if (selectedPosition == null) {
                    listDialog.dismiss();
                } else {
                    positionView.setTextContent(selectedPosition.getName());
                    listDialog.dismiss();
                }
            }
        });
        listDialog.show();
    }

    /**
     * Checks run in screen order and stop at the first failure: a true result from checkNotEmpty
     * aborts, as does a false one from checkUsername. Nothing is written to register until every
     * check passes.
     */
    private void submitForm() {
        if (checkNotEmpty(cityView.getTextContent(), "请选择城市!")) {
            return;
        }

        String unitName = unitView.getEditContent();
        if (!checkUsername(unitName, "请填写所在单位！", "单位")) {
            return;
        }

        String majorName = null;
        String professionName = null;

        // Job title and administrative duty ids are read from the base class selections, and the
        // major row text is stored as the department name.
        if (hasMajorField) {
            if (checkNotEmpty(jobTitleView.getTextContent(), "请选择职称！")) {
                return;
            }

            if (checkNotEmpty(administrativeView.getTextContent(), "请选择行政职务！")) {
                return;
            }

            majorName = majorView.getTextContent();
            if (checkNotEmpty(majorName, "请选择专业！")) {
                return;
            }

            register.setDepartmentName(majorName);
            String majorId = buildMajorIdText();
            register.setDivisionId(majorId);
            register.setJobTitleId(getSelectedJobTitle().getId());
            register.setAdministrationPosition(getSelectedAdminDuty().getId());
        } else {
            // Without the major field, the typed content of the position row is saved as the
            // profession.
            professionName = positionView.getEditContent();
            if (checkNotEmpty(professionName, "请选择职业！")) {
                return;
            }

            register.setProfession(professionName);
        }

        register.setProvinceId(getSelectedProvince().getId());
        register.setCityId(getSelectedCity().getId());
        // With no county chosen the city id also fills the county id; city 12 with no county sends
        // county 12.
        register.setCountyId(getSelectedCounty() != null ? getSelectedCounty().getId() : getSelectedCity().getId());

        // This screen always sends workplace type "2".
        register.setWorkplaceType("2");
        register.setUnitName(unitName);

        Bundle bundle = new Bundle();
        bundle.putParcelable("register", register);

        openActivity(FillInRegisterPersonalInfoActivity.class, bundle);
    }

    /**
     * The county name is left off when none was chosen, so the row shows province and city names
     * run together.
     */
    @Override
    protected void onRegionSelected(Province province, CityEntity city, County county) {
        cityView.setTextContent(province.getName() + city.getName() + (county != null ? county.getName() : ""));
    }

    @Override
    protected void onJobTitleSelected(JobTitle jobTitle) {
        jobTitleView.setTextContent(jobTitle.getName());
    }

    @Override
    protected void onAdminDutySelected(JobTitle jobTitle) {
        administrativeView.setTextContent(jobTitle.getName());
    }

    @Override
    public void update(Observable o, Object data) {
        UiState uiState = (UiState) data;

        // EventCenter notifies every observer and the data is cast to UiState; only event type 25
        // closes this screen.
        if (uiState.getEventType() == 25) {
            finish();
        }
    }
}
