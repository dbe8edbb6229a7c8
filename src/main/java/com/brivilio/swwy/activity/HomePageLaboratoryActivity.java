/*
 * Shows a laboratory profile page: a header with avatar, name and auth badge, and a three-page
 * ViewPager (introduction, space video, dynamic) kept in step with a RadioGroup of tabs and a
 * sliding cursor image. onCreate reads check_uid from the intent, builds the fragments with shared
 * arguments, then initViews wires the views, starts the OfficeIndexRequest and attaches the pager.
 * Swiping recolors the tabs and checks the matching radio button; checking a radio button moves
 * the pager. When the info arrives, the header is filled and the introduction and honours are
 * published through EventCenter.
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

public class HomePageLaboratoryActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener, TopNavigationBar.OnRightBtnClickedListener {

    /**
     * Used as the tag of the OfficeIndexRequest sent by this screen.
     */
    public static final String TAG = CaseCenterFragment.class.getSimpleName();
    /**
     * Tab indices 0, 1 and 2 follow the order in which initFragments adds the fragments and
     * initViews adds the radio buttons; TAB_COUNT sizes the cursor.
     */
    private static final int TAB_COUNT = 3;
    private static final int TAB_INTRODUCTION = 0;
    private static final int TAB_SPACE = TAB_INTRODUCTION + 1;
    private static final int TAB_NEWS = TAB_SPACE + 1;

    private TopNavigationBar topNavigationBar;
    private CircleImageView doctorIcon;
    private TextView laboratoryNameView;
    private ImageView authIcon;
    private ViewPager viewPager;
    private RadioGroup tabGroup;
    private RadioButton introTab, spaceTab, newsTab;
    private ImageView cursorImage;
    /**
     * Horizontal step per tab returned by ViewUtils.initCursorOffset; the cursor's left margin is
     * always a multiple of it.
     */
    private int cursorWidth;

    private IntroductionFragment introFragment;
    private SpaceVideoFragment spaceVideoFragment;
    private DynamicFragment dynamicFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private RequestQueue volleyQueue;
    private ImageLoader imageLoader;

    private ArrayList<RadioButton> tabButtons = new ArrayList<>();

    /**
     * Empty string if the intent carries no check_uid extra.
     */
    private String checkUid;
    /**
     * Set by bindLaboratoryInfo; until the info has loaded it is still null and the right button
     * passes it on as null.
     */
    private String qrCodeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_pager_laboratory);
        volleyQueue = Volley.newRequestQueue(this);
        imageLoader = ImageLoaderHelper.getImageLoader(context);
        checkUid = getIntent().getExtras().getString("check_uid", "");
        // initFragments must run before initViews, because initViewPager builds the adapter from
        // the fragments list and sizes the offscreen limit from it.
        initFragments();
        initViews();
    }

    private void initFragments() {
        // One Bundle is shared by all three fragments: the checked uid plus a fixed type of "3".
        Bundle args = new Bundle();
        args.putString("check_uid", checkUid);
        args.putString("type", "3");

        introFragment = new IntroductionFragment();
        introFragment.setArguments(args);

        spaceVideoFragment = new SpaceVideoFragment();
        spaceVideoFragment.setArguments(args);

        dynamicFragment = new DynamicFragment();
        dynamicFragment.setArguments(args);

        fragments.add(introFragment);
        fragments.add(spaceVideoFragment);
        fragments.add(dynamicFragment);
    }

    private void initViews() {
        topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        topNavigationBar.setRightBtnOnClickedListener(this);

        doctorIcon = (CircleImageView) findViewById(R.id.doctor_icon);
        laboratoryNameView = (TextView) findViewById(R.id.laboratory_name);
        authIcon = (ImageView) findViewById(R.id.laboratory_auth);
        // The request is asynchronous, so the header stays empty until the callback binds it,
        // while the pager is set up right away.
        loadLaboratoryInfo();

        cursorImage = (ImageView) findViewById(R.id.im_cursor);
        cursorWidth = ViewUtils.initCursorOffset(context, cursorImage, TAB_COUNT);

        initViewPager();

        tabGroup = (RadioGroup) findViewById(R.id.radio_group);

        introTab = (RadioButton) findViewById(R.id.rb_introduction);
        spaceTab = (RadioButton) findViewById(R.id.rb_space);
        newsTab = (RadioButton) findViewById(R.id.rb_news);

        tabButtons.add(introTab);
        tabButtons.add(spaceTab);
        tabButtons.add(newsTab);

        tabGroup.setOnCheckedChangeListener(new TabCheckedListener());
        // The first tab is colored directly instead of waiting for the page listener to do it.
        viewPager.setCurrentItem(0);
        updateTabColors(0);
    }

    /**
     * The tab at index selected turns green and every other tab turns dark gray; an index outside
     * 0..2 leaves all of them gray.
     */
    private void updateTabColors(int selected) {
        for (int i = 0; i < tabButtons.size(); i++) {
            if (i != selected) {
                tabButtons.get(i).setTextColor(getResources().getColor(R.color.text_gray_darker));
            } else {
                tabButtons.get(i).setTextColor(getResources().getColor(R.color.main_color_green));
            }
        }
    }

    /**
     * The progress indicator shown here is hidden on both success and failure; a failure only
     * shows the server message as a toast.
     */
    private void loadLaboratoryInfo() {
        showProgress();
        OfficeIndexRequest request = new OfficeIndexRequest(TAG, checkUid);
        request.send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                onInfoLoaded((DepartmentEntity2) data);
            }

            @Override
            public void onFailure(String message) {
                hideProgress();
                showToast(message, false);
            }

            public void onInfoLoaded(DepartmentEntity2 entity) {
                hideProgress();
                bindLaboratoryInfo(entity);
            }
        });
    }

    /**
     * The auth badge follows the intent's auth_hoc extra, not the response: any nonzero value
     * shows it and 0 or a missing key hides it.
     */
    private void bindLaboratoryInfo(final DepartmentEntity2 entity) {
        qrCodeUrl = entity.getPerQrCode();
        Bundle args = getIntent().getExtras();
        laboratoryNameView.setText(entity.getRealname());

        imageLoader.displayImage(entity.getImgUrl(), doctorIcon, ImageLoaderHelper.getDisplayOptions());
        if (args.getInt("auth_hoc", 0) != 0) {
            ViewUtils.show(authIcon);
        } else {
            ViewUtils.hide(authIcon);
        }

        EventCenter.getInstance().publishIntroduction(entity.getIntroduction(), entity.getHonours());
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        // A limit of 4 (3 pages + 1) covers the at most 2 pages on either side of any page, so no
        // fragment's view is torn down while swiping.
        viewPager.setOffscreenPageLimit(fragments.size() + 1);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void onRightBtnClicked() {
        // Opens DialogCodeActivity with the QR code URL from the loaded info under code_url.
        Bundle args = new Bundle();
        args.putString("code_url", qrCodeUrl);
        openActivity(DialogCodeActivity.class, args);
    }

    @Override
    protected void onDestroy() {
        volleyQueue.stop();
        super.onDestroy();
    }

    /**
     * Pages are the pre-built fragment instances held in the list, so getItem returns the same
     * object each time and count is the list size.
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
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // Move the tab cursor along with the scroll offset
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cursorImage.getLayoutParams();
            // leftMargin = cursorWidth × (page index + scroll fraction); e.g. with a step of 360
            // px, halfway from page 1 to page 2 gives 360 × 1 + 360 × 0.5 = 540.
            layoutParams.leftMargin = (int) (cursorWidth * arg0 + cursorWidth * arg1);
            cursorImage.setLayoutParams(layoutParams);
        }

        @Override
        public void onPageSelected(int arg0) {
            // Checking the radio button here also fires TabCheckedListener, which points the pager
            // at the page it is already on.
            updateTabColors(arg0);
            switch (arg0) {
                case TAB_INTRODUCTION:
                    introTab.setChecked(true);
                    break;
                case TAB_SPACE:
                    spaceTab.setChecked(true);
                    break;
                case TAB_NEWS:
                    newsTab.setChecked(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    private class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int arg1) {
            Logger.debug("--- OnChecked---  arg1 = " + arg1);
            // Maps radio button ids to pager pages; ids not listed leave the pager where it is.
            switch (arg1) {
                case R.id.rb_space:
                    viewPager.setCurrentItem(TAB_SPACE);
                    break;
                case R.id.rb_introduction:
                    viewPager.setCurrentItem(TAB_INTRODUCTION);
                    break;
                case R.id.rb_news:
                    viewPager.setCurrentItem(TAB_NEWS);
                    break;
            }
        }
    }
}
