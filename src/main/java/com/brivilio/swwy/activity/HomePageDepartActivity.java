/*
 * Shows a department's home page: a header with image, department name, a second name line and two
 * verification badges, above a four-page ViewPager tied to radio-button tabs and a sliding cursor.
 * onCreate reads the department uid from the intent, gives it to every fragment and sends one
 * request whose success fills the header, stores the QR code URL and passes the introduction and
 * honours to EventCenter. Tab presses move the pager; page changes recolour and check the matching
 * tab, and scrolling slides the cursor. The right top-bar button opens DialogCodeActivity with the
 * stored QR code URL.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.DepartmentEntity2;
import com.brivilio.swwy.fragment.CaseCenterFragment;
import com.brivilio.swwy.fragment.DynamicFragment;
import com.brivilio.swwy.fragment.IntroductionFragment;
import com.brivilio.swwy.fragment.ProfessorFragment;
import com.brivilio.swwy.fragment.SpaceVideoFragment;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.OfficeIndexRequest;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.CircleImageView;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 科室首页
 */
public class HomePageDepartActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener, TopNavigationBar.OnRightBtnClickedListener {
    private CircleImageView doctorIcon;
    private ImageView cursorImage;

    private RadioButton introductionTab;  // 介绍
    private RadioButton spaceTab;  // 空间
    private RadioButton professorTab;  // 专家
    private RadioButton dynamicTab;  // 动态

    /**
     * Pager positions; they must agree with the order of fragments added in initFragments and with
     * the case numbers in onPageSelected.
     */
    private static final int TAB_INTRODUCTION = 0;
    private static final int TAB_SPACE = 1;
    private static final int TAB_PROFESSOR = 2;
    private static final int TAB_DYNAMIC = 3;
    private static final int TAB_EXTRA = 4;

    private RadioGroup tabGroup;
    private ViewPager viewPager;
    private TopNavigationBar topBar;

    private ImageView keshiAuthImage;
    private ImageView hospitalAuthImage;

