/*
 * Lets the user pick either departments or members on two pager pages and returns the choice to
 * the caller as an activity result. onCreate reuses fragments the fragment manager restored under
 * the pager adapter's tags, or builds new ones with arguments, then attaches selection listeners
 * that pack the chosen entities into an Intent, call setResult with RESULT_OK and finish. The tab
 * bar, the pager and the sliding cursor are kept in step by TabCheckListener and
 * PageChangeListener, and the screen starts on departments. getSelectedMembers exposes the member
 * fragment's current selection.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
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
import com.brivilio.swwy.entity.DepartmentEntity;
import com.brivilio.swwy.entity.MemberEntity;
import com.brivilio.swwy.fragment.TaskSelectObjectByDepartmentFragment;
import com.brivilio.swwy.fragment.TaskSelectObjectByMemberFragment;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.ArrayList;
import java.util.List;

public class SelectMemberTaskObjectActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener {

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
     * Margin step per page for the cursor, from ViewUtils.initCursorOffset for two tabs.
     */
    private int cursorStep;

    private TaskSelectObjectByDepartmentFragment departmentFragment;
    private TaskSelectObjectByMemberFragment memberFragment;

    /**
     * Pages in pager order: department fragment at 0, member fragment at 1, matching
     * pagerFragmentTag positions and the tab mapping.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_task_object_member);
        // After the activity is recreated, the fragment manager already holds the pager's
        // fragments under FragmentPagerAdapter's tags. Looking them up here means the listeners
        // below go onto the instances the adapter will show, since the adapter reuses a tagged
        // fragment instead of calling getItem.
        departmentFragment = (TaskSelectObjectByDepartmentFragment) getSupportFragmentManager().findFragmentByTag(pagerFragmentTag(TAB_FIRST));
        // Only a new instance gets arguments; a restored one keeps the arguments it was saved
        // with.
        if (departmentFragment == null) {
            departmentFragment = new TaskSelectObjectByDepartmentFragment();
            Bundle departmentBundle = new Bundle();
            departmentBundle.putInt("typeMember", TaskSelectObjectByDepartmentFragment.DepartmentRequest.MEMBER_TYPE);
            // The caller's department data is forwarded to the department page.
            departmentBundle.putParcelableArrayList("department_data", getIntent().getParcelableArrayListExtra("department_data"));
            departmentFragment.setArguments(departmentBundle);
        }

        memberFragment = (TaskSelectObjectByMemberFragment) getSupportFragmentManager().findFragmentByTag(pagerFragmentTag(TAB_SECOND));
        if (memberFragment == null) {
            memberFragment = new TaskSelectObjectByMemberFragment();

            Bundle memberBundle = new Bundle();
            memberBundle.putInt("typeMember", TaskSelectObjectByMemberFragment.MemberRequest.MEMBER_TYPE);
            memberFragment.setArguments(memberBundle);
        }
        // Set outside the null check, so restored fragments also get a listener on each onCreate.
        memberFragment.setSelectListener(new TaskSelectObjectByMemberFragment.MemberSelectListener() {
            @Override
            public void onSelected() {
                List<MemberEntity> list = memberFragment.getSelectedMembers();
                // An empty member selection shows a toast and keeps the activity open; otherwise
                // the members are copied in list order into an array under "members". Example:
                // three selected members give a three-element array and RESULT_OK.
                if (list.size() == 0) {
                    showToast(R.string.notice_please_select_member, false);
                } else {
                    Intent intent = new Intent();
                    if (list.size() > 0) {
                        MemberEntity[] strings = new MemberEntity[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            MemberEntity model = list.get(i);
                            strings[i] = model;
                        }
                        intent.putExtra("members", strings);
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        fragments.add(departmentFragment);
        fragments.add(memberFragment);
        // Unlike the member listener, an empty department selection still returns RESULT_OK, with
        // no "departments" extra in the intent, so the caller must handle the missing key.
        departmentFragment.setSelectListener(new TaskSelectObjectByDepartmentFragment.DepartmentSelectListener() {
            @Override
            public void onSelected() {
                Intent intent = new Intent();
                List<DepartmentEntity> list = departmentFragment.getSelectedDepartments();
                // Example: two selected departments become a two-element array in the order
                // getSelectedDepartments returned them.
                if (list.size() > 0) {
                    DepartmentEntity[] strings = new DepartmentEntity[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        DepartmentEntity model = list.get(i);
                        strings[i] = model;
                    }
                    intent.putExtra("departments", strings);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });


        topNavBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        /**设置左按钮点击监听*/
        topNavBar.setLeftBtnOnClickedListener(this);
        this.cursorImage = (ImageView) findViewById(R.id.cursor_im);
        cursorStep = ViewUtils.initCursorOffset(this, cursorImage, 2);

        tabGroup = (RadioGroup) findViewById(R.id.rg);

        // Always starts on the department tab, matching the pager's default item 0, since
        // initViewPager sets no current item. The check comes before the listener is attached, so
        // the unassigned viewPager is not touched.
        tabGroup.check(R.id.rb1);
        this.departmentRadio = (RadioButton) findViewById(R.id.rb1);
        this.memberRadio = (RadioButton) findViewById(R.id.rb2);


        initViewPager();


        // Attached last because the listener needs the viewPager assigned in initViewPager.
        tabGroup.setOnCheckedChangeListener(new TabCheckListener());


    }

    /**
     * Returns whatever the member fragment currently reports as selected; it relies on
     * memberFragment, which onCreate assigns.
     */
    public List<MemberEntity> getSelectedMembers() {
        return memberFragment.getSelectedMembers();
    }

    /**
     * Rebuilds the tag FragmentPagerAdapter gives a page it adds (the default item id is the
     * position), so onCreate can find restored pages. The id must be the pager's own view id, or
     * the lookup returns null and new fragments are built.
     */
    private static String pagerFragmentTag(int position) {
        return "android:switcher:" + R.id.viewPager + ":" + position;
    }


    private void initViewPager() {
        /**初始化ViewPager和适配器，并绑定数据*/
        this.viewPager = (ViewPager) this.findViewById(R.id.viewPager);
        FragmentsAdapter viewPageAdapter = new FragmentsAdapter(getSupportFragmentManager(),
                fragments);
        this.viewPager.setAdapter(viewPageAdapter);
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
            // Half the drag pixels plus cursorStep per whole page. Example: with cursorStep 300,
            // page 0 dragged 200 pixels gives 100; resting on page 1 gives 300.
            int _move_to = positionOffsetPixels / 2;
            /**计算游标图片的左边距*/
            RelativeLayout.LayoutParams drawLayoutParam = (RelativeLayout.LayoutParams) (cursorImage
                    .getLayoutParams());
            int currentPosition = _move_to + cursorStep * position;

            drawLayoutParam.leftMargin = currentPosition;

            /**移动游标图片*/
            cursorImage.setLayoutParams(drawLayoutParam);
        }

        @Override
        public void onPageSelected(int position) {
            // setChecked fires TabCheckListener, which requests the current page; ViewPager
            // ignores a request for the current item, so no second onPageSelected follows.
            switch (position) {
                case 0:
                    departmentRadio.setChecked(true);
                    break;
                case 1:
                    memberRadio.setChecked(true);
                    break;
            }
        }
    }

    /**
     * Adapter that serves pages from the list passed to its two-argument constructor, by index.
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
         * Default answer, so existing pages keep their positions on notifyDataSetChanged.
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
            // rb1 shows page 0 and rb2 shows page 1; other ids are ignored.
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
