/*
 * Shows an expert's home page: a header with avatar, name, hospital, department and two
 * verification badges, above a five-page ViewPager whose pages are tied to a row of radio-button
 * tabs and a sliding cursor image. onCreate builds the fragment list before the views, because
 * initViewPager hands that list to the adapter. A tab press moves the pager, a page change checks
 * the matching tab, and scrolling slides the cursor in steps of cursorWidth. Header data arrives
 * only through showDoctorInfo, which also keeps the entity that the right top-bar button passes to
 * the person card.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.activity.navigation.ActivityLauncher;
import com.brivilio.swwy.entity.DoctorInfoEntity;
import com.brivilio.swwy.fragment.BaseInfoFragment;
import com.brivilio.swwy.fragment.CaseCenterFragment;
import com.brivilio.swwy.fragment.CommunicationFragment;
import com.brivilio.swwy.fragment.EvaluationFragment;
import com.brivilio.swwy.fragment.SpaceVideoFragment;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.CircleImageView;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 专家首页
 */
public class HomePageActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener, TopNavigationBar.OnRightBtnClickedListener {

    private CircleImageView doctorIcon;
    private TextView doctorNameView;
    private TextView doctorHospitalView;
    private TextView keshiView;
    private ImageView cursorImage;

    private RadioButton dataTab;  // 资料
    private RadioButton centerTab;  // 病例中心
    private RadioButton spaceTab;  // 空间
    private RadioButton communicationTab;  // 交流
    private RadioButton evaluateTab;  // 评价

    /**
     * The TAB_ values are pager positions and must agree with the order in which initFragments
     * adds fragments and with the case numbers in onPageSelected; changing one of these without
     * the others sends a tab to the wrong page.
     */
    private static final int TAB_DATA = 0;
    private static final int TAB_CENTER = 1;
    private static final int TAB_SPACE = 2;
    private static final int TAB_COMMUNICATION = 3;
    private static final int TAB_EVALUATE = 4;
    private static final int TAB_EXTRA = 5;

    private RadioGroup tabGroup;
    private ViewPager viewPager;
    private TopNavigationBar topBar;

    private ImageView keshiAuthImage;
    private ImageView hospitalAuthImage;

