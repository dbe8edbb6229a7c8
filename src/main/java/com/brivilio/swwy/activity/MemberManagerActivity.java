/*
 * Shows two member lists in a swipeable pager. Both pages are MemberListFragment instances that
 * differ only in their "action" argument: "getPersonalMember" on the first page and
 * "getCompanyMember" on the second. The radio tabs and the pager keep each other in step, and a
 * cursor image follows the scroll under the tabs. No request is made in this class itself.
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
import com.brivilio.swwy.fragment.MemberListFragment;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.ArrayList;

public class MemberManagerActivity extends BaseActivity  implements TopNavigationBar.OnLeftBtnClickListener{
	private RadioGroup radioGroup;
	private RadioButton tab1Button;
	private RadioButton tab2Button;
	private ImageView cursorView;
	private int cursorOffset; //游标偏移量
	private static final int PAGE_0 = 0;
	private static final int PAGE_1 = 1;
	
	private ViewPager viewPager;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private MemberListFragment personalFragment;
	private MemberListFragment companyFragment;
	
	/**
	 * The cursor is set up before the pager whose scroll listener moves it, and the tab buttons
	 * are found before setCurrentItem, so a page-selection callback can check them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_manager);

		TopNavigationBar navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		navigationBar.setLeftBtnOnClickedListener(this);
		
		initCursor();
		
		initViewPager();
		
		radioGroup = (RadioGroup) findViewById(R.id.task_rg);
		
		radioGroup.setOnCheckedChangeListener(new CheckedChangeListener());

		tab1Button = (RadioButton) findViewById(R.id.common_task_rb);
		tab2Button = (RadioButton) findViewById(R.id.sop_task_rb);
		
		viewPager.setCurrentItem(PAGE_0);
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}
	
	private void initCursor() {
		cursorView = (ImageView) findViewById(R.id.message_cursor_im);
		// The 2 is the number of tabs the cursor spans; the result is used as the cursor's step
		// per page.
		cursorOffset = ViewUtils.initCursorOffset(this, cursorView, 2);
	}
	
	/**
	 * Each fragment gets its own Bundle, and the "action" value is the only difference between the
	 * two pages. No offscreen limit is set, so the pager's default applies.
	 */
	private void initViewPager() {
		personalFragment = new MemberListFragment();
		Bundle b = new Bundle();
		(b).putString("action", "getPersonalMember");
		personalFragment.setArguments(b);
		
		companyFragment = new MemberListFragment();
		Bundle b2 = new Bundle();
		(b2).putString("action", "getCompanyMember");
		companyFragment.setArguments(b2);
		
		fragments.add(personalFragment);
		fragments.add(companyFragment);
		
		viewPager = (ViewPager)findViewById(R.id.task_view_pager);		
		FragmentPagerAdapter2 adapter = new FragmentPagerAdapter2(
				getSupportFragmentManager(), fragments);
		
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}
	
	// 切换图示
	private class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			// The first tab id maps to page 0, the personal list, and the second to page 1, the
			// company list.
			case R.id.common_task_rb:
				viewPager.setCurrentItem(PAGE_0);
				break;
			case R.id.sop_task_rb:		
				viewPager.setCurrentItem(PAGE_1);
				break;
			}
		}
	}

	// 滑动页面
	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// Logs on every scroll frame.
			Logger.debug("arg0 = " + arg0 + ", arg1 = "+arg1 + ", arg2 = " + arg2);
			// Shifting right by one halves the non-negative pixel offset, e.g. 401 becomes 200;
			// with cursorOffset and cursor width of 360, page 0 at that offset places the cursor
			// from 200 to 560.
			final int bias = arg2 >> 1;
			final int leftBound = cursorOffset * arg0 + bias;
			final int rightBound = bias + cursorView.getWidth() * (arg0 + 1);			
			cursorView.layout(leftBound, cursorView.getTop(), rightBound,cursorView.getBottom());
		}

		@Override
		public void onPageSelected(int arg0) {
			// Checking a tab fires CheckedChangeListener, which asks for the page already shown.
			if (arg0 == PAGE_0) {
				tab1Button.setChecked(true);
			} else if (arg0 == PAGE_1) {
				tab2Button.setChecked(true);
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
	}
	
	/**
	 * Serves fragments in list order from the activity's own list; the one-argument constructor
	 * leaves the list null and is not used here.
	 */
	private class FragmentPagerAdapter2 extends FragmentPagerAdapter {

		private ArrayList<Fragment> fragmentList;

		public FragmentPagerAdapter2(FragmentManager fm) {
			super(fm);
		}

		public FragmentPagerAdapter2(FragmentManager fm, ArrayList<Fragment> fragmentList) {
			super(fm);
			this.fragmentList = fragmentList;
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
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
}
