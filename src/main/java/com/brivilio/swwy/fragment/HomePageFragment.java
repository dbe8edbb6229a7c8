/*
 * Hosts a screen with a top bar, a category link and a ViewPager of three MallFragment pages, tied
 * to clickable tabs and a sliding cursor image. Tab clicks move the pager, and pager callbacks
 * select the tab, slide the cursor and refresh pages 1 and 2 the first time each is shown. The
 * fragment list is built once. The pager adapter then keeps it pointing at the instances the
 * FragmentManager actually shows, and the filter popup applies a chosen value to every page in
 * that list.
 */
package com.brivilio.swwy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.MallCategoryActivity;
import com.brivilio.swwy.activity.MineActivity;
import com.brivilio.swwy.activity.SearchAllActivity;
import com.brivilio.swwy.activity.navigation.ActivityLauncher;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.brivilio.swwy.widget.popup.FilterPopup;

import java.util.ArrayList;

public class HomePageFragment extends LoadingFragment implements View.OnClickListener,
        TopNavigationBar.OnLeftBtnClickListener, TopNavigationBar.OnRightBtnClickedListener,
        TopNavigationBar.SearchListener {

    /**
     * Passed to ViewUtils.initCursorOffset to get the slot width, and used in the right-margin
     * formula in onPageScrolled.
     */
    private static final int TAB_COUNT = 4;

    private TopNavigationBar topBar;
    private FilterPopup filterPopup;
    private ImageView cursorImage;
    /**
     * Width of one cursor slot in pixels, as returned by ViewUtils.initCursorOffset.
     */
    private int cursorWidth;
    private SparseArray<TextView> tabViews = new SparseArray<>();
    private ViewPager viewPager;
    private ArrayList<MallFragment> fragments;
    private TabClickListener tabClickListener = new TabClickListener();
    /**
     * Flags for pages 1 and 2: index 0 tracks page 1 and index 1 tracks page 2, so each page is
     * refreshed once on first selection. Page 0 has no flag.
     */
    private boolean[] pageLoaded = new boolean[]{false, false};

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_page, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        // The list is built once per fragment instance, so recreating the view reuses the same
        // list instead of making new pages.
        if (fragments == null) {
            initFragments();
        }
        Log.i("info","onViewCreated()");
        topBar = (TopNavigationBar) view.findViewById(R.id.top_navigation_bar);
        topBar.setLeftBtnOnClickedListener(this);
        topBar.setRightBtnOnClickedListener(this);
        topBar.setSearchBarOnClickedListener(this);
        cursorImage = (ImageView) view.findViewById(R.id.imageView_cursor);
        cursorWidth = ViewUtils.initCursorOffset(getActivity(), cursorImage, TAB_COUNT);
        view.findViewById(R.id.category_tv).setOnClickListener(this);
        initTabs(view);
        initViewPager(view);
        tabViews.get(0).setSelected(true);
    }

    @Override
    public void onStart() {
        Log.i("info","onStart()");
        super.onStart();
    }

    @Override
    public void onStop() {
        Log.i("info","onStop()");
        super.onStop();
    }

    @Override
    public void showProgress() {
        super.showProgress();
    }


    @Override
    public void onRightBtnClicked() {
        ActivityLauncher.openCapture(getActivity());
    }


    @Override
    public void onLeftBtnClicked() {
        // Logged-in users go to MineActivity; everyone else is sent to the login screen.
        if (App.getInstance().isLoggedIn()){
            startActivity(new Intent(getActivity() ,MineActivity.class));
        }else {
            ActivityLauncher.openLogin(getActivity());
        }
    }

    @Override
    public void onSearch(String keywords) {
        getActivity().startActivity(new Intent(getActivity(),SearchAllActivity.class));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.category_tv:
                startActivity(new Intent(getActivity(), MallCategoryActivity.class));
                break;
        }
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // The order here sets the page indices, and pages 0, 1 and 2 must line up with the tab
        // indices given in initTabs.
        fragments.add(new MedicineFragment());
        fragments.add(new BioscienceFragment());
        fragments.add(new CollegeFragment());
    }

    private void initTabs(View rootView) {
        initTab(rootView, R.id.medicine_tv, 0);
        initTab(rootView, R.id.bioscience_tv, 1);
        initTab(rootView, R.id.college_tv, 2);
    }

    private TextView initTab(View rootView, int tabId, int tabIndex) {
        TextView tabView = (TextView) rootView.findViewById(tabId);
        tabView.setOnClickListener(tabClickListener);
        tabView.setTag(tabIndex);
        // The index is stored twice: as the view's tag, which TabClickListener reads, and as the
        // SparseArray key, which selectTab uses.
        tabViews.put(tabIndex, tabView);
        return tabView;
    }

    private void selectTab(int index) {
        int tabCount = tabViews.size();
        // Reads keys 0 to size - 1, which matches the 0, 1 and 2 used in initTabs. Every tab is
        // cleared before the chosen one is set.
        for (int i = 0; i < tabCount; i++) {
            tabViews.get(i).setSelected(false);
        }

        tabViews.get(index).setSelected(true);
    }

    private void initViewPager(View rootView) {
        viewPager = (ViewPager) rootView.findViewById(R.id.mall_view_pager);
        int pageCount = fragments.size();
        // 预加载页面数量要比 Fragment 数量少一

        viewPager.setOffscreenPageLimit(pageCount-1);
        // The adapter uses the activity's FragmentManager and shares this fragment's list, so its
        // instantiateItem replaces entries in that same list.
        MallPagerAdapter modulePagerAdapter = new MallPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        viewPager.setAdapter(modulePagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    private void showFilter() {
        if (filterPopup == null) {
            // Created on first use with the top bar's height at that moment; later calls reuse the
            // same popup.
            filterPopup = new FilterPopup(getActivity(), topBar.getHeight());

            filterPopup.setOnFilterListener(new FilterPopup.OnFilterListener() {
                @Override
                public void onFilter(String value) {

                    Logger.debug("type = " + value);
                    for (MallFragment fragment : fragments) {
                        // Every page in the list gets the filter value, with false as the second
                        // argument.
                        fragment.filterItems(value, false);
                    }
                }
            });
        }

        filterPopup.showBelowAnchor(topBar);
    }

    private class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag is the boxed Integer set in initTab and unboxes to the tab index.
            int tabIndex = (int) v.getTag();
            selectTab(tabIndex);

            // When the page changes, moving the pager also fires onPageSelected, which selects the
            // same tab again.
            viewPager.setCurrentItem(tabIndex);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cursorImage.getLayoutParams();
            // The cursor is placed by margins on both sides, and 14 is added to each. For example,
            // with cursorWidth 100, position 1 and offset 0.5: rightMargin = (4-1-1)*100 - 50 + 14
            // = 164, and leftMargin = 100 + 50 + 14 = 164.
            lp.rightMargin = (int) ((TAB_COUNT - 1 - position) * cursorWidth - cursorWidth * positionOffset) + 14;
            lp.leftMargin = (int) (position * cursorWidth + cursorWidth * positionOffset) + 14;
            cursorImage.setLayoutParams(lp);
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);

            switch (position) {
                case 1:
                    // The first time page 1 is selected, it is refreshed with true and flagged, so
                    // later visits do not refresh it again.
                    if (!pageLoaded[0]) {
                        MallFragment mallFragment = fragments.get(position);
                        mallFragment.refresh(true);
                        pageLoaded[0] = true;
                    }
                    break;
                case 2:
                    if (!pageLoaded[1]) {
                        MallFragment mallFragment = fragments.get(position);
                        mallFragment.refresh(true);
                        pageLoaded[1] = true;
                    }
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private class MallPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<MallFragment> fragments;

        public MallPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public MallPagerAdapter(FragmentManager fm, ArrayList<MallFragment> fragments) {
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
        public Object instantiateItem(ViewGroup container, int position) {
            // 恢复后 FragmentManager 交回的是旧实例：让列表指向真正显示的页面
            MallFragment fragment = (MallFragment) super.instantiateItem(container, position);
            // The list is shared with the outer fragment, so the filter loop and onPageSelected
            // then reach the instances actually on screen.
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }
}