    private BaseInfoFragment baseInfoFragment;
    private CaseCenterFragment caseCenterFragment;
    private SpaceVideoFragment spaceVideoFragment;
    private CommunicationFragment communicationFragment;
    private EvaluationFragment evaluationFragment;
    /**
     * Pages in display order; the adapter keeps this same list object, so it must be filled before
     * initViewPager runs.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<RadioButton> tabButtons = new ArrayList<RadioButton>();

    private View placeholderView;
    /**
     * Per-page step of the cursor in pixels, as returned by ViewUtils.initCursorOffset for five
     * tabs; onPageScrolled multiplies it by the page offset.
     */
    private int cursorWidth;
    private String doctorUid;
    private ImageLoader imageLoader;
    /**
     * Set only by showDoctorInfo; the right button passes whatever is held here, which is null
     * before the first call.
     */
    private DoctorInfoEntity doctorInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_pager);
        imageLoader = ImageLoaderHelper.getImageLoader(context);
        // Must come before initViews, since initViews calls initViewPager, which reads the
        // fragments list.
        initFragments();
        initViews();
    }

    /**
     * 初始化fragments
     */
    private void initFragments() {
        // One Bundle object becomes the arguments of all five fragments, so each reads the same
        // "dovtor_uid" value copied from the launching intent.
        Bundle bundle = new Bundle();
        // 将需要的数据通过bundle传到fragment中
        bundle.putString("dovtor_uid", getIntent().getStringExtra("dovtor_uid"));

        baseInfoFragment = new BaseInfoFragment();
        baseInfoFragment.setArguments(bundle);

        caseCenterFragment = new CaseCenterFragment();
        caseCenterFragment.setArguments(bundle);

        spaceVideoFragment = new SpaceVideoFragment();
        spaceVideoFragment.setArguments(bundle);

        communicationFragment = new CommunicationFragment();
        communicationFragment.setArguments(bundle);

        evaluationFragment = new EvaluationFragment();
        evaluationFragment.setArguments(bundle);

        // Add order fixes page order: index 0 is base info and 4 is evaluation, matching the TAB_
        // constants and the radio buttons.
        fragments.add(baseInfoFragment);
        fragments.add(caseCenterFragment);
        fragments.add(spaceVideoFragment);
        fragments.add(communicationFragment);
        fragments.add(evaluationFragment);
    }

    /**
     * Public entry for header data: stores the entity for the right button first, then fills the
     * header views from it.
     */
    public void showDoctorInfo(DoctorInfoEntity entity) {
        doctorInfo = entity;
        bindDoctorInfo(doctorInfo);
    }

    private void initViews() {
        topBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topBar.setLeftBtnOnClickedListener(this);
        // 右侧按钮点击事件
        topBar.setRightBtnOnClickedListener(this);

        doctorIcon = (CircleImageView) findViewById(R.id.doctor_icon);
        doctorNameView = (TextView) findViewById(R.id.doctor_name);
        doctorHospitalView = (TextView) findViewById(R.id.doctor_hospital);
        keshiView = (TextView) findViewById(R.id.keshi);

        hospitalAuthImage = (ImageView) findViewById(R.id.hospital_auth);
        keshiAuthImage = (ImageView) findViewById(R.id.keshi_auth);

        cursorImage = (ImageView) findViewById(R.id.im_cursor);
        // The 5 is the number of tabs, so the returned step is the width of one tab slot.
        cursorWidth = ViewUtils.initCursorOffset(context, cursorImage, 5);

        initViewPager();

        tabGroup = (RadioGroup) findViewById(R.id.radio_group);
        dataTab = (RadioButton) findViewById(R.id.rb_data);
        centerTab = (RadioButton) findViewById(R.id.rb_center);
        spaceTab = (RadioButton) findViewById(R.id.rb_space);
        communicationTab = (RadioButton) findViewById(R.id.rb_communication);
        evaluateTab = (RadioButton) findViewById(R.id.rb_evaluate);

        tabButtons.add(dataTab);
        tabButtons.add(centerTab);
        tabButtons.add(spaceTab);
        tabButtons.add(communicationTab);
        tabButtons.add(evaluateTab);

        tabGroup.setOnCheckedChangeListener(new CheckedChangeListener());
        viewPager.setCurrentItem(0);
    }

    private void bindDoctorInfo(DoctorInfoEntity doctorInfoEntity) {
        doctorNameView.setText(doctorInfoEntity.getName());
        doctorHospitalView.setText(doctorInfoEntity.getCompany());
        keshiView.setText(doctorInfoEntity.getDepartment());
        imageLoader.displayImage(doctorInfoEntity.getAvatarUrl(), doctorIcon, ImageLoaderHelper.getDisplayOptions());
        // A non-zero flag shows the department badge and zero hides it; the hospital badge below
        // follows the same rule with its own flag.
        if (doctorInfoEntity.getIsAuthDepartment() != 0) {
            ViewUtils.show(keshiAuthImage);
        } else {
            ViewUtils.hide(keshiAuthImage);
        }
        if (doctorInfoEntity.getIsAuthCompany() != 0) {
            ViewUtils.show(hospitalAuthImage);
        } else {
            ViewUtils.hide(hospitalAuthImage);
        }
    }

    /**
     * Drives the pager from the tab row: each known radio id maps to its TAB_ position and any
     * other id is ignored. The page change then makes onPageSelected check the same button again,
     * which leaves the group's state unchanged, so the two listeners do not call each other in a
     * loop.
     */
    private class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            Logger.debug("--- OnChecked---  arg1 = " + checkedId);
            switch (checkedId) {
                case R.id.rb_data:  // 资料
                    viewPager.setCurrentItem(TAB_DATA);
                    break;
                case R.id.rb_center:  // 病例中心
                    viewPager.setCurrentItem(TAB_CENTER);
                    break;
                case R.id.rb_space:  // 空间
                    viewPager.setCurrentItem(TAB_SPACE);
                    break;
                case R.id.rb_communication:  // 交流
                    viewPager.setCurrentItem(TAB_COMMUNICATION);
                    break;
                case R.id.rb_evaluate:  // 评价
                    viewPager.setCurrentItem(TAB_EVALUATE);
                    break;
            }
        }
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        // With five pages and a limit of four, every page stays within range of whichever page is
        // current, so no fragment is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(4);  // 保持5个fragment活着
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Serves pages directly from the list passed in; getCount follows its size, so the page count
     * is the number of fragments added in initFragments.
     */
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
            // Delegating keeps the base answer, which treats every page as unchanged, so editing
            // the list after setAdapter would not refresh pages already built.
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
            // The cursor follows the finger: position is the page on the left and arg1 the
            // fraction scrolled toward the next one. Example with cursorWidth 144: position 1 and
            // arg1 0.5 give 144 + 72 = 216 px.
            ll.leftMargin = (int) ((cursorWidth * position) + (cursorWidth * arg1));
            cursorImage.setLayoutParams(ll);
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab row in step with a swipe; a position outside 0 to 4 leaves the tabs
            // untouched.
            switch (position) {
                case 0:
                    dataTab.setChecked(true);
                    break;
                case 1:
                    centerTab.setChecked(true);
                    break;
                case 2:
                    spaceTab.setChecked(true);
                    break;
                case 3:
                    communicationTab.setChecked(true);
                    break;
                case 4:
                    evaluateTab.setChecked(true);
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
        // Hands the stored doctorInfo to the person card launcher.
        ActivityLauncher.openPersonCard(this, doctorInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
