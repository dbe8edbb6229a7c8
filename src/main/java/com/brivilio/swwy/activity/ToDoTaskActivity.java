/*
 * Shows two task lists, common and SOP, as two pages of a ViewPager, each a TaskFragment that
 * differs only in its "action" argument. A RadioGroup and the pager are kept in step both ways:
 * checking a radio switches the page, and selecting a page checks the matching radio. A cursor
 * image under the tabs follows the scroll offset. The starting tab comes from the
 * "is_show_sop_tag" extra. That tab is set after the radio buttons are found, because selecting
 * the SOP page calls back into onPageSelected, which uses sopTaskRadio.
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

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.fragment.TaskFragment;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.ArrayList;

/**
 * 后台下发的任务列表界面
 *
 */
public class ToDoTaskActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener {

	/**
	 * These indices match the order the fragments are added in initViewPager and the literal 0 and
	 * 1 used by the listeners.
	 */
	private static final int TAB_COMMON = 0;// 常规课程的下标
	private static final int TAB_SOP = 1;// sop课程的下标

	/**
	 * Moved by onPageScrolled by changing its leftMargin, so its layout params must be
	 * RelativeLayout params.
	 */
	private ImageView cursorImage;// viewpager下的游标
	/**
	 * Step width for one tab: the cursor's left margin is this value times the page position plus
	 * the scroll fraction.
	 */
	private int cursorWidth;// viewpager下的游标的宽度
	private RadioGroup taskRadioGroup;// 顶部的任务类型（常规课程/sop课程）
	private RadioButton commonTaskRadio, sopTaskRadio;// 常规课程和sop课程的RadioButton
	private ViewPager viewPager;
	private TaskFragment commonTaskFragment;// 常规课程任务列表的fragment
	private TaskFragment sopTaskFragment;// sop任务列表的fragment

	/**
	 * Page list backing the adapter; position 0 is common and position 1 is SOP.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Marks which tab has been shown, indexed by TAB_COMMON and TAB_SOP; onCreate marks the
	 * starting tab.
	 */
	private boolean[] pageChecked = new boolean[] { false, false };// 用于判断该fragment是否已经显示过

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task);

		TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		topNavigationBar.setLeftBtnOnClickedListener(this);

		initCursor();
		initViewPager();
		taskRadioGroup = (RadioGroup) findViewById(R.id.task_rg);
		taskRadioGroup.setOnCheckedChangeListener(new CheckedChangeListener());
		commonTaskRadio = (RadioButton) findViewById(R.id.common_task_rb);
		sopTaskRadio = (RadioButton) findViewById(R.id.sop_task_rb);

		if (getIntent().getBooleanExtra("is_show_sop_tag", false)) {
			// This call fires onPageSelected(1), which checks sopTaskRadio, so the radio fields
			// must already be assigned.
			viewPager.setCurrentItem(TAB_SOP);
			pageChecked[TAB_SOP] = true;
		} else {
			viewPager.setCurrentItem(TAB_COMMON);
			pageChecked[TAB_COMMON] = true;
		}

	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}

	/**
	 * 初始化viewPager下的游标的相关信息
	 */
	private void initCursor() {
		cursorImage = (ImageView) findViewById(R.id.message_cursor_im);
		// The returned value is stored as the per-tab step that onPageScrolled multiplies by the
		// page position.
		cursorWidth = ViewUtils.initCursorOffset(this, cursorImage, 2);
	}

	/**
	 * 初始化viewPager
	 */
	private void initViewPager() {
		commonTaskFragment = new TaskFragment();
		Bundle bundle = new Bundle();
		// TaskFragment receives this action name as its only argument, so the two pages differ
		// only by this string.
		bundle.putString("action", "getCommonTask");
		commonTaskFragment.setArguments(bundle);

		sopTaskFragment = new TaskFragment();
		Bundle bundle2 = new Bundle();
		bundle2.putString("action", "getSOPTask");
		sopTaskFragment.setArguments(bundle2);
		
		// 把fragment放在集合中
		fragments.add(commonTaskFragment);
		fragments.add(sopTaskFragment);

		viewPager = (ViewPager) findViewById(R.id.task_view_pager);
		TaskPagerAdapter adapter = new TaskPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		// With two pages, a limit of 1 keeps both fragments alive, so switching tabs does not
		// rebuild either list.
		viewPager.setOffscreenPageLimit(1);

		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	/**
	 * TaskPagerAdapter
	 *
	 */
	private class TaskPagerAdapter extends FragmentPagerAdapter {

		private ArrayList<Fragment> fragmentList;

		public TaskPagerAdapter(FragmentManager fm, ArrayList<Fragment> data) {
			super(fm);
			fragmentList = data;
		}

		public TaskPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the prebuilt instances; FragmentPagerAdapter only calls this when it has no
			// fragment for the position yet.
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


	/**
	 * RadioGroup的CheckedChangeListener
	 *
	 */
	private class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			switch (checkedId) {
			case R.id.common_task_rb:
				// Page indexes follow the order in the fragments list: 0 is common, 1 is SOP.
				viewPager.setCurrentItem(0);
				break;
			case R.id.sop_task_rb:
				viewPager.setCurrentItem(1);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * ViewPager的page变化监听
	 *
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cursorImage.getLayoutParams();
			// Worked example: with cursorWidth 360, halfway from page 0 to page 1 (position 0,
			// offset 0.5) the margin is 180; settled on page 1 it is 360.
			lp.leftMargin = (int) (cursorWidth * position + cursorWidth * positionOffset);
			cursorImage.setLayoutParams(lp);
		}

		@Override
		public void onPageSelected(int pos) {

			if (pos == 0) {
				// setChecked fires onCheckedChanged, which asks for the page already shown, so the
				// two listeners do not bounce between each other.
				commonTaskRadio.setChecked(true);
			} else if (pos == 1) {
				sopTaskRadio.setChecked(true);
			}

		}
	}
}
