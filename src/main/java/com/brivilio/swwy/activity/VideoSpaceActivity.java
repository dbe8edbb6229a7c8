/*
 * Hosts three fragment tabs (video, course and SOP) in a ViewPager kept in step with a radio group
 * and a cursor that slides under the tabs. Checking a radio button moves the pager; selecting a
 * page checks the matching button, sets currentFragment and shows or hides the filter popup's
 * question filter. The filter popup is created the first time the navigation bar's second right
 * button is tapped; a finished filter goes to every fragment and then starts a search on the
 * current one. The adapter puts the fragment instances the manager actually returns into the
 * shared fragments list, so the list and currentFragment refer to the fragments on screen.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.VideoSpaceFilterEntity;
import com.brivilio.swwy.fragment.CourseCenterFragment;
import com.brivilio.swwy.fragment.SopCenterFragment;
import com.brivilio.swwy.fragment.VideoCenterFragment;
import com.brivilio.swwy.fragment.VideoSpaceFragment;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.popup.VideoSpaceFilterPopup;

import java.util.ArrayList;

public class VideoSpaceActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener, TopNavigationBar.OnRightBtnClickedListener, TopNavigationBar.OnRightSecondBtnClickedListener {
    private static final int TAB_VIDEO = 0;
    private static final int TAB_COURSE = 1;
    private static final int TAB_SOP = 2;
    /**
     * TAB_COUNT divides the cursor width among the tabs and matches the three fragments added in
     * onCreate.
     */
    private static final int TAB_COUNT = 3;
    /**
     * Two flags for one-time first loads: the course page sets slot 0 and the SOP page sets slot
     * 1; the video page uses none.
     */
    private boolean[] tabLoaded = {false, false};
    private RadioGroup tabGroup;
    private RadioButton videoRadio, courseRadio, sopRadio;
    private ViewPager viewPager;
    private int cursorWidth;
    private ImageView cursorImage;
    private TopNavigationBar topNavigationBar;
    private ArrayList<VideoSpaceFragment> fragments = new ArrayList<>();
    private VideoSpaceFragment currentFragment;
    private VideoSpaceFilterPopup filterPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_space);
        fragments.add(new VideoCenterFragment());
        fragments.add(new CourseCenterFragment());
        fragments.add(new SopCenterFragment());
        topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        topNavigationBar.setRightBtnOnClickedListener(this);
        topNavigationBar.setRightSecondBtnOnClickedListener(this);
        cursorImage = (ImageView) findViewById(R.id.video_space_cursor_im);
        // Gets the per-tab cursor step from ViewUtils; onPageScrolled multiplies it by the page
        // position to place the cursor.
        cursorWidth = ViewUtils.initCursorOffset(this, cursorImage, TAB_COUNT);
        initViewPager();
        tabGroup = (RadioGroup) findViewById(R.id.video_space_rg);
        videoRadio = (RadioButton) findViewById(R.id.video_rb);
        courseRadio = (RadioButton) findViewById(R.id.course_rb);
        sopRadio = (RadioButton) findViewById(R.id.sop_rb);
        tabGroup.setOnCheckedChangeListener(new VideoSpaceActivity.TabCheckedListener());
        // Page 0 is already the pager's current page, so this is not a page change, and
        // currentFragment is therefore set directly.
        viewPager.setCurrentItem(0);
        currentFragment = fragments.get(0);
    }

    @Override
    public void onRightBtnClicked() {
    }

    @Override
    public void onRightSecondClick() {
        if (filterPopup == null) {
            // Built once, anchored to the navigation bar; the same popup and callback are reused
            // on later taps.
            filterPopup = new VideoSpaceFilterPopup(this, topNavigationBar);
            filterPopup.setCallback(new VideoSpaceFilterPopup.FilterCallback() {
                @Override
                public void onDismissed() {
                }

                @Override
                public void onComplete(VideoSpaceFilterEntity result) {
                    // Every fragment receives the filter, so tabs not yet shown have it when they
                    // load; only the current one runs a search now.
                    for (int index = 0; index < fragments.size(); index++) {
                        fragments.get(index).applyFilter(result);
                    }
                    currentFragment.search(result);
                }
            });
        }
        filterPopup.showBelowAnchor();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.video_space_view_pager);
        // A limit of size - 1, here 2, keeps all three fragments alive once created, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new CursorPageChangeListener());
    }

    /**
     * 监听tab页卡变化
     */
    private class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int arg1) {
            Logger.debug("--- OnChecked---  arg1 = " + arg1);
            // Maps the checked button id to a page, and an unknown id does nothing; the resulting
            // onPageSelected checks the same button again, which RadioGroup does not report a
            // second time, so the two listeners do not loop.
            switch (arg1) {
                case R.id.video_rb:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.course_rb:
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.sop_rb:
                    viewPager.setCurrentItem(2);
                    break;
            }
        }
    }

    /**
     * 监听游标页变化
     */
    private class CursorPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int position, float offset, int textWidth) {
            RelativeLayout.LayoutParams cursorParams = (RelativeLayout.LayoutParams) cursorImage.getLayoutParams();
            // Worked example: with cursorWidth 120 px, scrolling from page 1 at offset 0.5 gives a
            // left margin of 120 * 1 + 120 * 0.5 = 180 px, halfway between the second and third
            // tabs.
            cursorParams.leftMargin = (int) (cursorWidth * position + cursorWidth * offset);
            cursorImage.setLayoutParams(cursorParams);
        }

        @Override
        public void onPageSelected(int index) {
            currentFragment = fragments.get(index);
            switch (index) {
                case 0:
                    // Page 0 hides the popup's question filter and pages 1 and 2 show it, but only
                    // once the popup exists.
                    if (filterPopup != null) {
                        filterPopup.hideQuestionFilter();
                    }
                    videoRadio.setChecked(true);
                    break;
                case 1:
                    if (filterPopup != null) {
                        filterPopup.showQuestionFilter();
                    }
                    courseRadio.setChecked(true);
                    // loadIfNeeded(true) on the course fragment runs only the first time this page
                    // is selected; the flag used is slot 0.
                    if (!tabLoaded[TAB_VIDEO]) {
                        currentFragment.loadIfNeeded(true);
                        tabLoaded[TAB_VIDEO] = true;
                    }
                    break;
                case 2:
                    if (filterPopup != null) {
                        filterPopup.showQuestionFilter();
                    }
                    sopRadio.setChecked(true);
                    // The same one-time load for the SOP fragment, tracked in slot 1.
                    if (!tabLoaded[1]) {
                        currentFragment.loadIfNeeded(true);
                        tabLoaded[1] = true;
                    }
                    break;
            }
        }
    }

    /**
     * 支持Fragment的viewPager切换适配器
     */
    private class FragmentTabAdapter extends FragmentPagerAdapter {
        /**
         * Holds the activity's own list object, so entries replaced in instantiateItem are also
         * seen by the activity.
         */
        private ArrayList<VideoSpaceFragment> fragments;

        public FragmentTabAdapter(FragmentManager fm) {
            super(fm);
        }

        public FragmentTabAdapter(FragmentManager fm, ArrayList<VideoSpaceFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restore, the manager may return an instance other than the one in the list;
            // the list entry is replaced with it, and currentFragment is updated if it was the
            // current one, so filters and searches reach the fragment on screen.
            Object item = super.instantiateItem(container, position);
            if (currentFragment == fragments.get(position)) {
                currentFragment = (VideoSpaceFragment) item;
            }
            fragments.set(position, (VideoSpaceFragment) item);
            return item;
        }
    }

}
