/*
 * Lets the user pick departments through TaskSelectObjectByDepartmentFragment and returns them to
 * the caller. A fragment already restored into root_layout is reused, and only a new one gets
 * arguments built from the intent's "type" and "department_data" extras and is added. When the
 * fragment reports a selection, the selected departments go into a "departments" array extra with
 * RESULT_OK. An empty selection still returns RESULT_OK, but without that extra.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.DepartmentEntity;
import com.brivilio.swwy.fragment.TaskSelectObjectByDepartmentFragment;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.List;

/**
 * 按部门选择任务对象Activity
 */
public class TaskSelectObjectByDepartmentActivity extends BaseActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_select_object_by_department);

        initViews();
    }

    private void initViews() {

        TopNavigationBar navBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navBar.setLeftBtnOnClickedListener(new TopNavigationBar.OnLeftBtnClickListener() {
            @Override
            public void onLeftBtnClicked() {
                finish();
            }
        });

        // After recreation the manager has already re-attached the old fragment to root_layout.
        // Reusing it avoids stacking a second copy.
        final TaskSelectObjectByDepartmentFragment restored = (TaskSelectObjectByDepartmentFragment) getSupportFragmentManager().findFragmentById(R.id.root_layout);
        final TaskSelectObjectByDepartmentFragment fragment = restored != null ? restored : new TaskSelectObjectByDepartmentFragment();

        Bundle bundle=new Bundle();
        // A missing "type" extra is passed on as -1.
        bundle.putInt("typeMember", getIntent().getIntExtra("type",-1));
        bundle.putParcelableArrayList("department_data", getIntent().getParcelableArrayListExtra("department_data"));


        // Only a new fragment takes these arguments; a restored one keeps the arguments it was
        // created with.
        if (restored == null) {
            fragment.setArguments(bundle);
        }
        // Attached on every creation, the restored fragment included.
        fragment.setSelectListener(new TaskSelectObjectByDepartmentFragment.DepartmentSelectListener() {
            @Override
            public void onSelected() {
                Intent intent = new Intent();
                List<DepartmentEntity> departmentEntities=fragment.getSelectedDepartments();
                // An empty selection leaves the extra out, so the caller must handle a missing
                // "departments" array.
                if(departmentEntities.size()>0){
                    DepartmentEntity[] departmentArray=new DepartmentEntity[departmentEntities.size()];
                    for(int i=0;i<departmentEntities.size();i++){
                        DepartmentEntity departmentEntity=departmentEntities.get(i);
                        departmentArray[i]=departmentEntity;
                    }
                    intent.putExtra("departments",departmentArray);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // A restored fragment is already in the container, so only a new one is added.
        if (restored == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.root_layout,fragment);
            fragmentTransaction.show(fragment).commit();
        }
    }
}
