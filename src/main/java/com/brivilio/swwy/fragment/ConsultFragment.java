/*
 * Hosts three pages (NewConsultFragment, TechnologyFragment, CenterFragment) in a ViewPager under
 * a row of radio tabs, with a sliding cursor image. Checking a tab moves the pager, selecting a
 * page checks the matching tab, and scrolling shifts the cursor's left margin, so tabs, pages and
 * cursor stay in step. The adapter is attached through a Runnable posted to the pager rather than
 * inside onViewCreated.
 */
package com.brivilio.swwy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.brivilio.swwy.R;
import com.brivilio.swwy.util.ViewUtils;

import java.util.ArrayList;

public class ConsultFragment extends LoadingFragment {

	private RadioGroup tabGroup;
	private RadioButton consultTab, centerTab,technologyTab;
	private ViewPager pager;
	private ImageView cursor;
	private int cursorWidth;

	/**
	 * List order fixes the tab indices: 0 consult, 1 technology, 2 center, matching the TAB_
	 * constants.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private static final int TAB_CONSULT = 0;
	private static final int TAB_TECHNOLOGY = 1;
	private static final int TAB_CENTER = 2;
	private static final int TAB_EXTRA = 3;

	public ConsultFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_consulting, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	private void initFragments() {
		// Cleared first because the list lives with the fragment while this runs again whenever
		// the view is recreated, which would otherwise add duplicate pages.
		fragments.clear();
		fragments.add(new NewConsultFragment());
		fragments.add(new TechnologyFragment());
		fragments.add(new CenterFragment());
	}

	private void initViews(View rootView) {
		cursor = (ImageView) rootView.findViewById(R.id.im_cursor);
		// Passes 3, matching the three pages. The returned value is the per-page step that
		// onPageScrolled multiplies.
		cursorWidth = ViewUtils.initCursorOffset(getActivity(), cursor, TAB_EXTRA);

		tabGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
		consultTab = (RadioButton) rootView.findViewById(R.id.rb_consult);
		centerTab = (RadioButton) rootView.findViewById(R.id.rb_center);
		technologyTab = (RadioButton) rootView.findViewById(R.id.rb_technology);
		tabGroup.setOnCheckedChangeListener(new TabCheckListener());

		initFragments();
		pager = (ViewPager) rootView.findViewById(R.id.view_pager);
		final FragmentsAdapter pagerAdapter = new FragmentsAdapter(getActivity().getSupportFragmentManager(), fragments);
		// A limit of 2 keeps all three pages alive from any position, so switching tabs does not
		// rebuild them.
		pager.setOffscreenPageLimit(2);
		// support-v4 r7 的 ViewPager 设置适配器时就提交页面事务，而此时正在执行添加本页的事务：等挂到窗口上再设置
		pager.post(new Runnable() {
			@Override
			public void run() {
				pager.setAdapter(pagerAdapter);
				pager.setCurrentItem(0);
			}
		});
		pager.setOnPageChangeListener(new PageChangeListener());
	}

	private class TabCheckListener implements RadioGroup.OnCheckedChangeListener{
		@Override
		public void onCheckedChanged(RadioGroup radioGroup, int id) {
			switch (id){
			case R.id.rb_consult:
				pager.setCurrentItem(TAB_CONSULT);
				break;
			case R.id.rb_technology:
				pager.setCurrentItem(TAB_TECHNOLOGY);
				break;
			case R.id.rb_center:
				pager.setCurrentItem(TAB_CENTER);
				break;
			default:
				break;
			}
		}
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
			// The margin follows the scroll as (position + offset) times the step. For example,
			// step 240, position 1 and offset 0.5 give 240 + 120 = 360.
			lp.leftMargin = (int) (cursorWidth * arg0 + cursorWidth * arg1);
			cursor.setLayoutParams(lp);
		}

		@Override
		public void onPageSelected(int index) {
			// Checking the tab fires TabCheckListener, which asks the pager for the page it
			// already shows.
			switch (index) {
			case TAB_CONSULT:
				consultTab.setChecked(true);
				break;
			case TAB_TECHNOLOGY:
				technologyTab.setChecked(true);
			break;
			case TAB_CENTER:
				centerTab.setChecked(true);
				break;
			}
		}
	}

	private class FragmentsAdapter extends FragmentPagerAdapter {
		private ArrayList<Fragment> fragments;

		public FragmentsAdapter(FragmentManager fm) {
			super(fm);
		}

		public FragmentsAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int arg0) {
			// Returns the prebuilt instance. FragmentPagerAdapter calls this only when no fragment
			// for that position is already held by the manager.
			return fragments.get(arg0);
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
