/*
 * Shows a combined keyword search across several result categories on one screen. On creation it
 * registers with EventCenter as an observer, builds a Volley queue and binds the navigation bar
 * plus each category's section, grid or list and "more" link. It then posts a SearchAllRequest for
 * the keywords passed in the launching intent. showResults renders the SummaryStats reply, hiding
 * empty categories and wiring item clicks to detail screens, while the "more" links open
 * per-category detail activities that carry the current keywords. A new search from the bar
 * repeats the request, and onDestroy unregisters the observer and cancels and stops the queue.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.adapter.ConsultAdapter;
import com.brivilio.swwy.adapter.DepartmentAdapter;
import com.brivilio.swwy.adapter.DoctorAdapter;
import com.brivilio.swwy.adapter.EnterpriseAdapter;
import com.brivilio.swwy.adapter.HospitalAdapter;
import com.brivilio.swwy.adapter.LaboratoryAdapter;
import com.brivilio.swwy.adapter.MediaAdapter;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.Consult;
import com.brivilio.swwy.entity.Doctor;
import com.brivilio.swwy.entity.Enterprise;
import com.brivilio.swwy.entity.ExpertProfile;
import com.brivilio.swwy.entity.Hospital;
import com.brivilio.swwy.entity.Laboratory;
import com.brivilio.swwy.entity.SearchItem;
import com.brivilio.swwy.entity.SummaryStats;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.network.PostRequest;
import com.brivilio.swwy.request.BaseRequest;
import com.brivilio.swwy.request.SearchAllRequest;
import com.brivilio.swwy.widget.MyGridView;
import com.brivilio.swwy.widget.MyListView;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.Observable;
import java.util.Observer;

/**
 * Acts as its own click, navigation-bar and EventCenter listener, so every callback lands on this
 * one instance and shares the keywords field.
 */
public class SearchAllListActivity extends BaseActivity implements View.OnClickListener, TopNavigationBar.OnCancelBtnClickedListener, TopNavigationBar.OnLeftBtnClickListener, TopNavigationBar.SearchListener, Observer {
    private static final String TAG = SearchAllListActivity.class.getSimpleName();
    private TopNavigationBar topNavigationBar;
    private View searchListView;
    /**
     * Current search text. It is set from the intent on start and replaced by each onSearch, and
     * it is what the "more" links forward so detail screens search the same term.
     */
    private String keywords = "";

