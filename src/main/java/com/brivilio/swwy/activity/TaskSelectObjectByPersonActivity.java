/*
 * Lets the user pick people through TaskSelectObjectByMemberFragment, passing on the intent's
 * "type" extra as the "typeMember" argument, with -1 when it is missing. A fragment already
 * restored into root_layout is reused; only a new one gets arguments and is added. On selection,
 * an empty list shows a toast and keeps the screen open. Otherwise the members are returned in a
 * "members" array extra with RESULT_OK.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.MemberEntity;
import com.brivilio.swwy.fragment.TaskSelectObjectByMemberFragment;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.List;

/**
 * 按人员选择任务对象Activity
 */
public class TaskSelectObjectByPersonActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_select_object_by_person);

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

        // After recreation the manager has re-attached the old fragment, so it is reused instead
        // of adding another.
        final TaskSelectObjectByMemberFragment restored = (TaskSelectObjectByMemberFragment) getSupportFragmentManager().findFragmentById(R.id.root_layout);
        final TaskSelectObjectByMemberFragment fragment = restored != null ? restored : new TaskSelectObjectByMemberFragment();

        Bundle bundle=new Bundle();
        bundle.putInt("typeMember", getIntent().getIntExtra("type",-1));
        // Only a new fragment takes arguments; a restored one keeps its own.
        if (restored == null) {
            fragment.setArguments(bundle);
        }
        fragment.setSelectListener(new TaskSelectObjectByMemberFragment.MemberSelectListener() {
            @Override
            public void onSelected() {
                List<MemberEntity> memberEntities=fragment.getSelectedMembers();
                // Nothing selected means no result is set and the screen stays open.
                if(memberEntities.size()==0){
                    showToast(R.string.notice_please_select_member,false);
                }else {
                    Intent intent = new Intent();
                    if(memberEntities.size()>0){
                        // Copies the selected members in list order into the array sent back as
                        // "members".
                        MemberEntity[] objs=new MemberEntity[memberEntities.size()];
                        for(int i=0;i<memberEntities.size();i++){
                            MemberEntity memberEntity=memberEntities.get(i);
                            objs[i]=memberEntity;
                        }
                        intent.putExtra("members",objs);
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // Adds the fragment only when none was restored into the container.
        if (restored == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.root_layout,fragment);
            fragmentTransaction.show(fragment).commit();
        }
    }
}
