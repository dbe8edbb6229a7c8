/*
 * Lets the user pick departments or members in two swipeable tabs and returns the selection to the
 * caller as an activity result. onCreate first looks for fragments the FragmentManager restored
 * under the pager's tags and builds new ones only when none exist. The department fragment gets
 * the caller's department_data. Both go into the fragments list that FragmentAdapter serves, and
 * each gets a select listener that packs the selections into a RESULT_OK Intent and finishes. The
 * radio group and pager drive each other, and onPageScrolled moves the cursor line by its left
 * margin.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class SelectTrainTaskObjectActivity extends BaseActivity implements View.OnClickListener, TopNavigationBar.OnLeftBtnClickListener {
    
    /**
     * Positions in fragments and in the restore tags built in onCreate, so changing their values
     * changes which saved fragment is found.
     */
    private static final int TAB_DEPARTMENT = 0;
    private static final int TAB_MEMBER = 1;
    private static final int TAB_COUNT = 2;
    
    private RadioGroup radioGroup;          //选项卡组合
    private RadioButton departmentRadio;    //部门标签
    private RadioButton memberRadio;        //人员标签
    private ImageView cursorImage;          //选项卡下面的滚动线
    private ViewPager viewPager;            //选项卡滚动切换视图
    private TopNavigationBar navigationBar;
    
    /**
     * Step per tab for the cursor line, set once from ViewUtils.initCursorOffset and scaled by the
     * page index while scrolling.
     */
    private int cursorOffset;   
    
    private TaskSelectObjectByDepartmentFragment departmentFragment;
    private TaskSelectObjectByMemberFragment memberFragment;
    
    private TextView confirmText;       //确定按钮
    
    /**
     * Given to FragmentAdapter by reference; the department page must stay at index 0 and the
     * member page at index 1.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_task_object_neixun);
        
        // FragmentPagerAdapter tags each fragment it adds as android:switcher:, the pager view id
        // and the item id, which by default is the position; this lookup returns the instance
        // restored after recreation, so the listeners below reach the fragment actually shown.
        departmentFragment = (TaskSelectObjectByDepartmentFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + TAB_DEPARTMENT);
        // Only when nothing was restored is a fresh fragment built with arguments; a restored one
        // keeps the arguments it was saved with.
        if (departmentFragment == null) {
            departmentFragment = new TaskSelectObjectByDepartmentFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("typeMember", TaskSelectObjectByDepartmentFragment.DepartmentRequest.DEPARTMENT_TYPE);
            bundle.putParcelableArrayList("department_data", getIntent().getParcelableArrayListExtra("department_data"));
            departmentFragment.setArguments(bundle);
        }
        
        memberFragment = (TaskSelectObjectByMemberFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + TAB_MEMBER);
        if (memberFragment == null) {
            memberFragment = new TaskSelectObjectByMemberFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("typeMember", TaskSelectObjectByMemberFragment.MemberRequest.DEPARTMENT_TYPE);
            memberFragment.setArguments(bundle);
        }
        
        fragments.add(departmentFragment);
        fragments.add(memberFragment);
        
        // Listeners are set on every launch, whether the fragment is new or restored, since they
        // are not kept across recreation.
        departmentFragment.setSelectListener(new TaskSelectObjectByDepartmentFragment.DepartmentSelectListener() {
            
            @Override
            public void onSelected() {
                Intent intent = new Intent();
                
                List<DepartmentEntity> list = departmentFragment.getSelectedDepartments();
                // Logs the department count under the info tag before the result is built.
                Log.i("info", "list.size():" + list.size());
                // An empty list leaves the departments extra out, so the caller must treat its
                // absence as no departments.
                if (list.size() > 0) {
                    DepartmentEntity[] departments = new DepartmentEntity[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        departments[i] = list.get(i);
                    }
                    
                    intent.putExtra("departments", departments);
                }
                
                // Members come from the other tab as well, so confirming here returns everything
                // selected on both tabs.
                List<MemberEntity> selectedMembers = memberFragment.getSelectedMembers();
                if (selectedMembers.size() > 0) {
                    MemberEntity[] members = new MemberEntity[selectedMembers.size()];
                    for (int i = 0; i < selectedMembers.size(); i++) {
                        members[i] = selectedMembers.get(i);
                    }
                    
                    intent.putExtra("members", members);
                }
                
                // The Intent is never null here, so RESULT_OK is returned even with no extras.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        
        // Confirming on the member tab returns only the members extra, ignoring department
        // selections.
        memberFragment.setSelectListener(new TaskSelectObjectByMemberFragment.MemberSelectListener() {
            
            @Override
            public void onSelected() {
                List<MemberEntity> list = memberFragment.getSelectedMembers();
                Intent intent = new Intent();
                if (list.size() > 0) {
                    // Copied into an array so it is stored as a Parcelable array; three selected
                    // members give a three-element array under members.
                    MemberEntity[] members = new MemberEntity[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        members[i] = list.get(i);
                    }
                    
                    intent.putExtra("members", members);
                }
                
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        
        navigationBar = (TopNavigationBar)findViewById(R.id.top_navigation_bar);
        navigationBar.setLeftBtnOnClickedListener(this);
        
        cursorImage = (ImageView)findViewById(R.id.cursor_im);
        // Run once; the returned step is read by every onPageScrolled call.
        cursorOffset = ViewUtils.initCursorOffset(this, cursorImage, TAB_COUNT);
        
        radioGroup = (RadioGroup)findViewById(R.id.rg);
        departmentRadio = (RadioButton)findViewById(R.id.rb1);
        memberRadio = (RadioButton)findViewById(R.id.rb2);
        
        // fragments already holds both pages here, so the adapter reports two pages at once.
        setupViewPager();
        
        radioGroup.setOnCheckedChangeListener(new CheckedChangeListener());
        confirmText = (TextView)findViewById(R.id.confirm_text);
        confirmText.setOnClickListener(this);
        
        //判断是否为选择下发任务对象，是则设置标题及标签标题
        boolean isSelectTransmitTaskObj = getIntent().getBooleanExtra("is_select_transmit_task_obj", false);
        // Defaults to false, keeping the layout's own title and tab labels unless the caller sets
        // the extra.
        if (isSelectTransmitTaskObj) {
            navigationBar.setTitle(getString(R.string.task_member_task_object));
            departmentRadio.setText(getString(R.string.task_select_department));
            memberRadio.setText(getString(R.string.task_select_person));
        }
    }
    
    /**
     * Delegates to the member fragment, so the answer is whatever that tab holds when called.
     */
    public List<MemberEntity> getSelectedMembers() {
        return memberFragment.getSelectedMembers();
    }

    @Override
    public void onClick(View v) {
    }
    
    private void setupViewPager() {
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // ViewPager raises limits below 1 to 1, so both pages stay created.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }
    
    /**
     * Returns pages from the list it was given; FragmentPagerAdapter asks getItem only for
     * positions it cannot find by tag in the FragmentManager.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> items;
        
        /**
         * @param fm FragmentManager
         */
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }
        
        public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.items = list;
        }

        @Override
        public Fragment getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }
        
        @Override  
        public int getItemPosition(Object object) {  
            // Keeps the base answer, which treats each page as unchanged, so fragments are never
            // replaced on a data change.
            return super.getItemPosition(object); 
        } 
    }
    
    private class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Only rb1 and rb2 switch pages; any other id does nothing.
            switch (checkedId) {
            
            case R.id.rb1:
                viewPager.setCurrentItem(TAB_DEPARTMENT);
                
                break;
                
            case R.id.rb2:
                viewPager.setCurrentItem(TAB_MEMBER);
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
            // Half the swipe's pixel offset plus one cursorOffset per passed page: for example
            // position 1 with no offset and a cursorOffset of 540 gives a left margin of 540.
            int pixels = arg2 / TAB_COUNT;
            // The cast requires the cursor's parent to supply RelativeLayout params; another
            // parent type throws ClassCastException.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cursorImage.getLayoutParams();
            lp.leftMargin = pixels + cursorOffset * arg0;
            cursorImage.setLayoutParams(lp);
        }

        @Override
        public void onPageSelected(int arg0) {
            // Setting a radio re-triggers CheckedChangeListener, which requests the page already
            // current, so the exchange ends there.
            switch (arg0) {
            
            case TAB_DEPARTMENT:
                departmentRadio.setChecked(true);
                break;
                
            case TAB_MEMBER:
                memberRadio.setChecked(true);
                break;
            
            default:
                break;
            }
        }
        
    }
}
