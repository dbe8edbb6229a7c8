/*
 * Shows a hospital home page: a header with name, avatar and an auth badge filled from a profile
 * request, above a five-page pager of introduction, space-video, professor, department and dynamic
 * fragments. onCreate reads check_uid from the launching intent, builds the fragments with that
 * id, then wires the views, and the fragment list must be filled before initViewPager hands it to
 * the adapter. A radio check moves the pager, and a page change checks the matching radio,
 * recolors the tabs and slides a cursor image under them. The top bar's left button closes the
 * screen and the right one opens a QR-code dialog.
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
import com.brivilio.swwy.fragment.DepartmentFragment;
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

public class HomePageHospitalActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener,
        TopNavigationBar.OnRightBtnClickedListener {
    private TopNavigationBar topNavigationBar;

    private RadioGroup radioGroup;
    private CircleImageView doctorIcon;
    private TextView hospitalNameView;
    private TextView levelView;
    private ImageView hospitalAuthView;

    private ImageView cursorView;
    private RadioButton introductionRadio, spaceRadio, professorRadio, departmentRadio, dynamicRadio;
    private ViewPager viewPager;
    /**
     * Pixel distance the cursor moves per page, set in initViews and read in onPageScrolled.
     */
    private int cursorOffset;

    /**
     * These indices match the order of fragments in initFragments and of radio buttons in
     * initViews.
     */
    private static final int PAGE_INTRODUCTION = 0;
    private static final int PAGE_SPACE = 1;
    private static final int PAGE_PROFESSOR = 2;
    private static final int PAGE_DEPARTMENT = 3;
    private static final int PAGE_DYNAMIC = 4;
    private static final int PAGE_EXTRA = 5;

    private IntroductionFragment introductionFragment;
    private SpaceVideoFragment spaceVideoFragment;
    private ProfessorFragment professorFragment;
    private DynamicFragment dynamicFragment;
    private DepartmentFragment departmentFragment;
    /**
     * Filled once by initFragments and shared by reference with FragmentAdapter, so list index i
     * is pager page i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Kept in the same order as fragments so updateTabColors can color a tab by page index.
     */
    private ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();

    private RequestQueue volleyQueue;
    private ImageLoader imageLoader;
    /**
     * Sent both to the profile request and, through arguments, to all five fragments.
     */
    private String checkUid;
    /**
     * Stays null until the profile request succeeds; onRightBtnClicked sends whatever value is set
     * at click time.
     */
    private String qrCodeUrl;

    public static final String REQUEST_TAG = CaseCenterFragment.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_pager_hospital);
        volleyQueue = Volley.newRequestQueue(HomePageHospitalActivity.this);
        imageLoader = ImageLoaderHelper.getImageLoader(context);

        // Falls back to an empty string when the intent carries no check_uid entry.
        checkUid = getIntent().getExtras().getString("check_uid","");

        initFragments();
        initViews();
    }

    private void initFragments() {
        // One Bundle is shared by all five fragments; this screen sends type "1", where
        // HomePageEnterPriceActivity sends "2".
        Bundle args = new Bundle();
        args.putString("check_uid",checkUid);
        args.putString("type", "1");

        introductionFragment = new IntroductionFragment();
        introductionFragment.setArguments(args);

        spaceVideoFragment = new SpaceVideoFragment();
        spaceVideoFragment.setArguments(args);

        professorFragment = new ProfessorFragment();
        professorFragment.setArguments(args);

        departmentFragment = new DepartmentFragment();
        departmentFragment.setArguments(args);

        dynamicFragment = new DynamicFragment();
        dynamicFragment.setArguments(args);

        // Add order fixes the page index: 0 introduction, 1 space video, 2 professor, 3
        // department, 4 dynamic.
        fragments.add(introductionFragment);
        fragments.add(spaceVideoFragment);
        fragments.add(professorFragment);
        fragments.add(departmentFragment);
        fragments.add(dynamicFragment);
    }

    private void initViews() {
        topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);

        topNavigationBar.setLeftBtnOnClickedListener(this);
        topNavigationBar.setRightBtnOnClickedListener(this);

        doctorIcon = (CircleImageView) findViewById(R.id.doctor_icon);
        hospitalNameView = (TextView) findViewById(R.id.hospital_name);
        levelView = (TextView) findViewById(R.id.level);
        hospitalAuthView = (ImageView) findViewById(R.id.hospital_auth);
        // Started only after the header fields are assigned, since showProfileInfo writes into
        // them.
        loadProfileInfo();

        cursorView = (ImageView) findViewById(R.id.im_cursor);
        // 5 is the tab count passed to the helper that computes the per-page cursor step.
        cursorOffset = ViewUtils.initCursorOffset(context, cursorView, 5);

        // Must run after initFragments, because the adapter reads the fragments list.
        initViewPager();

        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        introductionRadio = (RadioButton) findViewById(R.id.rb_introduction);
        spaceRadio = (RadioButton) findViewById(R.id.rb_space);
        professorRadio = (RadioButton) findViewById(R.id.rb_professor);
        departmentRadio = (RadioButton) findViewById(R.id.rb_depart);
        dynamicRadio = (RadioButton) findViewById(R.id.rb_dynamic);

        // Order here must match the fragments list so that radioButtons.get(i) is the tab for page
        // i.
        radioButtons.add(introductionRadio);
        radioButtons.add(spaceRadio);
        radioButtons.add(professorRadio);
        radioButtons.add(departmentRadio);
        radioButtons.add(dynamicRadio);

        radioGroup.setOnCheckedChangeListener(new CheckedChangeListener());

        // Starts on page 0 and colors tab 0 green directly, so the tabs show the right state
        // before any swipe.
        viewPager.setCurrentItem(0);
        updateTabColors(0);
    }

    /**
     * Colors the tab at pageNum green and every other tab dark gray; a pageNum outside 0..4 leaves
     * all tabs gray.
     */
    private void updateTabColors(int pageNum) {
        for (int i = 0; i < radioButtons.size(); i++) {
            if (i != pageNum) {
                radioButtons.get(i).setTextColor(getResources().getColor(R.color.text_gray_darker));
            } else {
                radioButtons.get(i).setTextColor(getResources().getColor(R.color.main_color_green));
            }
        }
    }

    private void loadProfileInfo() {
        showProgress();

        // Asks for the profile of checkUid; a success response is cast to DepartmentEntity2.
        OfficeIndexRequest request = new OfficeIndexRequest(REQUEST_TAG, checkUid);
        request.send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                onProfileLoaded((DepartmentEntity2) response);
            }

            public void onProfileLoaded(DepartmentEntity2 profile) {
                hideProgress();
                showProfileInfo(profile);
            }

            @Override
            public void onFailure(String error) {
                // On failure the error is toasted, the header keeps its layout defaults and
                // qrCodeUrl stays null.
                hideProgress();
                showToast(error, false);
            }
        });
    }

    private void showProfileInfo(DepartmentEntity2 profile) {
       qrCodeUrl = profile.getPerQrCode();

        hospitalNameView.setText(profile.getRealname());
        imageLoader.displayImage(profile.getImgUrl(), doctorIcon, ImageLoaderHelper.getDisplayOptions());
        // Unlike the enterprise screen, the badge here follows the profile's own flag; any nonzero
        // value shows it and 0 hides it.
        int hocAuth = profile.getIsAuthByHos();
        if (hocAuth != 0) {
            ViewUtils.show(hospitalAuthView);
        } else {
            ViewUtils.hide(hospitalAuthView);
        }

        // Introduction and honours text go out through the EventCenter singleton, not through
        // fragment arguments.
        EventCenter.getInstance().setIntroduction(profile.getIntroduction(),profile.getHonours());
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        FragmentAdapter pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);

        // ViewPager keeps up to this many pages on each side of the current one; with five pages,
        // the other four are always within reach, so every created page stays attached.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void onRightBtnClicked() {
        Bundle args = new Bundle();
        args.putString("code_url", qrCodeUrl);
        // Opens the QR-code dialog with the URL saved by showProfileInfo under the key code_url.
        openActivity(DialogCodeActivity.class, args);
    }

    @Override
    protected void onDestroy() {
        // The null check lets onDestroy run even if onCreate stopped before the queue was created.
        if (volleyQueue != null) {
            volleyQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Serves pages from the list it was given by reference; page index i returns fragments.get(i).
     */
    private class FragmentAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments;

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        /**
         * Defers to the base behavior, which reports items as unchanged, so existing pages are
         * kept when the data set is notified.
         */
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

    }

    private class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup arg0, int arg1) {
            Logger.debug("--- OnChecked---  arg1 = " + arg1);
            switch (arg1) {
                case R.id.rb_introduction:
                    viewPager.setCurrentItem(PAGE_INTRODUCTION);
                    break;
                case R.id.rb_space:
                    viewPager.setCurrentItem(PAGE_SPACE);
                    break;
                case R.id.rb_professor:
                    viewPager.setCurrentItem(PAGE_PROFESSOR);
                    break;
                case R.id.rb_depart:
                    viewPager.setCurrentItem(PAGE_DEPARTMENT);
                    break;
                case R.id.rb_dynamic:
                    viewPager.setCurrentItem(PAGE_DYNAMIC);
                    break;
            }
        }

    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Slide the tab cursor along with the pager
            RelativeLayout.LayoutParams cursorParams = (RelativeLayout.LayoutParams) cursorView.getLayoutParams();
            // The margin is (position + positionOffset) * cursorOffset; for example with a step of
            // 144 px, page 3 a quarter of the way to page 4 gives (3 + 0.25) * 144 = 468.
            cursorParams.leftMargin = (int) (position * cursorOffset + positionOffset * cursorOffset);
            cursorView.setLayoutParams(cursorParams);
        }

        @Override
        public void onPageSelected(int position) {
            // Colors follow the page index, so they stay correct whether the change came from a
            // swipe or from a tab tap.
            updateTabColors(position);

            // Checking a radio here fires CheckedChangeListener, which points the pager at the
            // page it is already on.
            switch (position) {
                case PAGE_INTRODUCTION:
                    introductionRadio.setChecked(true);
                    break;
                case PAGE_SPACE:
                    spaceRadio.setChecked(true);
                    break;
                case PAGE_PROFESSOR:
                    professorRadio.setChecked(true);
                    break;
                case PAGE_DEPARTMENT:
                    departmentRadio.setChecked(true);
                    break;
                case PAGE_DYNAMIC:
                    dynamicRadio.setChecked(true);
                    break;
            }
        }
    }
}
