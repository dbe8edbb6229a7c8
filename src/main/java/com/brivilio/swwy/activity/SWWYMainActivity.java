/*
 * Hosts the main screen: a bottom RadioGroup of four buttons picks which of six fragments is shown
 * in R.id.replaced_layout, and indexes 4 and 5 are reached only through setupTabs, by user type. A
 * check change arrives in onCheckedChanged, which sets selectedTab and calls switchFragment.
 * switchFragment hides the fragment at currentTab, adds the chosen one on first use with its index
 * as tag, and shows it. onCreate uses those tags to reattach fragments the FragmentManager kept
 * across recreation. The activity also observes EventCenter for badge, prompt and tab events,
 * checks for an app update, and registers a push receiver that only logs.
 */
package com.brivilio.swwy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.AppVersionEntity;
import com.brivilio.swwy.entity.TaskCountEntity;
import com.brivilio.swwy.fragment.ConsultFragment;
import com.brivilio.swwy.fragment.FamousDoctorFragment;
import com.brivilio.swwy.fragment.HomePageFragment;
import com.brivilio.swwy.fragment.MessageCenterFragment;
import com.brivilio.swwy.fragment.MineAgencyFragment;
import com.brivilio.swwy.fragment.MinePersonalFragment;
import com.brivilio.swwy.util.StringUtils;
import com.brivilio.swwy.util.UpdateDialogHelper;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.LatestVersionRequest;
import com.brivilio.swwy.widget.BadgeView;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 主界面，通过底部导航切换导航窗口
 */

public class SWWYMainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, Observer {
    
	private static final String TAG = SWWYMainActivity.class.getSimpleName();
	/**
	 * Action the push receiver filters on; a broadcast reaches onReceive only if it carries
	 * exactly this string.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String TITLE_KEY = "title";
    public static final String MESSAGE_KEY = "message";
	public static final String EXTRAS_KEY = "extras";
	
    /**
     * Indexed by tab number 0 to 5, and each index doubles as the fragment's tag in the
     * FragmentManager; cleared and set to null in onDestroy.
     */
    private ArrayList<Fragment> fragments;             //显示fragment数组
    /**
     * Index of the fragment now shown; saved under "current_tab" in onSaveInstanceState and read
     * back in onCreate.
     */
    private int currentTab;
    
    private HomePageFragment homePageFragment;         //首页
    private ConsultFragment consultFragment;           //咨询中心
    private MessageCenterFragment messageCenterFragment;//消息中心
    private Fragment famousDoctorFragment;             //名医介绍  

    //login prompt views
    private View loginPromptView;

    private TextView tabTitleView;
    private TextView messageTagView;
    /**
     * Button of the last tab actually entered; re-checked after a redirect to login so the bar
     * goes back to that tab.
     */
    private int checkedButtonId = R.id.home_page_rb;
    private BadgeView messageBadge;
    private BadgeView promotionBadge;

    /**
     * Target index that onCheckedChanged or setupTabs sets just before calling switchFragment.
     */
    private int selectedTab;
    private RadioGroup bottomNavGroup;

    private MessageReceiver messageReceiver;
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        EventCenter.getInstance().addObserver(this);
        
        registerMessageReceiver();
        
        fragments = new ArrayList<Fragment>();

        initViews();

        // Starts at 3, so the first check of the home button sees selectedTab 0 differ from 3 and
        // runs a full switch that adds the home fragment.
        currentTab = 3;

