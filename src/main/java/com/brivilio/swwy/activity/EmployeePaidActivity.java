/*
 * Shows pending and processed items as two ViewPager pages under a two-button tab bar, with a
 * sliding cursor image and a sort popup opened from the title bar's right button. Checking a tab
 * moves the pager, and selecting a page checks the matching tab and updates currentFragment. The
 * popup's sort callbacks forward to currentFragment. fragments is filled in onCreate in
 * TAB_PENDING, TAB_PROCESSED order, and both the adapter and onPageSelected index into it by those
 * positions.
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

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.fragment.BaseEmployeePaidFrament;
import com.brivilio.swwy.fragment.EmployeePaidPendingFragment;
import com.brivilio.swwy.fragment.EmployeePaidProcessedFragment;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.popup.SortPopup;

import java.util.ArrayList;

public class EmployeePaidActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener, TopNavigationBar.OnRightBtnClickedListener {
    /**
     * These indices must match the order in which onCreate adds fragments.
     */
    private static final int TAB_PENDING=0;
    private static final int TAB_PROCESSED=1;
    private static final int TAB_COUNT=2;
    private TopNavigationBar topNavigationBar;
    private ViewPager viewPager;
    private RadioGroup tabGroup;
    private RadioButton pendingButton, processedButton;
    private ImageView  cursorImage;
    private int        cursorWidth;
    private ArrayList<BaseEmployeePaidFrament> fragments = new ArrayList<BaseEmployeePaidFrament>();
    /**
     * Starts as the pending page and changes only in onPageSelected; the sort popup acts on it.
     */
    private BaseEmployeePaidFrament currentFragment;
    private boolean firstLoad = true;
    private SortPopup popupMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_paid);
        fragments.add(new EmployeePaidPendingFragment());
        fragments.add(new EmployeePaidProcessedFragment());
        currentFragment = fragments.get(TAB_PENDING);
        topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        topNavigationBar.setRightBtnOnClickedListener(this);
        cursorImage = (ImageView) findViewById(R.id.video_space_cursor_im);
        // The value returned here is used as each tab's width when onPageScrolled moves the
        // cursor.
        cursorWidth = ViewUtils.initCursorOffset(this,cursorImage, TAB_COUNT);
        tabGroup = (RadioGroup) findViewById(R.id.video_space_rg);
        pendingButton = (RadioButton) findViewById(R.id.pending_rb);
        processedButton = (RadioButton) findViewById(R.id.processed_rb);
        // 初始化viewpager
        initViewPager();
        // 初始化弹出框
        setupPopupMenu();
        // The tab listener is attached last because it calls viewPager, which initViewPager sets.
        tabGroup.setOnCheckedChangeListener(new TabSelectListener());
    }

    private void setupPopupMenu() {
        popupMenu = new SortPopup(this);
        popupMenu.setOnSortListener(new SortPopup.OnSortListener() {
            @Override
            public void onSortByNewest() {
                // fragments holds only these two types, so anything not processed is cast as
                // pending.
                if(currentFragment instanceof EmployeePaidProcessedFragment){
                    ((EmployeePaidProcessedFragment)currentFragment).sortByNewest();
                } else {
                    ((EmployeePaidPendingFragment)currentFragment).sortByNewest();
                }
            }

            @Override
            public void onSortByCount() {
                if(currentFragment instanceof EmployeePaidProcessedFragment){
                    ((EmployeePaidProcessedFragment)currentFragment).sortByCount();
                } else {
                    ((EmployeePaidPendingFragment)currentFragment).sortByCount();
                }
            }
        });
    }

    private void togglePopupMenu(){
        if(popupMenu.isShowing()){
            popupMenu.dismiss();
        } else {
            popupMenu.showBelowTitleBar(getRootView());
        }
    }

    @Override
    public void onRightBtnClicked() {
        togglePopupMenu();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    private class TabSelectListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Checking a tab calls setCurrentItem, which fires onPageSelected, which checks the
            // same button again. Neither side reports a change when it already shows that tab, so
            // the two listeners do not loop.
            switch (checkedId) {
                case R.id.pending_rb:
                    viewPager.setCurrentItem(TAB_PENDING);
                    break;
                case R.id.processed_rb:
                    viewPager.setCurrentItem(TAB_PROCESSED);
                    break;
            }
        }
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        FragmentsAdapter adapter = new FragmentsAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // ViewPager treats values below 1 as 1, so with two pages both stay attached.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The cursor's left edge follows half the swipe distance: with cursorWidth 360,
            // position 0 and 200 px scrolled, left is 0 + 100 = 100. The right edge is that offset
            // plus the cursor's current width times position + 1.
            int leftBound = cursorWidth * position;
            int offset = positionOffsetPixels / 2;
            cursorImage.layout(leftBound + offset, cursorImage.getTop(), offset + cursorImage.getWidth() * (position + 1), cursorImage.getBottom());
        }

        @Override
        public void onPageSelected(int position) {
            // Page positions map to fragments at the same index, so currentFragment always matches
            // the page on screen.
            switch (position) {
                case TAB_PENDING:
                    pendingButton.setChecked(true);
                    currentFragment = fragments.get(0);
                    break;
                case TAB_PROCESSED:
                    processedButton.setChecked(true);
                    currentFragment = fragments.get(1);
                    break;
            }
        }
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the fragment manager and calls
     * getItem only when the manager has none for a position.
     */
    private class FragmentsAdapter extends FragmentPagerAdapter {
        private ArrayList<BaseEmployeePaidFrament> fragments;

        public FragmentsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public FragmentsAdapter(FragmentManager fragmentManager, ArrayList<BaseEmployeePaidFrament> fragments) {
            super(fragmentManager);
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
}