    /**
     * Section containers, one per result category; showResults hides a whole section when its list
     * is null or empty.
     */
    private LinearLayout videoPager, coursePager, sopPager, doctorPager, departmentPager, hospitalPager, enterprisePager,
            consultingPager, laboratoryPager;
    /**
     * "More" links. Each is shown only when its category returned at least four items, and onClick
     * maps its view id to a detail activity.
     */
    private TextView moreVideoView, moreCourseView, moreSopView, moreDoctorView, moreDepartmentView, moreHospitalView,
            moreEnterpriseView, moreConsultingView, moreLaboratoryView;
    private MyGridView videoGridView, courseGridView, sopGridView;
    private MyListView doctorsListView, departmentsListView, hospitalListView, enterpriseListView, consultingListView,
            laboratoryListView;
    /**
     * Per-activity Volley queue created in initViews. onDestroy cancels every pending request on
     * it and stops it, so no reply callback touches views after the screen is gone.
     */
    private RequestQueue requestQueue;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all_list);
        initViews();
    }

    /**
     * Wires the views and starts the first search. It must run after setContentView, since every
     * lookup goes through the inflated layout.
     */
    private void initViews() {
        // Pairs with deleteObserver in onDestroy; without that removal the EventCenter would keep
        // calling update on a finished activity.
        EventCenter.getInstance().addObserver(this);
        requestQueue = Volley.newRequestQueue(this);
        topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        topNavigationBar.setCancelBtnClickedListener(this);
        topNavigationBar.setSearchBtnOnClickedListener(this);
        topNavigationBar.setNotifyText("请输入关键字...");

        // Every section view below is looked up inside this container, and showResults makes the
        // container visible once results arrive.
        searchListView = findViewById(R.id.view_search_list);

        videoPager = (LinearLayout) searchListView.findViewById(R.id.pager_video);
        coursePager = (LinearLayout) searchListView.findViewById(R.id.pager_course);
        sopPager = (LinearLayout) searchListView.findViewById(R.id.pager_sop);
        doctorPager = (LinearLayout) searchListView.findViewById(R.id.pager_doctor);
        departmentPager = (LinearLayout) searchListView.findViewById(R.id.pager_department);
        hospitalPager = (LinearLayout) searchListView.findViewById(R.id.pager_hospital);
        enterprisePager = (LinearLayout) searchListView.findViewById(R.id.pager_enterprise);
        consultingPager = (LinearLayout) searchListView.findViewById(R.id.pager_consulting);
        laboratoryPager = (LinearLayout) searchListView.findViewById(R.id.pager_laboratory);

        videoGridView = (MyGridView) searchListView.findViewById(R.id.gv_video);
        courseGridView = (MyGridView) searchListView.findViewById(R.id.gv_course);
        sopGridView = (MyGridView) searchListView.findViewById(R.id.gv_sop);
        doctorsListView = (MyListView) searchListView.findViewById(R.id.lv_doctors);
        departmentsListView = (MyListView) searchListView.findViewById(R.id.lv_departments);
        hospitalListView = (MyListView) searchListView.findViewById(R.id.lv_hospital);
        enterpriseListView = (MyListView) searchListView.findViewById(R.id.lv_enterprise);
        consultingListView = (MyListView) searchListView.findViewById(R.id.lv_consulting);
        laboratoryListView = (MyListView) searchListView.findViewById(R.id.lv_laboratory);

        moreVideoView = (TextView) searchListView.findViewById(R.id.more_video);
        moreCourseView = (TextView) searchListView.findViewById(R.id.more_course);
        moreSopView = (TextView) searchListView.findViewById(R.id.more_sop);
        moreDoctorView = (TextView) searchListView.findViewById(R.id.more_doctor);
        moreDepartmentView = (TextView) searchListView.findViewById(R.id.more_depart);
        moreHospitalView = (TextView) searchListView.findViewById(R.id.more_hospital);
        moreEnterpriseView = (TextView) searchListView.findViewById(R.id.more_enterprise);
        moreConsultingView = (TextView) searchListView.findViewById(R.id.more_consulting);
        moreLaboratoryView = (TextView) searchListView.findViewById(R.id.more_laboratory);
        moreVideoView.setOnClickListener(this);
        moreCourseView.setOnClickListener(this);
        moreSopView.setOnClickListener(this);
        moreDoctorView.setOnClickListener(this);
        moreDepartmentView.setOnClickListener(this);
        moreHospitalView.setOnClickListener(this);
        moreEnterpriseView.setOnClickListener(this);
        moreConsultingView.setOnClickListener(this);
        moreLaboratoryView.setOnClickListener(this);

        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle; a missing "keywords" key falls back to the empty string.
        keywords = getIntent().getExtras().getString("keywords", "");
        // Echoes the incoming keywords in the search box before the first request is sent.
        topNavigationBar.setEditText(keywords);
        loadSearchResults();
    }

    /**
     * Back button: notifies the EventCenter of a search-history change before closing, so other
     * observers can refresh their history.
     */
    @Override public void onLeftBtnClicked() {
        EventCenter.getInstance().notifySearchHistoryChanged();
        finish();
    }

    /**
     * Only broadcasts the close event and does not call finish here; this screen closes through
     * update when it receives an event of type 22.
     */
    @Override public void onCancelBtnClick() {
        EventCenter.getInstance().notifySearchClosed();
    }

    /**
     * Stores the new keywords first so later "more" clicks forward the term just searched, then
     * reposts the combined request.
     */
    @Override public void onSearch(String keywords) {
        this.keywords = keywords;
        search(keywords);
    }

    /**
     * EventCenter callback. data is cast to UiState without a check, so every notification
     * reaching this observer must carry one. Only event type 22 finishes the screen; all other
     * types are ignored.
     */
    @Override public void update(Observable observable, Object data) {
        UiState uiState = (UiState) data;
        if (uiState.getEventType() == 22) {
            finish();
        }
    }

    /**
     * Maps a "more" link to its detail screen. The three media categories share
     * SearchDetailMallActivity and differ only by the "type" extra, which that activity reads to
     * choose its request and title; the other categories each have their own activity.
     */
    @Override public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.more_video:
                intent = new Intent(this, SearchDetailMallActivity.class);
                intent.putExtra("type", SearchDetailMallActivity.TYPE_VIDEO);
                break;
            case R.id.more_course:
                intent = new Intent(this, SearchDetailMallActivity.class);
                intent.putExtra("type", SearchDetailMallActivity.TYPE_COURSE);
                break;
            case R.id.more_sop:
                intent = new Intent(this, SearchDetailMallActivity.class);
                intent.putExtra("type", SearchDetailMallActivity.TYPE_SOP);
                break;
            case R.id.more_doctor:
                intent = new Intent(this, SearchDetailsDoctorsActivity.class);
                break;
            case R.id.more_depart:
                intent = new Intent(this, SearchDetailsDepartActivity.class);
                break;
            case R.id.more_hospital:
                intent = new Intent(this, SearchDetailsHospitalActivity.class);
                break;
            case R.id.more_enterprise:
                intent = new Intent(this, SearchDetailsEnterpriseActivity.class);
                break;
            case R.id.more_laboratory:
                intent = new Intent(this, SearchDetailsLaboratoryActivity.class);
                break;
            case R.id.more_consulting:
                intent = new Intent(this, SearchDetailsNewsActivity.class);
                break;
        }
        // intent is assigned only in the listed cases, so this relies on onClick being registered
        // only for the nine "more" views bound in initViews.
        intent.putExtra("keywords",keywords);
        startActivity(intent);
    }


    /**
     * Posts the combined search for the given term. On success the reply is rendered by
     * showResults; on failure the message is shown as a toast. Both callbacks hide the progress
     * indicator started here.
     */
    private void search(String keywords) {
        showProgress();
        PostRequest getLogin = new SearchAllRequest(this, TAG)
                .postRequest(new BaseRequest.Listener() {
                    @Override public void onSucceed(Object summaryStats) {
                        hideProgress();
                        showResults((SummaryStats) summaryStats);
                    }

                    @Override public void onFailed(String msg) {
                        hideProgress();
                        showToast(msg, false);
                    }
                }, keywords);
        // Added to this activity's own queue so that onDestroy's cancelAll can drop it if the
        // screen closes first.
        requestQueue.add(getLogin);
    }

    /**
     * Same request as search, but it reads the keywords field, which holds the intent's keywords
     * on the first load.
     */
    private void loadSearchResults() {
        showProgress();
        PostRequest getLogin = new SearchAllRequest(this, TAG)
                .postRequest(new BaseRequest.Listener() {
                    @Override public void onSucceed(Object summaryStats) {
                        hideProgress();
                        showResults((SummaryStats) summaryStats);
                    }

                    @Override public void onFailed(String msg) {
                        hideProgress();
                        showToast(msg, false);
                    }
                }, keywords);
        requestQueue.add(getLogin);
    }

    /**
     * Renders every category the same way: hide the section when its list is null or empty;
     * otherwise show it, show the "more" link only at four or more items, attach a fresh adapter
     * and set a click handler. For example, 3 videos hide the link and 4 show it. Each call
     * replaces the adapters, so a new search redraws every non-empty section.
     */
    private void showResults(SummaryStats results) {
        // Only the outer container is shown here; each category section inside is toggled on its
        // own below.
        ViewUtils.show(searchListView);
        if (results.getVideos() == null || results.getVideos().size() == 0) {
            ViewUtils.hide(videoPager);
        } else {
            ViewUtils.show(videoPager);
            if (results.getVideos().size() < 4) {
                ViewUtils.hide(moreVideoView);
            } else {
                ViewUtils.show((View) moreVideoView);
            }
            // A fresh adapter per response replaces the previous search's rows rather than merging
            // with them.
            MediaAdapter videoAdapter = new MediaAdapter(this);
            videoGridView.setAdapter(videoAdapter);
            videoAdapter.setData(results.getVideos());
            // Videos, courses and SOPs all go through openItem, which routes by each item's own
            // type string rather than by the grid it sits in.
            videoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SearchItem video = (SearchItem) parent.getItemAtPosition(position);
                    openItem(video);
                }
            });
        }
        if (results.getCources() == null || results.getCources().size() == 0) {
            ViewUtils.hide(coursePager);
        } else {
            ViewUtils.show(coursePager);
            if (results.getCources().size() < 4) {
                ViewUtils.hide(moreCourseView);
            } else {
                ViewUtils.show((View) moreCourseView);
            }
            MediaAdapter courseAdapter = new MediaAdapter(this);
            courseGridView.setAdapter(courseAdapter);
            courseAdapter.setData(results.getCources());
            courseGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SearchItem course = (SearchItem) parent.getItemAtPosition(position);
                    openItem(course);
                }
            });
        }
        if (results.getSops() == null || results.getSops().size() == 0) {
            ViewUtils.hide(sopPager);
        } else {
            ViewUtils.show(sopPager);
            if (results.getSops().size() < 4) {
                ViewUtils.hide(moreSopView);
            } else {
                ViewUtils.show((View) moreSopView);
            }
            MediaAdapter sopAdapter = new MediaAdapter(this);
            sopGridView.setAdapter(sopAdapter);
            sopAdapter.setData(results.getSops());
            sopGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SearchItem sop = (SearchItem) parent.getItemAtPosition(position);
                    openItem(sop);
                }
            });
        }
        //医生
        if (results.getDoctors() == null || results.getDoctors().size() == 0) {
            ViewUtils.hide(doctorPager);
        } else {
            ViewUtils.show(doctorPager);
            if (results.getDoctors().size() < 4) {
                ViewUtils.hide(moreDoctorView);
            } else {
                ViewUtils.show((View) moreDoctorView);
            }
            DoctorAdapter doctorAdapter = new DoctorAdapter(this);
            doctorsListView.setAdapter(doctorAdapter);
            doctorAdapter.setData(results.getDoctors());
            doctorsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Doctor doctor = (Doctor) adapterView.getItemAtPosition(i);
                    // Doctor rows open HomePageActivity with the doctor's uid under the extra key
                    // "dovtor_uid", spelled as here.
                    Intent intent = new Intent(context, HomePageActivity.class);
                    intent.putExtra("dovtor_uid", doctor.getUid());
                    startActivity(intent);
                }
            });
        }
        //科室
        if (results.getDepartments() == null || results.getDepartments().size() == 0) {
            ViewUtils.hide(departmentPager);
        } else {
            ViewUtils.show(departmentPager);
            if (results.getDepartments().size() < 4) {
                ViewUtils.hide(moreDepartmentView);
            } else {
                ViewUtils.show((View) moreDepartmentView);
            }
            DepartmentAdapter departmentAdapter = new DepartmentAdapter(this);
            departmentsListView.setAdapter(departmentAdapter);
            departmentAdapter.setData(results.getDepartments());
            departmentsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Department rows are cast to ExpertProfile and open HomePageDepartActivity
                    // with its uid as "check_uid". Hospitals, enterprises and laboratories below
                    // use the same "check_uid" key, each with its own home page.
                    ExpertProfile expertProfile = (ExpertProfile) adapterView.getItemAtPosition(i);
                    Intent intent = new Intent(context, HomePageDepartActivity.class);
                    intent.putExtra("check_uid", expertProfile.getUid());
                    startActivity(intent);
                }
            });
        }
        //医院
        if (results.getHospitals() == null || results.getHospitals().size() == 0) {
            ViewUtils.hide(hospitalPager);
        } else {
            ViewUtils.show(hospitalPager);
            if (results.getHospitals().size() < 4) {
                ViewUtils.hide(moreHospitalView);
            } else {
                ViewUtils.show((View) moreHospitalView);
            }
            HospitalAdapter hospitalAdapter = new HospitalAdapter(this);
            hospitalListView.setAdapter(hospitalAdapter);
            hospitalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Hospital hospital = (Hospital) adapterView.getItemAtPosition(i);
                    Intent intent = new Intent(context, HomePageHospitalActivity.class);
                    intent.putExtra("check_uid", hospital.getUid());
                    startActivity(intent);
                }
            });
            hospitalAdapter.setData(results.getHospitals());
        }
        //企业
        if (results.getEnterprises() == null || results.getEnterprises().size() == 0) {
            ViewUtils.hide(enterprisePager);
        } else {
            ViewUtils.show(enterprisePager);
            if (results.getEnterprises().size() < 4) {
                ViewUtils.hide(moreEnterpriseView);
            } else {
                ViewUtils.show((View) moreEnterpriseView);
            }
            EnterpriseAdapter enterpriseAdapter = new EnterpriseAdapter(this);
            enterpriseListView.setAdapter(enterpriseAdapter);
            enterpriseAdapter.setData(results.getEnterprises());
            enterpriseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Enterprise enterprise = (Enterprise) adapterView.getItemAtPosition(i);
                    Intent intent = new Intent(context, HomePageEnterPriceActivity.class);
                    intent.putExtra("check_uid", enterprise.getUid());
                    startActivity(intent);
                }
            });
        }
        //检验机构
        if (results.getLaborators() == null || results.getLaborators().size() == 0) {
            ViewUtils.hide(laboratoryPager);
        } else {
            ViewUtils.show(laboratoryPager);
            if (results.getLaborators().size() < 4) {
                ViewUtils.hide(moreLaboratoryView);
            } else {
                ViewUtils.show((View) moreLaboratoryView);
            }
            LaboratoryAdapter laboratoryAdapter = new LaboratoryAdapter(this);
            laboratoryListView.setAdapter(laboratoryAdapter);
            laboratoryAdapter.setData(results.getLaborators());
            laboratoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Laboratory laboratory = (Laboratory) adapterView.getItemAtPosition(i);
                    Intent intent = new Intent(context, HomePageLaboratoryActivity.class);
                    intent.putExtra("check_uid", laboratory.getUid());
                    startActivity(intent);
                }
            });
        }
        //资讯
        if (results.getConsults() == null || results.getConsults().size() == 0) {
            ViewUtils.hide(consultingPager);
        } else {
            ViewUtils.show(consultingPager);
            if (results.getConsults().size() < 4) {
                ViewUtils.hide(moreConsultingView);
            } else {
                ViewUtils.show((View) moreConsultingView);
            }
            // Logs each consult title at info level on every response that has consults.
            for (int i = 0; i < results.getConsults().size(); i++) {
                Log.i("info", "资讯name:" + results.getConsults().get(i).getTitle());
            }
            ConsultAdapter consultAdapter = new ConsultAdapter(this);
            consultingListView.setAdapter(consultAdapter);
            consultAdapter.setData(results.getConsults());
            consultingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Consult consult = (Consult) adapterView.getItemAtPosition(i);
                    Intent intent = new Intent(context, ConsultDetailActivity.class);
                    // Consult rows pass the item's link URL rather than an id, unlike the other
                    // categories.
                    intent.putExtra("link_url", consult.getLinkUrl());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Starts a detail screen with the item id under the given key, plus "videoDetailFromType" set
     * to 1; SearchDetailMallActivity sends the same extras from its grid.
     */
    private void openDetail(Class<?> clazz, String itemIdKey, String itemId) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(itemIdKey, itemId);
        intent.putExtra("videoDetailFromType", 1);
        startActivity(intent);
    }

    /**
     * Routes a media item by its type string. A null or unrecognised type matches none of the
     * branches, so the click does nothing.
     */
    private void openItem(SearchItem item) {
        String type = item.getType();
        if ("video".equals(type)) {
            openDetail(VideoDetailActivity.class, "video_id", item.getId());
        } else if ("course".equals(type)) {
            openDetail(CourseDetailActivity.class, "course_id", item.getId());
        } else if ("sop".equals(type)) {
            openDetail(SopDetailActivity.class, "sop_id", item.getId());
        }
    }


    /**
     * Unregisters from EventCenter, then cancels every queued request, since the filter accepts
     * all, before stopping the queue. The null check covers the case where initViews never
     * assigned it.
     */
    @Override protected void onDestroy() {
        EventCenter.getInstance().deleteObserver(this);
        if (requestQueue != null) {
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override public boolean apply(Request<?> request) {
                    return true;
                }
            });
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
