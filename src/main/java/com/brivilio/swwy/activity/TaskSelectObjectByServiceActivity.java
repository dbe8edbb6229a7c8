/*
 * Hosts a department-picking fragment and hands the chosen departments back to the activity that
 * started it. Setup reuses the fragment the FragmentManager restored into root_layout, or else
 * creates one with a member-type request and the "department_data" list from the launching intent.
 * The selection listener is attached in both cases. Its callback copies the selected departments
 * into an array under "departments", sets RESULT_OK and finishes.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.DepartmentEntity;
import com.brivilio.swwy.fragment.TaskSelectObjectByDepartmentFragment;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.List;

public class TaskSelectObjectByServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_select_object_by_service);
        setupView();
    }

    private void setupView() {
        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(new TopNavigationBar.OnLeftBtnClickListener() {
            @Override
            public void onLeftBtnClicked() {
                finish();
            }
        });
        // After the activity is recreated, the FragmentManager re-adds the fragment it saved, so
        // adding a fresh one each time would stack two fragments in root_layout.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.root_layout);
        final TaskSelectObjectByDepartmentFragment fragment = restored instanceof TaskSelectObjectByDepartmentFragment
                ? (TaskSelectObjectByDepartmentFragment) restored : new TaskSelectObjectByDepartmentFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("typeMember", TaskSelectObjectByDepartmentFragment.DepartmentRequest.MEMBER_TYPE);
        bundle.putParcelableArrayList("department_data",getIntent().getParcelableArrayListExtra("department_data"));
        // Arguments go only on a new instance: a restored fragment keeps its saved arguments, and
        // the support library rejects setArguments on a fragment that is already active.
        if (fragment != restored) {
            fragment.setArguments(bundle);
        }

        // The listener is a plain field that is not saved with fragment state, so it must be set
        // again on a restored fragment as well as on a new one.
        fragment.setSelectListener(new TaskSelectObjectByDepartmentFragment.DepartmentSelectListener() {
            @Override
            public void onSelected() {
                Intent intent = new Intent();
                List<DepartmentEntity> selectedItems = fragment.getSelectedDepartments();
                // With nothing selected the result is still RESULT_OK, but the intent carries no
                // "departments" extra, so callers must check for the key.
                if (selectedItems.size() > 0) {
                    // The list is copied into a typed array because the result is put as a
                    // Parcelable array extra.
                    DepartmentEntity[] departmentEntities = new DepartmentEntity[selectedItems.size()];
                    for (int i=0;i<selectedItems.size();i++) {
                        departmentEntities[i] = selectedItems.get(i);
                    }
                    intent.putExtra("departments", departmentEntities);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // The add transaction runs only for a newly created fragment, for the same reason as the
        // arguments check above.
        if (fragment != restored) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.root_layout, fragment);
            ft.show(fragment).commit();
        }
    }

}
