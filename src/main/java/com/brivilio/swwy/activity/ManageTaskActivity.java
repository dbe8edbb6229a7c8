/*
 * Lists tasks in two pages, common and SOP, each a TaskListFragment whose request params carry a
 * fixed sort and a task type shared across pages. A spinner whose entries depend on the user's
 * type sets that task type on both fragments and reloads the visible one. The right navigation
 * button opens PublishTaskActivity with the current type; it is shown or hidden by the user type
 * and the task type together. Swiping checks the matching radio and reloads the selected page, and
 * checking a radio moves the pager.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.PublishTaskEntity;
import com.brivilio.swwy.entity.UserInfo;
import com.brivilio.swwy.fragment.RefreshListFragment;
import com.brivilio.swwy.fragment.TaskListFragment;
import com.brivilio.swwy.request.TaskListRequest;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.ArrayList;
import java.util.Observable;

public class ManageTaskActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener {

    /**
     * SOP page: fixes the request sort to "sop" and reloads itself only for a UiState with event
     * type 7 and position 1.
     */
    public static class SOPTaskFragment extends TaskListFragment {
        public SOPTaskFragment() {
            params.sort = "sop";
        }

        @Override
        public void update(Observable observable, Object data) {
            // The cast is unchecked, so every object posted to this observer must be a UiState.
            UiState uiState = (UiState) data;
            if (uiState.getEventType() == 7
                    && uiState.getPosition() == 1) {
                reloadData(false);
            }
        }
    }

    /**
     * Common page: fixes the request sort to "common" and reloads only for event type 7 with
     * position 2.
     */
    public static class CommonTaskFragment extends TaskListFragment {
        public CommonTaskFragment() {
            params.sort = "common";
        }

        @Override
        public void update(Observable observable, Object data) {
            UiState uiState = (UiState) data;
            if (uiState.getEventType() == 7
                    && uiState.getPosition() == 2) {
                reloadData(false);
            }
        }
    }

    private RadioGroup tabRadioGroup;
    private RadioButton firstTabRadio;
    private RadioButton secondTabRadio;
    private ImageView cursorImage;
    private ViewPager viewPager;
    private TopNavigationBar topNavigationBar;
    private ImageButton searchButton;
    /**
     * Index 0 is the common page and 1 the SOP page, matching COMMON_TAB and SOP_TAB.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private RefreshListFragment<?> currentFragment;

    //筛选面板
    private Spinner typeSpinner;

    /**
     * 滑动偏移数
     */
    private int cursorOffset;
    private static final int COMMON_TAB = 0;
    private static final int SOP_TAB = 1;
    private static final int TAB_COUNT = 2;

    private boolean autoRefresh = true;
    /**
     * Task type currently chosen; read by the publish button and refreshRightButton, set from the
     * spinner and re-read on page change.
     */
    private String taskType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_task);

        //初始化 UI
        Fragment commonFrag = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPage + ":" + COMMON_TAB);
        // On recreation the FragmentManager restores pages under FragmentPagerAdapter's tag
        // "android:switcher:<pager id>:<position>"; reusing them keeps this list equal to the
        // instances the adapter reattaches, otherwise new fragments are made.
        fragments.add(commonFrag != null ? commonFrag : new CommonTaskFragment());
        Fragment sopFrag = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPage + ":" + SOP_TAB);
        fragments.add(sopFrag != null ? sopFrag : new SOPTaskFragment());

        currentFragment = (RefreshListFragment<?>) fragments.get(COMMON_TAB);
        // The first task type comes from the common page's params, before the spinner reports any
        // selection.
        taskType = ((TaskListFragment) currentFragment).getParams().type;

        topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        topNavigationBar.setRightBtnOnClickedListener(new TopNavigationBar.OnRightBtnClickedListener() {
            @Override
            public void onRightBtnClicked() {
                // Publishing starts from an empty entity carrying only the chosen type.
                PublishTaskEntity publishEntity = createPublishEntity();
                publishEntity.setType(taskType);
                Intent intent = new Intent(ManageTaskActivity.this, PublishTaskActivity.class);
                intent.putExtra("entity", publishEntity);
                startActivity(intent);
            }
        });
        // Depends on taskType being set above.
        refreshRightButton();


        typeSpinner = (Spinner) findViewById(R.id.spinner);
        ArrayAdapter<CharSequence> typeAdapter = null;
        // User type 5 gets the enterprise list and type 4 the agency list; the type string must
        // parse as an integer.
        switch (Integer.parseInt(App.getInstance().getUserInfo().getType())) {
            case 5:
                typeAdapter = ArrayAdapter.createFromResource(this, R.array.task_types_enterprice, R.layout.spinner_text);
                break;
            case 4:
                typeAdapter = ArrayAdapter.createFromResource(this, R.array.task_types_agency, R.layout.spinner_text);
                break;
        }
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position maps through typeForPosition, e.g. position 1 gives TYPE_ZHAOPING.
                // Every page gets the new type, but only the visible one reloads now; the other
                // reloads with it once selected.
                String type = typeForPosition(position);
                taskType = type;
                for (Fragment f : fragments) {
                    ((TaskListFragment)f).getParams().type = type;
                }
                currentFragment.reloadData(true);

                refreshRightButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        cursorImage = (ImageView) findViewById(R.id.cursor_im);
        cursorOffset = ViewUtils.initCursorOffset(this, cursorImage, TAB_COUNT);

        tabRadioGroup = (RadioGroup) findViewById(R.id.rg);
        firstTabRadio = (RadioButton) findViewById(R.id.rb1);
        secondTabRadio = (RadioButton) findViewById(R.id.rb2);

        initViewPager();

        tabRadioGroup.setOnCheckedChangeListener(new TaskCheckedListener());
    }

    /**
     * Hides the publish button only for user type 5 while the chosen type is TYPE_HUIYUAN,
     * otherwise shows it; taskType must be non-null here.
     */
    private void refreshRightButton() {
        if (Integer.valueOf(App.getInstance().getUserInfo().getType()) == 5
                && taskType.equals(TaskListRequest.TYPE_HUIYUAN)) {
            topNavigationBar.hideRightButton();
        } else {
            topNavigationBar.showRightButton();
        }
    }

    private PublishTaskEntity createPublishEntity() {
        PublishTaskEntity publish = new PublishTaskEntity();
        return publish;
    }

    /**
     * Position 0 depends on the user: TYPE_HUIYUAN for agencies, TYPE_NEIXUN otherwise. Position 1
     * gives TYPE_ZHAOPING, 2 gives TYPE_HUIYUAN, and any other position an empty string.
     */
    private String typeForPosition(int position) {
        String type = "";
        UserInfo user = App.getInstance().getUserInfo();
        switch (position) {
            case 0:
                type = user.isAgency() ? TaskListRequest.TYPE_HUIYUAN : TaskListRequest.TYPE_NEIXUN;
                break;
            case 1:
                type = TaskListRequest.TYPE_ZHAOPING;
                break;
            case 2:
                type = TaskListRequest.TYPE_HUIYUAN;
                break;
            default:
        }
        return type;
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewPage);
        TaskPagerAdapter adapter = new TaskPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new TaskPageChangeListener());
    }

	@Override
	public void onLeftBtnClicked() {
		finish();
	}

    private class TaskPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cursorImage.getLayoutParams();
            // Left margin = cursorOffset × (page + swipe fraction), e.g. offset 360 px at page 0
            // half swiped gives 180 px; the cast needs the cursor to sit in a RelativeLayout.
            params.leftMargin = (int) (cursorOffset * arg0 + cursorOffset * arg1);
            cursorImage.setLayoutParams(params);
        }

        @Override
        public void onPageSelected(int arg0) {
            // rb2 belongs to the common page and rb1 to the SOP page. Checking the radio makes
            // TaskCheckedListener ask for the page already shown. taskType is re-read from the new
            // page's params before its reload.
            switch (arg0) {
                case COMMON_TAB:
                    secondTabRadio.setChecked(true);
                    currentFragment = (RefreshListFragment<?>) fragments.get(COMMON_TAB);
                    taskType = ((TaskListFragment)currentFragment).getParams().type;
                    currentFragment.reloadData(false);

                    break;
                case SOP_TAB:
                    firstTabRadio.setChecked(true);
                    currentFragment = (RefreshListFragment<?>) fragments.get(SOP_TAB);
                    taskType = ((TaskListFragment)currentFragment).getParams().type;
                    currentFragment.reloadData(false);
                    break;
            }
        }
    }

    private class TaskCheckedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int arg1) {
            switch (arg1) {
                case R.id.rb2:
                    viewPager.setCurrentItem(COMMON_TAB);
                    break;
                case R.id.rb1:
                    viewPager.setCurrentItem(SOP_TAB);
                    break;
            }
        }

    }

    /**
     * Returns fragments from the activity's list by position; restored instances were already
     * placed in that list by onCreate.
     */
    private class TaskPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragmentList;

        public TaskPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public TaskPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.fragmentList = list;
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragmentList.get(arg0);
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
