/*
 * Shows one member's service record, chosen by the "memberId" extra, with a header of member
 * details, an audit box and three swipeable tabs for study record, course intro and company intro.
 * onCreate binds the views and calls loadMemberInfo. Its callback stores memberInfo, builds the
 * tab fragments, attaches them to the ViewPager and fills the header through refreshInfoViews. The
 * radio group and the pager keep each other in step. The pass and reject buttons open a popup
 * whose confirm sends an audit request, updates memberInfo.audit locally and notifies EventCenter
 * of the change.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.entity.ItemDetailEntity;
import com.brivilio.swwy.fragment.BaseFragment;
import com.brivilio.swwy.fragment.RefreshListFragment;
import com.brivilio.swwy.fragment.StudyRecordFragment;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.ItemDetailRequest;
import com.brivilio.swwy.request.MemberAuditRequest;
import com.brivilio.swwy.status.AuditStatusHelper;
import com.brivilio.swwy.widget.TopNavigationBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MemberServiceInfoActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener {
    private static final String TAG = MemberServiceInfoActivity.class.getSimpleName();

    /**
     * Empty subclasses of SimpleTextFragment, used as the course and company tabs so each tab has
     * its own fragment type.
     */
    public static class CompanyIntroFragment extends SimpleTextFragment { }

    public static class CourseIntroFragment extends SimpleTextFragment { }

    /**
     * Shows its "infoText" argument in one label; arguments must be set before the view is created
     * because getArguments() is read with no null check.
     */
    public static class SimpleTextFragment extends BaseFragment {
        private String infoText;
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            infoText = getArguments().getString("infoText");
            // Inflated without a parent, so the layout root's params are not resolved against the
            // container.
            return inflater.inflate(R.layout.fragment_simple_text, null, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            TextView infoLabel = (TextView)view.findViewById(R.id.infoLabel);
            infoLabel.setText(infoText);
        }
    }

    /**
     * Tab pages in index order study record, course intro, company intro; filled in
     * handleMemberInfo and handed by reference to FragmentListAdapter, so both see the same list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private RequestQueue requestQueue;
    private ViewPager viewPager;
    private ImageView cursorImage;
    private String memberId;
    private ItemDetailEntity memberInfo;
    private ImageLoader imageLoader;
    private RadioGroup tabGroup;
    private RadioButton recordRadio, courseRadio, companyRadio;
    /**
     * Per-tab horizontal step of the cursor image, computed by ViewUtils.initCursorOffset for
     * TAB_COUNT tabs and used in onPageScrolled to place the cursor.
     */
    private int cursorOffset;
    private RefreshListFragment<?> currentFragment;

    private ImageView avatarImage;
    private TextView gradeLabel, timeLabel, studentNoLabel, auditLabel, nameLabel, phoneLabel;
    private Button rejectBtn, passBtn;
    private View auditBox;

    /**
     * These indices must match both the order in which fragments are added and the rb1, rb2, rb3
     * radio buttons.
     */
    private static final int TAB_STUDY_RECORD = 0;
    private static final int TAB_COURSE_INTRO = 1;
    private static final int TAB_COMPANY_INTRO = 2;
    private static final int TAB_COUNT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle params = getIntent().getExtras();
        if (params != null) {
            if (params.containsKey("memberId")) {
                memberId = params.getString("memberId");
            }
        }
        // Without a member id, setup stops before the layout and request queue exist, which is why
        // onStop and onDestroy check requestQueue for null.
        if (memberId == null) {
            return;
        }

        setContentView(R.layout.activity_member_service_info);

        requestQueue = Volley.newRequestQueue(this);
        imageLoader = ImageLoaderHelper.getImageLoader(this);

        TopNavigationBar topNavigationBar = (TopNavigationBar)findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);

        rejectBtn = (Button)findViewById(R.id.rejectBtn);
        passBtn = (Button)findViewById(R.id.passBtn);

        cursorImage = (ImageView)findViewById(R.id.cursor_im);
        cursorOffset = ViewUtils.initCursorOffset(this, cursorImage, TAB_COUNT);

        tabGroup = (RadioGroup) findViewById(R.id.rg);
        recordRadio = (RadioButton) findViewById(R.id.rb1);
        courseRadio = (RadioButton) findViewById(R.id.rb2);
        companyRadio = (RadioButton) findViewById(R.id.rb3);
        // The listener is attached before any page exists, so it must cope with viewPager still
        // being null.
        tabGroup.setOnCheckedChangeListener(new RadioGroupCheckListener());

        avatarImage = (ImageView)findViewById(R.id.pic);
        gradeLabel = (TextView)findViewById(R.id.titleLabel);
        timeLabel = (TextView)findViewById(R.id.timeLabel);
        studentNoLabel = (TextView)findViewById(R.id.studentNoLabel);
        auditLabel = (TextView)findViewById(R.id.auditLabel);

        rejectBtn = (Button)findViewById(R.id.rejectBtn);
        // Both buttons open the same popup; the flag selects reject (true) or pass (false).
        rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRejectDialog(true);
            }
        });

        passBtn = (Button)findViewById(R.id.passBtn);
        passBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRejectDialog(false);
            }
        });

        auditBox = findViewById(R.id.auditBox);
        nameLabel = (TextView)findViewById(R.id.nameLabel);
        phoneLabel = (TextView)findViewById(R.id.phoneLabel);
        
        bindCallListener();

        // Views must be bound first because the request callback writes to them; true asks for the
        // tab pages to be built.
        loadMemberInfo(memberId, true);
    }

    /**
     * Non-null only while a popup is open; every dismissal sets it back to null, so each
     * showRejectDialog call builds a fresh popup set up for the current reject flag.
     */
    private PopupWindow rejectPopup;
    private void showRejectDialog(final boolean reject) {
        if (rejectPopup == null) {
            View root = LayoutInflater.from(this).inflate(R.layout.dialog_reject_paid, null);
            rejectPopup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rejectPopup.setBackgroundDrawable(null);
            rejectPopup.setOutsideTouchable(true);
            rejectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    rejectPopup = null;
                }
            });

            final EditText rejectInfoET = (EditText)root.findViewById(R.id.rejectInfoET);
            // Reject expects a typed reason; for pass the field is made non-focusable and emptied,
            // so the text sent is normally empty.
            if (reject) {
                rejectInfoET.setFocusable(true);
                rejectInfoET.setHint(R.string.notice_reject_reason_is_between_5_and_1000);

            } else {
                rejectInfoET.setFocusable(false);
                rejectInfoET.setGravity(Gravity.CENTER_VERTICAL);
                rejectInfoET.setText("");
            }
            Button cancelBtn = (Button)root.findViewById(R.id.cancelBtn);
            Button confirmBtn = (Button)root.findViewById(R.id.confirmBtn);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rejectPopup.dismiss();
                    rejectPopup = null;
                }
            });
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String info = rejectInfoET.getText().toString();
                    // Only an empty reason is refused here; any non-empty text is sent as typed.
                    if (reject && info.length() == 0) {
                        Toast.makeText(MemberServiceInfoActivity.this, R.string.notice_reject_reason_is_between_5_and_1000, Toast.LENGTH_SHORT).show();
                    } else {
                        // Sends "refuse" or "pass" with the text. On success the audit code is set
                        // locally instead of reloading: "2" after reject, "1" after pass. Either
                        // value hides the audit box, since refreshInfoViews shows it only for "0".
                        new MemberAuditRequest(TAG, memberId, reject?"refuse":"pass", info).send(new ApiRequest.ResponseCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                if (reject) {
                                    memberInfo.audit = "2";

                                } else {
                                    memberInfo.audit = "1";
                                }
                                refreshInfoViews();
                                EventCenter.getInstance().notifyMemberServiceChanged();
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                Toast.makeText(MemberServiceInfoActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                                hideProgress();
                            }
                        });
                        // Dismissed as soon as the request is sent, without waiting for the reply;
                        // the dismiss listener then clears rejectPopup.
                        rejectPopup.dismiss();
                    }
                }
            });
        }
        // Focusable so the popup receives key input and the reason field can be typed into.
        rejectPopup.setFocusable(true);
        rejectPopup.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
    }
    
    
    
    /**
     * Tapping the phone label places a call straight away with ACTION_CALL, which needs the
     * CALL_PHONE permission; taps before memberInfo has loaded are ignored.
     */
    private void bindCallListener() {
        phoneLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memberInfo != null) {
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+memberInfo.phone));
                    startActivity(call);
                }
            }
        });
    }

    /**
     * Shows progress and requests the member detail. With newTabs true the callback adds the three
     * tab fragments and sets up the pager; with false it only refreshes the header. On failure the
     * progress is hidden, and memberInfo stays null with no pages built.
     */
    private void loadMemberInfo(String memberId, final boolean newTabs) {
        showProgress();
        new ItemDetailRequest(TAG, memberId).send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                handleMemberInfo((ItemDetailEntity)data);
            }

            public void handleMemberInfo(final ItemDetailEntity memberInfo) {
                hideProgress();
                MemberServiceInfoActivity.this.memberInfo = memberInfo;

                if (newTabs) {
                    StudyRecordFragment studyRecordFragment = new StudyRecordFragment();
                    Bundle params = new Bundle();
                    // The study record tab receives the audit code and member id, while the two
                    // text tabs receive detail and introduction respectively.
                    params.putString("audit", MemberServiceInfoActivity.this.memberInfo.audit);
                    params.putString("memberId", memberId);
                    studyRecordFragment.setArguments(params);
                    fragments.add(studyRecordFragment);

                    CourseIntroFragment courseIntroFragment = new CourseIntroFragment();
                    params = new Bundle();
                    params.putString("infoText", MemberServiceInfoActivity.this.memberInfo.detail);
                    courseIntroFragment.setArguments(params);
                    fragments.add(courseIntroFragment);

                    CompanyIntroFragment companyIntroFragment = new CompanyIntroFragment();
                    params = new Bundle();
                    params.putString("infoText", MemberServiceInfoActivity.this.memberInfo.introduction);
                    companyIntroFragment.setArguments(params);
                    fragments.add(companyIntroFragment);

                    // The pager is set up only once the list holds all three pages, because the
                    // adapter's count reads the list size.
                    initViewPager();
                }
                refreshInfoViews();
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgress();
            }
        });
    }

    private void refreshInfoViews() {
        if (memberInfo != null) {
            // The audit box with the pass and reject buttons appears only while the code is "0";
            // audit must be non-null at this point.
            if (memberInfo.audit.equals("0")) {
                auditBox.setVisibility(View.VISIBLE);

            } else {
                auditBox.setVisibility(View.GONE);
            }

            imageLoader.displayImage(memberInfo.avatar, avatarImage);
            gradeLabel.setText(memberInfo.gradeName);
            // Two lines: the year, then auditTime and expireTime joined by a hyphen.
            timeLabel.setText(memberInfo.year+"\n"+memberInfo.auditTime+"-"+memberInfo.expireTime);
            // Concatenating with "" selects the CharSequence overload of setText, so a number is
            // shown as text rather than looked up as a resource id.
            studentNoLabel.setText(memberInfo.staff+"");
            auditLabel.setText(AuditStatusHelper.getAuditStatusText(memberInfo.audit));
            auditLabel.setTextColor(AuditStatusHelper.getAuditStatusColor(this, memberInfo.audit));

            nameLabel.setText(memberInfo.realname);
            phoneLabel.setText(""+memberInfo.phone);
        }
    }
    
    @Override
    protected void onStop() {
        if (requestQueue != null) {
            // Cancels requests on this queue that carry this activity's TAG.
            requestQueue.cancelAll(TAG);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void initViewPager() {
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        FragmentListAdapter fragmentAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setOffscreenPageLimit(0);
        PageChangeListener pageChangeListener = new PageChangeListener();
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    private class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Re-checking the already checked rb1 fires no further change, so this does not
            // recurse.
            if (viewPager == null) {//资料还没加载好：还没有页面，停在第一页
                recordRadio.setChecked(true);
                return;
            }
            switch (checkedId) {
                case R.id.rb1: {
                    // Moving the pager fires onPageSelected, which re-checks the same button;
                    // since nothing changes, the two listeners do not loop.
                    viewPager.setCurrentItem(TAB_STUDY_RECORD);
                    break;
                }
                case R.id.rb2: {
                    viewPager.setCurrentItem(TAB_COURSE_INTRO);
                    break;
                }
                case R.id.rb3: {
                    viewPager.setCurrentItem(TAB_COMPANY_INTRO);
                    break;
                }
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // The swipe's pixel offset is split across the three tabs. Example: swiping from page
            // 1 with positionOffsetPixels 300 gives one = 100, so the left edge is cursorOffset +
            // 100 and the right edge is twice the cursor width plus 100.
            int one = positionOffsetPixels/3;
            cursorImage.layout(cursorOffset*position+one, cursorImage.getTop(), cursorImage.getWidth()*(position+1)+one, cursorImage.getBottom());
        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case TAB_STUDY_RECORD: {
                    recordRadio.setChecked(true);
                    // The cast relies on index 0 holding the StudyRecordFragment added first in
                    // handleMemberInfo.
                    currentFragment = (RefreshListFragment<?>) fragments.get(TAB_STUDY_RECORD);
                    break;
                }
                case TAB_COURSE_INTRO: { courseRadio.setChecked(true); break; }
                case TAB_COMPANY_INTRO: { companyRadio.setChecked(true); break; }
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) { }
    }

    /**
     * Serves pages straight from the shared list, so getCount follows the list size.
     */
    private class FragmentListAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        public FragmentListAdapter(FragmentManager fm) {
            super(fm);
        }

        public FragmentListAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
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

        @Override
        public int getItemPosition(Object object) {
            // The default returns POSITION_UNCHANGED, so existing pages are kept when the adapter
            // is notified of changes.
            return super.getItemPosition(object);
        }
    }

    @Override
    public void onLeftBtnClicked() {
        this.finish();
    }

}