    private IntroductionFragment introductionFragment;
    private SpaceVideoFragment spaceVideoFragment;
    private ProfessorFragment professorFragment;
    private DynamicFragment dynamicFragment;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<RadioButton> tabButtons = new ArrayList<RadioButton>();
    private int cursorWidth;
    private TextView doctorHospitalView;
    private TextView keshiView;
    /**
     * Department uid from the "check_uid" extra; shared by all fragments and by the department
     * request.
     */
    private String checkUid;
    private ImageLoader imageLoader;
    /**
     * Null until the department request succeeds; the right button passes it as it stands.
     */
    private String qrCodeUrl;
    /**
     * Only used as the tag handed to OfficeIndexRequest.
     */
    public static final String TAG = CaseCenterFragment.class.getSimpleName();
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_pager_depart);
        // Created here and stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);
        imageLoader = ImageLoaderHelper.getImageLoader(context);
        // The default "" covers a missing key, but the extras Bundle itself must be present for
        // this call to run.
        checkUid = getIntent().getExtras().getString("check_uid", "");
        initFragments();
        initViews();
    }

    private void initFragments() {
        Bundle bundle = new Bundle();
        // The same Bundle, with the uid and a type of "0", becomes the arguments of all four
        // fragments.
        bundle.putString("check_uid", checkUid);
        bundle.putString("type", "0");

        introductionFragment = new IntroductionFragment();
        introductionFragment.setArguments(bundle);

        spaceVideoFragment = new SpaceVideoFragment();
        spaceVideoFragment.setArguments(bundle);

        professorFragment = new ProfessorFragment();
        professorFragment.setArguments(bundle);

        dynamicFragment = new DynamicFragment();
        dynamicFragment.setArguments(bundle);

        // Add order fixes page order: introduction, space, professor, dynamic, matching the TAB_
        // constants.
        fragments.add(introductionFragment);
        fragments.add(spaceVideoFragment);
        fragments.add(professorFragment);
        fragments.add(dynamicFragment);
    }

    private void initViews() {
        topBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topBar.setLeftBtnOnClickedListener(this);
        topBar.setRightBtnOnClickedListener(this);

        doctorIcon = (CircleImageView) findViewById(R.id.doctor_icon);
        doctorHospitalView = (TextView) findViewById(R.id.doctor_hospital);
        keshiView = (TextView) findViewById(R.id.keshi);

        hospitalAuthImage = (ImageView) findViewById(R.id.hospital_auth);
        keshiAuthImage = (ImageView) findViewById(R.id.keshi_auth);

        // Header views are looked up above before the request is sent, so showDepartment can fill
        // them whenever the callback arrives; the pager and tabs are built while the request is
        // pending.
        loadDepartment();

        cursorImage = (ImageView) findViewById(R.id.im_cursor);
        // The 4 is the number of tabs here, so the returned step is the width of one tab slot.
        cursorWidth = ViewUtils.initCursorOffset(context, cursorImage, 4);

        initViewPager();

        tabGroup = (RadioGroup) findViewById(R.id.radio_group);
        introductionTab = (RadioButton) findViewById(R.id.rb_introduction);
        spaceTab = (RadioButton) findViewById(R.id.rb_space);
        professorTab = (RadioButton) findViewById(R.id.rb_professor);
        dynamicTab = (RadioButton) findViewById(R.id.rb_dynamic);

        tabButtons.add(introductionTab);
        tabButtons.add(spaceTab);
        tabButtons.add(professorTab);
        tabButtons.add(dynamicTab);

        tabGroup.setOnCheckedChangeListener(new CheckedChangeListener());
        viewPager.setCurrentItem(0);
        // Colours the first tab directly so the row starts with one tab highlighted instead of
        // waiting for a page-selected callback.
        selectTab(0);
    }

    /**
     * 进入页面,根据科室uid请求科室数据
     */
    private void loadDepartment() {
        // Both callbacks hide the progress, so it is hidden whether the request succeeds or fails.
        showProgress();
        new OfficeIndexRequest(TAG, checkUid).send(new ApiRequest.ResponseCallback<DepartmentEntity2>() {
            @Override
            public void onSuccess(DepartmentEntity2 department) {
                hideProgress();
                showDepartment(department);
            }

            @Override
            public void onFailure(String message) {
                hideProgress();
                showToast(message, false);
            }
        });
    }

    /**
     * Highlights one tab by text colour: the tab at index turns green and every other turns dark
     * gray. Example: selectTab(2) greens the professor tab and grays tabs 0, 1 and 3; an index
     * outside 0 to 3 leaves all four gray.
     */
    private void selectTab(int index) {
        for (int i = 0; i < tabButtons.size(); i++) {
            if (i != index) {
                tabButtons.get(i).setTextColor(getResources().getColor(R.color.text_gray_darker));
            } else {
                tabButtons.get(i).setTextColor(getResources().getColor(R.color.main_color_green));
            }
        }
    }

    /**
     * 展示科室信息
     */
    private void showDepartment(DepartmentEntity2 department) {
        keshiView.setText(department.getDivisionName());
        // The second header line is filled from getRealname.
        doctorHospitalView.setText(department.getRealname());
        qrCodeUrl = department.getPerQrCode();
        imageLoader.displayImage(department.getImgUrl(), doctorIcon, ImageLoaderHelper.getDisplayOptions());
        // A non-zero flag shows the department badge and zero hides it; the hospital badge below
        // follows the same rule with its own flag.
        if (department.getIsAuthByDiv() != 0) {
            ViewUtils.show(keshiAuthImage);
        } else {
            ViewUtils.hide(keshiAuthImage);
        }
        if (department.getIsAuthByHos() != 0) {
            ViewUtils.show(hospitalAuthImage);
        } else {
            ViewUtils.hide(hospitalAuthImage);
        }
        // Passes the introduction text and honours to the EventCenter singleton; this page does
        // not display them itself.
        EventCenter.getInstance().setDepartmentIntroduction(department.getIntroduction(), department.getHonours());
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        // With four pages and a limit of four, every page stays within range of the current one,
        // so none is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(4);  // 保持5个fragment活着
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    private class FragmentAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragmentList;

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragList) {
            super(fm);
            this.fragmentList = fragList;
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragmentList.get(arg0);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {
            RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) cursorImage.getLayoutParams();
            // Left margin is cursorWidth times the scroll position plus the fraction toward the
            // next page. Example with cursorWidth 180: position 2 and arg1 0.25 give 360 + 45 =
            // 405 px.
            ll.leftMargin = (int) ((cursorWidth * position) + (cursorWidth * arg1));
            cursorImage.setLayoutParams(ll);
        }

        @Override
        public void onPageSelected(int position) {
            // Colours are set here so they follow the page, whether the change came from a swipe
            // or from a tab press that moved the pager.
            selectTab(position);
            switch (position) {
                case 0:
                    introductionTab.setChecked(true);
                    break;
                case 1:
                    spaceTab.setChecked(true);
                    break;
                case 2:
                    professorTab.setChecked(true);
                    break;
                case 3:
                    dynamicTab.setChecked(true);
                    break;
            }
        }
    }

    /**
     * Maps each known radio id to its TAB_ position and ignores any other id; the case order
     * differs from the constants, but each id goes to its own page.
     */
    private class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int arg1) {
            Logger.debug("--- OnChecked---  arg1 = " + arg1);
            switch (arg1) {
                case R.id.rb_space:  // 空间
                    viewPager.setCurrentItem(TAB_SPACE);
                    break;
                case R.id.rb_introduction:  // 介绍
                    viewPager.setCurrentItem(TAB_INTRODUCTION);
                    break;
                case R.id.rb_professor:  // 专家
                    viewPager.setCurrentItem(TAB_PROFESSOR);
                    break;
                case R.id.rb_dynamic:  // 动态
                    viewPager.setCurrentItem(TAB_DYNAMIC);
                    break;
            }
        }
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void onRightBtnClicked() {
        // Passes the stored QR code URL, which is null if the department has not loaded yet.
        Bundle bundle = new Bundle();
        bundle.putString("code_url", qrCodeUrl);
        openActivity(DialogCodeActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue made in onCreate before the base class tears the activity down.
        requestQueue.stop();
        super.onDestroy();
    }
}
