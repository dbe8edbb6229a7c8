/*
 * Presents a department picker and a member picker as two pager pages under a two-button tab bar
 * with a sliding cursor, plus a confirm text shown only while the member page is selected.
 * onCreate builds both fragments, chooses the start page from the intent's "tag" extra (1 means
 * departments) and wires the pager. TabCheckListener turns tab checks into page changes, and
 * PageChangeListener turns page changes back into tab checks, cursor moves and confirm visibility.
 * The confirm text reports clicks to this activity, and the top bar's left button finishes it.
 */
package com.brivilio.swwy.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.fragment.SelectDepartmentFragment;
import com.brivilio.swwy.fragment.SelectMemberFragment;
import com.brivilio.swwy.fragment.TaskSelectObjectByDepartmentFragment;
import com.brivilio.swwy.fragment.TaskSelectObjectByMemberFragment;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.ArrayList;

public class SelectMemberOrServerActivity extends BaseActivity implements View.OnClickListener, TopNavigationBar.OnLeftBtnClickListener {

    private static final int TAB_FIRST = 0;

    private static final int TAB_SECOND = 1;

    private static final int TAB_THIRD = 2;
    /**
     * tab切换按钮，左
     */
    private RadioButton departmentRadio;

    /**
     * tab切换按钮，右
     */
    private RadioButton memberRadio;

    /**
     * tab下方的游标图片
     */
    private ImageView cursorImage;

    /**
     * 正文翻页ViewPager
     */
    private ViewPager viewPager;

    private RadioGroup tabGroup;

    private TopNavigationBar topNavBar;

    /**
     * Distance in pixels between the cursor's resting margins on neighbouring pages, as returned
     * by ViewUtils.initCursorOffset for two tabs.
     */
    private int cursorStep;

    private SelectDepartmentFragment departmentFragment;
    private SelectMemberFragment memberFragment;
    /**
     * Confirm control; onPageSelected hides it on the department page and shows it on the member
     * page.
     */
    private TextView confirmText;
    /**
     * Launch mode from the intent's "tag" extra: 1 starts on departments, anything else on
     * members.
     */
    private int launchTag;

    /**
     * Page list in pager order, department fragment at 0 and member fragment at 1; the adapter
     * reads this list directly.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_server_member);
        departmentFragment = new SelectDepartmentFragment();
        // Reading the "tag" extra needs the intent to have extras; a missing key reads as 0 and
        // opens on the member page.
        launchTag = getIntent().getExtras().getInt("tag");

        Bundle departmentBundle = new Bundle();
        departmentBundle.putInt("typeMember", TaskSelectObjectByDepartmentFragment.DepartmentRequest.MEMBER_TYPE);
        // The department data handed in by the caller goes on to the department fragment
        // unchanged.
        departmentBundle.putParcelableArrayList("department_data", getIntent().getParcelableArrayListExtra("department_data"));
        departmentFragment.setArguments(departmentBundle);

        memberFragment = new SelectMemberFragment();

        Bundle memberBundle = new Bundle();
        memberBundle.putInt("typeMember", TaskSelectObjectByMemberFragment.MemberRequest.MEMBER_TYPE);
        memberFragment.setArguments(memberBundle);

        fragments.add(departmentFragment);
        fragments.add(memberFragment);


        topNavBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        /**设置左按钮点击监听*/
        topNavBar.setLeftBtnOnClickedListener(this);
        this.cursorImage = (ImageView) findViewById(R.id.cursor_im);
        cursorStep = ViewUtils.initCursorOffset(this, cursorImage, 2);

        confirmText = (TextView) findViewById(R.id.confirm_text);
        confirmText.setOnClickListener(this);


        tabGroup = (RadioGroup) findViewById(R.id.rg);
        // The tab is checked before TabCheckListener is attached, so this does not try to move
        // viewPager, which is not yet assigned here.
        if (launchTag != 1) {
            tabGroup.check(R.id.rb2);
        } else {
            tabGroup.check(R.id.rb1);
        }
        this.departmentRadio = (RadioButton) findViewById(R.id.rb1);
        this.memberRadio = (RadioButton) findViewById(R.id.rb2);


        initViewPager();


        // Attached after initViewPager because the listener calls viewPager.setCurrentItem.
        tabGroup.setOnCheckedChangeListener(new TabCheckListener());


    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
    }

    private void initViewPager() {
        /**初始化ViewPager和适配器，并绑定数据*/
        this.viewPager = (ViewPager) this.findViewById(R.id.viewPager);
        FragmentsAdapter viewPageAdapter = new FragmentsAdapter(getSupportFragmentManager(),
                fragments);
        this.viewPager.setAdapter(viewPageAdapter);
        // The page index mirrors the tab checked in onCreate: tag 1 gives page 0 and rb1, anything
        // else page 1 and rb2. The page-change listener is attached only after this, so the start
        // page fires no onPageSelected and the confirm text keeps its layout visibility until the
        // first page change.
        if (launchTag != 1) {
            this.viewPager.setCurrentItem(1);
        } else {
            this.viewPager.setCurrentItem(0);
        }
        this.viewPager.setOffscreenPageLimit(0);

        /**设置页面滑动监听，监听页面滑动动画，Tab图标状态跟随页面滑动改变*/
        this.viewPager.setOnPageChangeListener(new PageChangeListener());
    }


    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Margin is half the drag distance plus cursorStep per whole page. Example: with
            // cursorStep 540, page 0 dragged 400 pixels gives 200; resting on page 1 gives 540.
            int _move_to = positionOffsetPixels / 2;
            /**计算游标图片的左边距*/
            LinearLayout.LayoutParams drawLayoutParam = (LinearLayout.LayoutParams) (cursorImage
                    .getLayoutParams());
            int currentPosition = _move_to + cursorStep * position;
            drawLayoutParam.leftMargin = currentPosition;
            /**移动游标图片*/
            cursorImage.setLayoutParams(drawLayoutParam);
        }

        @Override
        public void onPageSelected(int position) {
            // Checking the radio starts TabCheckListener, which asks for the page already current;
            // ViewPager then fires no new onPageSelected, so the two listeners do not loop.
            switch (position) {
                case 0:
                    departmentRadio.setChecked(true);
                    confirmText.setVisibility(View.GONE);
                    break;
                case 1:
                    memberRadio.setChecked(true);
                    confirmText.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Serves pages straight from the activity's list, whose reference the two-argument constructor
     * stores.
     */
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
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Default answer: pages keep their positions when the data set is reported changed.
         */
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

    /**
     * Tab点击监听
     */
    private class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // rb1 selects page 0 and rb2 selects page 1; other ids change nothing.
            switch (i) {
                case R.id.rb2:
                    viewPager.setCurrentItem(TAB_SECOND);
                    break;
                case R.id.rb1:
                    viewPager.setCurrentItem(TAB_FIRST);
                    break;
            }
        }
    }


}