        // The list was created empty just above, so this branch always fills it; the order of adds
        // fixes the tab indexes 0 to 5.
        if (fragments.isEmpty()) {
            homePageFragment = new HomePageFragment();
            messageCenterFragment = new MessageCenterFragment();
            consultFragment = new ConsultFragment();
            famousDoctorFragment = new FamousDoctorFragment();
            
            fragments.add(homePageFragment);
            fragments.add(famousDoctorFragment);
            fragments.add(messageCenterFragment);
            fragments.add(consultFragment);
            fragments.add(new MineAgencyFragment());   //我的: 企业和机构
            fragments.add(new MinePersonalFragment()); //我的: 个人和员工
        }

        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("current_tab", currentTab);
        }
        // A fragment found under tag i survived recreation, so it replaces the fresh instance in
        // the list. switchFragment then hides and shows the attached object, and every tab but the
        // current one is hidden again.
        FragmentTransaction restoreTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                fragments.set(i, restored);
                if (i != currentTab) {
                    restoreTransaction.hide(restored); // support-v4 r7 不保存隐藏状态
                }
            }
        }
        restoreTransaction.commit();

        // On a fresh start, checking home fires onCheckedChanged, which shows tab 0.
        if (savedInstanceState == null) {
            bottomNavGroup.check(R.id.home_page_rb);
        }
        
        checkAppVersion();
    }
    
    
    /**
     * On success the response is cast to AppVersionEntity, and a force value other than 0 makes
     * the update dialog forced; on failure the message is shown as a toast.
     */
    private void checkAppVersion() {
        new LatestVersionRequest(TAG).send(new ApiRequest.ResponseCallback() {
			
			@Override
			public void onSuccess(Object response) {
				AppVersionEntity versionEntity = (AppVersionEntity) response;
				showUpdateDialog(versionEntity);
			}

			public void showUpdateDialog(AppVersionEntity versionEntity){
		        UpdateDialogHelper.show(versionEntity.getVersion(), SWWYMainActivity.this, versionEntity.getUrl(), versionEntity.getMsg(), versionEntity.getForce()!=0, false);
		    }  
			
			@Override
			public void onFailure(String message) {
			    showToast(message, false);
			}
		});
    }

    /**
     * Must run before the restore and tab code in onCreate, which use bottomNavGroup and
     * loginPromptView. Only the four buttons found here report to onCheckedChanged.
     */
    private void initViews() {

        bottomNavGroup = (RadioGroup) findViewById(R.id.bottom_navigation_rg);
        
        
        loginPromptView = findViewById(R.id.login_promots);
        loginPromptView.setVisibility(View.GONE);

        RadioButton homeBtn = (RadioButton) findViewById(R.id.home_page_rb);
        RadioButton famousDoctorBtn = (RadioButton) findViewById(R.id.famous_doctor_rb);
        RadioButton messageBtn = (RadioButton) findViewById(R.id.message_rb);
        RadioButton informationBtn = (RadioButton) findViewById(R.id.information_rb);

        messageTagView = (TextView) findViewById(R.id.message_tag);

        homeBtn.setOnCheckedChangeListener(this);
        famousDoctorBtn.setOnCheckedChangeListener(this);
        messageBtn.setOnCheckedChangeListener(this);
        informationBtn.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only this action is handled; checking home goes through onCheckedChanged like a tap and
        // shows tab 0.
        if ("com.brivilio.swwy.SHOW_HOME_ACTION".equals(intent.getAction())) {
            bottomNavGroup.check(R.id.home_page_rb);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_tab", currentTab);
    }

    @Override
    protected void onDestroy() {
    	
    	// Removing the observer stops EventCenter from calling update on a destroyed activity.
    	EventCenter.getInstance().deleteObserver(this);

    	if (messageReceiver != null) {
    	    unregisterReceiver(messageReceiver);
    	}
        
        fragments.clear();
        fragments = null;
        super.onDestroy();
    }

    /**
     * 触发RadioButton状态改变时的效果处理
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each check change also calls back for the button being unchecked; those calls carry
        // false and are ignored.
        if (isChecked) {
            int tabId = buttonView.getId();
            switch (tabId) {
                case R.id.home_page_rb:
                    checkedButtonId = tabId;
                	
                    // Home and famous-doctor tabs open whether or not the user is logged in; a
                    // logged-out user also gets the login prompt over them.
                    if (App.getInstance().isLoggedIn()) {
                        loadUserInfo();
                    } else {
                        showLoginPrompt();
                    }
                    
                    selectedTab = 0;
                    switchFragment();
                    break;
                    
                case R.id.famous_doctor_rb:
                    checkedButtonId = tabId;
                    
                    if (App.getInstance().isLoggedIn()) {
                        loadUserInfo();
                    } else {
                        showLoginPrompt();
                    }
                    
                    selectedTab = 1;
                    switchFragment();
                    break;
                    
                case R.id.message_rb:
                	// The message tab needs a login. If logged out, LoginActivity opens and the
                	// previous button is checked again. post defers that until this callback
                	// returns, and checkedButtonId was not updated in this branch, so it still
                	// names the last entered tab.
                	if (App.getInstance().isLoggedIn()) {
                		checkedButtonId = tabId;
                        loadUserInfo();
                        
                        //clear badge view
                        EventCenter.getInstance().clearUnread();
                        selectedTab = 2;
                        switchFragment();
                	} else {
                	    openActivity(LoginActivity.class);
                	    bottomNavGroup.post(new Runnable() {
                			
                			@Override
                			public void run() {
                				bottomNavGroup.check(checkedButtonId);
                			}
                		});
                	}
                    break;
                    
                case R.id.information_rb:
                    checkedButtonId = tabId;

                    // The information tab never shows the prompt: it hides any open one and opens
                    // for any user.
                    loginPromptView.setVisibility(View.GONE);

                    if (App.getInstance().isLoggedIn()) {
                        loadUserInfo();
                    }

                    selectedTab = 3;
                    switchFragment();
                    break;
            }
        }
    }

    public void showLoginPrompt() {
        // Listeners are set again on every call, replacing earlier ones: the close button only
        // hides the prompt, and a tap elsewhere on it opens LoginActivity.
        Animation popUpAnim = AnimationUtils.loadAnimation(context, R.anim.popup_enter);
        loginPromptView.setVisibility(View.VISIBLE);
        loginPromptView.startAnimation(popUpAnim);

        loginPromptView.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPromptView.setVisibility(View.GONE);
            }
        });

        loginPromptView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, LoginActivity.class);
				startActivity(i);
			}
		});
    }

    /**
     * 切换显示的Fragments.
     */
    private void switchFragment() {
        if (fragments.size() == 0) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Example: currentTab 0, selectedTab 2 hides fragment 0, adds fragment 2 with tag "2" if
        // it is not yet added, and shows it. When both are equal nothing is committed.
        if (currentTab != selectedTab) {
            transaction.hide(fragments.get(currentTab));

            if (!fragments.get(selectedTab).isAdded()) {
                transaction.add(R.id.replaced_layout, fragments.get(selectedTab), String.valueOf(selectedTab));
            }

            transaction.show(fragments.get(selectedTab)).commit();
        }
        currentTab = selectedTab;
    }

    @Override
    public void update(Observable observable, Object data) {
        // data must be a UiState; anything else throws ClassCastException. Events not matched
        // below are ignored.
        UiState state = (UiState) data;
        if (state.getEventType() == 3) {
            if (state.isRefreshing()) {
                ViewUtils.hide(messageTagView);
            }
        } else if (state.getEventType() == 4) {
        	// A non-zero message count shows the tag and zero hides it; a null payload leaves it
        	// as it is.
        	TaskCountEntity taskCountEntity = (TaskCountEntity) state.getPayload();
        	if(taskCountEntity != null) {
        		if(taskCountEntity.getMsgCount() != 0) {
        			ViewUtils.show((View) messageTagView);
        		} else {
        			ViewUtils.hide(messageTagView);
        		}
        	} 
        } else if (state.getEventType() == 8) {
            loginPromptView.setVisibility(View.GONE);
        } else if (state.getEventType() == 12) {
            setupTabs();
        }
    }

	/**
	 * Logged in, user type 4 or 5 selects index 4 (MineAgencyFragment) and any other type selects
	 * index 5 (MinePersonalFragment). getType must hold a decimal integer, or parseInt throws
	 * NumberFormatException. Logged out, it opens LoginActivity and re-checks checkedButtonId
	 * after posting.
	 */
	public void setupTabs() {
		bottomNavGroup.check(0);
		if (App.getInstance().isLoggedIn()) {
		    
		    int type = Integer.parseInt(App.getInstance().getUserInfo().getType());
		    //根据用户组,显示不同的tab构成
		    if(5 == type || 4 == type) {
		       selectedTab = 4;
		    } else {
		       selectedTab = 5;
		    }
			
			loadUserInfo();
			switchFragment();
		} else {
			openActivity(LoginActivity.class);
			
			bottomNavGroup.post(new Runnable() {
				
				@Override
				public void run() {
					bottomNavGroup.check(checkedButtonId);
				}
			});
		}
	}

	/**
	 * 极光推送：JPush 注册广播接收者
	 */
	private void registerMessageReceiver() {
		// Registered with high priority in onCreate and unregistered in onDestroy.
		messageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(messageReceiver, filter);
	}
	
	/**
     *接收消息推送接收者
     *通过Broadcast,我们就可以在消息到来时收到  
     */
    private class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        	Logger.debug("MessageReceiver onReceive");
            // Only builds a log line from the message and, when not empty, the extras; nothing is
            // shown to the user.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(MESSAGE_KEY);
                String extras = intent.getStringExtra(EXTRAS_KEY);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message : " + messge + "\n");
                if (!StringUtils.isEmpty(extras)) {
                    showMsg.append("extras : " + extras + "\n");
                }
                Logger.debug("JPUSH MSG" + " = " + showMsg);
            }
        }
    }
}
