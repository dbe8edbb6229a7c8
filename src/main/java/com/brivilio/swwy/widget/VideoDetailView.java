/*
 * Renders the detail screen for a video, course or SOP entity as a RelativeLayout built from
 * R.layout.view_video_detail, and handles its comments, praise, purchase, verification-code and
 * sharing actions. A host calls one of setViewFromMall, setViewFromCategory or
 * setViewFromVideoSpace. Each stores the entity in currentEntity and passes it to bindEntity,
 * which stores the same object in detailEntity, fills the views, builds chapter pickers and starts
 * loading the first comment page. Clicks on views registered with this view arrive in the single
 * onClick and are dispatched by view id, with back, play and edit handed to the host's
 * ButtonListener. Comment text comes back from CommentPopup through onSubmit and uses the isReply
 * and selectedCommentId fields set when the popup was opened.
 */
package com.brivilio.swwy.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.adapter.CommentListAdapter;
import com.brivilio.swwy.activity.CourseDetailActivity;
import com.brivilio.swwy.activity.SopDetailActivity;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.activity.navigation.ActivityLauncher;
import com.brivilio.swwy.activity.playvideo.PlayCourseActivity;
import com.brivilio.swwy.activity.playvideo.PlaySopActivity;
import com.brivilio.swwy.activity.playvideo.PlayVideoActivity;
import com.brivilio.swwy.entity.ApplyForPayEntity;
import com.brivilio.swwy.entity.BaseVideoSpaceDetailEntity;
import com.brivilio.swwy.entity.Comment3;
import com.brivilio.swwy.entity.CourseChapterEntity;
import com.brivilio.swwy.entity.SopChapterEntity;
import com.brivilio.swwy.entity.CourseDetailEntity;
import com.brivilio.swwy.entity.CourseEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.PaidOrderInfo;
import com.brivilio.swwy.entity.ReplyItem;
import com.brivilio.swwy.entity.CommentTarget;
import com.brivilio.swwy.entity.SopDetailEntity;
import com.brivilio.swwy.entity.UserInfo;
import com.brivilio.swwy.entity.VideoDetailEntity;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.network.PageHelper;
import com.brivilio.swwy.request.CommentAddApi;
import com.brivilio.swwy.request.CommentListRequest2;
import com.brivilio.swwy.request.CommentPraiseRequest;
import com.brivilio.swwy.request.PayConfirmRequest;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.pay.AlipayHelper;
import com.brivilio.swwy.widget.popup.ChapterPopup;
import com.brivilio.swwy.widget.popup.CommentPopup;
import com.brivilio.swwy.widget.popup.SharePopup;
import com.brivilio.swwy.widget.customview.CustomListView;
import com.brivilio.swwy.widget.customview.CustomScrollView;
import com.brivilio.swwy.widget.dialogs.VerificationCodeDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;

public class VideoDetailView extends RelativeLayout implements View.OnClickListener, CommentPopup.OnCommentListener, SharePopup.OnShareListener {

    private final static String TAG = VideoDetailView.class.getSimpleName();

    private ImageView coverImage;

    private TextView clickNumText;

    private TextView durationText;

    private TextView titleText;

    private TextView personalPriceText;

    private TextView categoryText;

    private TextView sourceText;

    private TextView introText;

    private TextView externalPermissionText;

    private TextView internalPermissionText;

    private CustomListView commentListView;

    private TextView praiseText;

    private ImageView praiseIcon;

    private ImageButton editButton;

    /**
     * Paging state for the comment list. initCommentList recreates it on every bind, so each bind
     * starts again from the first page.
     */
    private PageHelper pager;

    /**
     * Passed as the first argument of PayConfirmRequest in startPayment. Only setViewFromMall and
     * setViewFromCategory assign it.
     */
    private String commentType;

    /**
     * Goods id sent with PayConfirmRequest. Like commentType, it is assigned by setViewFromMall
     * and setViewFromCategory, not by setViewFromVideoSpace.
     */
    private String buyCid;

    private Button statusButton;

    private TextView externalPermissionLabel;

    private TextView internalPermissionLabel;

    private TextView groupPriceText;

    private CommentListAdapter commentAdapter;

    /**
     * Id of the comment last tapped in the list. It is used as the parent id of a reply and to
     * find the row where the reply is appended locally after sending.
     */
    private String selectedCommentId;

    /**
     * True when the comment popup was opened from a list item, false when it was opened from
     * comment_tv. onSubmit passes it through to sendComment.
     */
    private boolean isReply;

    /**
     * Entity last passed to a setViewFrom* method. bindEntity stores the same object in
     * detailEntity, so the two fields are read interchangeably below.
     */
    private BaseVideoSpaceDetailEntity currentEntity;

    /**
     * Set in bindEntity. onClick, sendComment and onShare read the entity through this field.
     */
    private BaseVideoSpaceDetailEntity detailEntity;

    private ProgressDialog progressDialog;

    private RequestQueue requestQueue;

    private ButtonListener buttonListener;

    private ImageLoader imageLoader;

    /**
     * Whether the intro text is currently expanded; each tap on intro_tv flips it.
     */
    private boolean introExpanded;

    private LinearLayout courseContentLayout;

    private ImageView foldIcon;

    private TextView chapterText;

    /**
     * Chapter picker for a course entity, created in bindCourse. The select_chapter_rl row that
     * opens it gets its click listener in the same method.
     */
    private ChapterPopup chapterPopup;

    /**
     * Cover height in pixels. It is computed in initViews and subtracted again when sizing the
     * comment list.
     */
    private int videoHeight;

    /**
     * Number of comments requested per page through PageHelper.
     */
    private final int pageSize = 10;

    /**
     * Numeric values compared against the parsed exPermission string. twoCode selects the
     * verify-to-watch path, and oneCode together with twoCode suppresses price display in the mall
     * and category views.
     */
    private final int noneCode = 0;
    private final int oneCode = 1;
    private final int twoCode = 2;

    private SharePopup shareDialog;

    /**
     * Sharing service used by both SharePopup and onShare, obtained from the library factory under
     * the descriptor string passed here.
     */
    UMSocialService shareService = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share");

    private CommentPopup commentPopup;
    private App app;
    private UserInfo userInfo;

    /**
     * Inflation constructor; it delegates with a default style of 0.
     */
    public VideoDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Looks up the app singleton and the current user once, and later permission and price checks
     * read this userInfo reference. Inflating with attachToRoot true makes the layout's views
     * children of this view, so initViews can then find them by id.
     */
    public VideoDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        app = App.getInstance();
        userInfo = app.getUserInfo();
        requestQueue = Volley.newRequestQueue(getContext());
        imageLoader = ImageLoaderHelper.getImageLoader(context);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_video_detail, this, true);
        initViews();
    }

    private void initViews() {
        coverImage = (ImageView) this.findViewById(R.id.video_im);
        RelativeLayout l_cover = (RelativeLayout) this.findViewById(R.id.video_rl);
        // The cast requires the cover container's parent to be a LinearLayout. The params object
        // is edited in place rather than replaced.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) l_cover.getLayoutParams();
        // Sizes the cover to a 16:9 ratio of the screen width. Multiplying before the integer
        // division keeps precision: a width of 1080 gives 1080 * 9 / 16 = 607.
        videoHeight = ViewUtils.getScreenWidth(this.getContext()) * 9 / 16;
        layoutParams.height = videoHeight;

        clickNumText = (TextView) this.findViewById(R.id.view_tv);
        durationText = (TextView) this.findViewById(R.id.duration_tv);
        titleText = (TextView) this.findViewById(R.id.title_tv);
        personalPriceText = (TextView) this.findViewById(R.id.personal_money_text);
        groupPriceText = (TextView) this.findViewById(R.id.group_money_text);
        categoryText = (TextView) this.findViewById(R.id.classify_tv);
        sourceText = (TextView) this.findViewById(R.id.source_tv);
        internalPermissionLabel = (TextView) this.findViewById(R.id.internal_permission_text);
        internalPermissionText = (TextView) this.findViewById(R.id.internal_permission_content_text);
        externalPermissionLabel = (TextView) this.findViewById(R.id.external_permission_text);
        externalPermissionText = (TextView) this.findViewById(R.id.external_permission_content_text);

        praiseIcon = (ImageView) this.findViewById(R.id.praise_icon);
        praiseText = (TextView) this.findViewById(R.id.praise_tv);

        // Each view registered with this as its listener routes its click through onClick, which
        // tells them apart by id.
        praiseIcon.setOnClickListener(this);

        this.findViewById(R.id.back_btn).setOnClickListener(this);
        this.findViewById(R.id.play_video_btn).setOnClickListener(this);
        editButton = (ImageButton) this.findViewById(R.id.edit_btn);
        editButton.setOnClickListener(this);

        // Both popups are created once per view and report back through onShare and onSubmit on
        // this class.
        shareDialog = new SharePopup(getContext(), shareService);
        shareDialog.setOnShareListener(this);

        commentPopup = new CommentPopup(getContext());
        commentPopup.setOnCommentListener(this);

        this.findViewById(R.id.share_iv).setOnClickListener(this);
        this.findViewById(R.id.comment_tv).setOnClickListener(this);

        this.findViewById(R.id.fade_et).requestFocus();
    }

    /**
     * Wires the comment list for one entity: load-more on scroll, a fixed height and reply-on-tap,
     * then it requests the first page. It runs from bindEntity, so each bind replaces the pager
     * and adapter and restarts from page one.
     */
    protected void initCommentList(final BaseVideoSpaceDetailEntity detailEntity) {
        final CustomScrollView customScrollView = (CustomScrollView) this.findViewById(R.id.custom_scroll_view);
        commentListView = (CustomListView) this.findViewById(R.id.comment_lv);
        customScrollView.setBottomListener(new CustomScrollView.OnBottomListener() {
            @Override
            public void onBottom() {
                // Marks the list as reaching its bottom only once it has rows, so an empty list
                // does not report reaching the end.
                if (commentListView.getChildCount() != 0)
                    commentListView.setBottomFlag(true);
            }
        });

        requestQueue = Volley.newRequestQueue(getContext());
        pager = new PageHelper(pageSize);
        LinearLayout.LayoutParams laParams = (LinearLayout.LayoutParams) commentListView.getLayoutParams();
        // The list fills the screen below the cover. Its height is the screen height minus the
        // cover height, minus the pixels ViewUtils.dp2px returns for 93, minus the status bar. For
        // example, 1920 - 607 - 279 - 75 = 959 when dp2px returns 279 and the status bar is 75.
        int h = ViewUtils.getScreenHeight(getContext()) - videoHeight - ViewUtils.dp2px(getContext(), 93) - ViewUtils.getStatusBarHeight();
        laParams.height = h;

        commentListView.setOnLoadListener(new CustomListView.OnLoadListener() {
            @Override
            public void onLoad(CustomListView listView) {
                // Each load-more either shows the end marker or fetches the next page. The pager
                // advances only after a page has arrived in loadComments.
                if (pager.isLastPage()) {
                    commentListView.showNoMoreData();
                } else {
                    loadComments(detailEntity);
                }
            }
        });
        commentAdapter = new CommentListAdapter(getContext());
        commentListView.setAdapter(commentAdapter);
        commentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembers which comment was tapped and opens the popup in reply mode with that
                // author's name. The stored id is consumed when the reply is submitted.
                Comment3 item = (Comment3) commentAdapter.getItem(position);
                selectedCommentId = item.getId();
                isReply = true;
                commentPopup.showWithReply(VideoDetailView.this, isReply, item.getName());
            }
        });
        loadComments(detailEntity);
    }

    /**
     * Fetches the comment page the pager currently points at and appends it to the adapter.
     */
    private void loadComments(final BaseVideoSpaceDetailEntity detailEntity) {
        // Picks the type code by entity class: VideoDetailEntity sends "1", SopDetailEntity sends
        // "3", and any other class, such as a course, falls through to "2". togglePraise uses a
        // different set of codes for the same kinds.
        String type = "2";
        if (detailEntity instanceof VideoDetailEntity) {
            type = "1";
        } else if (detailEntity instanceof SopDetailEntity) {
            type = "3";
        }
        // The same pager object decides which page is requested and is advanced when that page
        // arrives.
        CommentListRequest2 request = new CommentListRequest2("tag", pager, detailEntity.getCommentCid(), type);
        request.send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                PagedList<Comment3> page = (PagedList<Comment3>) result;
                onPageLoaded(page);
            }

            void onPageLoaded(PagedList<Comment3> page) {
                try {
                    // On the first page only, the total count is read from the response and rows
                    // from an earlier bind are cleared. If the count cannot be parsed, the total
                    // becomes 0 and the adapter is still cleared, after which this page's rows are
                    // appended as usual.
                    if (pager.isFirst()) {
                        pager.setTotalCount(Integer.parseInt(page.getCount()));
                        commentAdapter.clear();
                    }
                } catch (Exception e) {
                    Logger.e("parse json error:" + e.getMessage());
                    pager.setTotalCount(0);
                    commentAdapter.clear();
                }
                commentAdapter.addAll(page.getList());
                // Records how many rows this page held and then moves to the next page. After
                // that, isLastPage decides whether the end marker is shown right away.
                pager.setPageCount(page.getList().size());
                pager.addPage();
                if (pager.isLastPage()) {
                    commentListView.showNoMoreData();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure the callback only shows the server's message and leaves the pager and
                // adapter untouched.
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the share popup dimmed over this view, or closes it if it is already showing.
     */
    private void toggleShareDialog() {
        if (shareDialog.isShowing()) {
            shareDialog.dismiss();
        } else {
            shareDialog.showWithDim(this);
        }
    }

    /**
     * Binds an entity opened from the mall: the edit button is hidden, a status button reflects
     * the buy status, and a price for the user's account kind appears unless the external
     * permission is 1 or 2. buyStatus must be a numeric string here, because Integer.valueOf
     * throws NumberFormatException otherwise.
     */
    public void setViewFromMall(BaseVideoSpaceDetailEntity ve) {
        currentEntity = ve;
        buyCid = ve.getBuyCid();
        commentType = ve.getCommentType();
        editButton.setVisibility(GONE);
        statusButton = (Button) this.findViewById(R.id.status_btn);
        statusButton.setVisibility(VISIBLE);
        // At this point the status button gets this view as its click listener only when the buy
        // status is 1. The verify-to-watch block at the end can register it as well.
        if (Integer.valueOf(ve.getBuyStatus()) == 1) {
            statusButton.setOnClickListener(this);
        }
        bindEntity(ve, false);

        // An empty external permission counts as 0, so prices are considered for it.
        int exPermission = 0;
        if (!TextUtils.isEmpty(ve.getExPermission())) {
            exPermission = Integer.valueOf(ve.getExPermission());
        }

        // Prices apply only when the permission is neither 1 nor 2. For a logged-in user, personal
        // accounts get the personal price and every other account kind gets the group price, and
        // the other price view stays hidden.
        if (oneCode != exPermission && twoCode != exPermission) {
            groupPriceText.setVisibility(View.GONE);
            personalPriceText.setVisibility(View.GONE);
            if (app.isLoggedIn()) {
                if (userInfo.isPersonal()) {
                    setPriceText(personalPriceText, ve.getPersonPrice(), R.drawable.personal);
                    groupPriceText.setVisibility(GONE);
                } else {
                    setPriceText(groupPriceText, ve.getGroupPrice(), R.drawable.group);
                    personalPriceText.setVisibility(GONE);
                }
            } else {
                personalPriceText.setText("-");
            }
        }
        // Hides the button first and shows it again only for logged-in users, then styles it by
        // buy status. Status 0 hides it; 1 offers pay, or ask-for-pay for employees, in the buy
        // style; 2 and 3 show the applying and bought notices in the state style; any other value
        // leaves it visible as last configured.
        statusButton.setVisibility(GONE);
        if (app.isLoggedIn()) {
            statusButton.setVisibility(VISIBLE);
            switch (Integer.valueOf(ve.getBuyStatus())) {
                case 0:
                    statusButton.setVisibility(GONE);
                    break;
                case 1:
                    if (userInfo.isEmployee()) {
                        statusButton.setText(getContext().getString(R.string.opera_ask_for_pay));
                    } else {
                        statusButton.setText(getContext().getString(R.string.opera_pay));
                    }
                    statusButton.setBackgroundResource(R.drawable.bg_buy_btn);
                    statusButton.setTextColor(getContext().getResources().getColor(R.color.white));
                    break;
                case 2:
                    statusButton.setText(getContext().getString(R.string.notice_applying));
                    statusButton.setBackgroundResource(R.drawable.bg_state_btn);
                    statusButton.setTextColor(getContext().getResources().getColor(R.color.text_green));
                    break;
                case 3:
                    statusButton.setText(getContext().getString(R.string.notice_bought));
                    statusButton.setBackgroundResource(R.drawable.bg_state_btn);
                    statusButton.setTextColor(getContext().getResources().getColor(R.color.text_green));
                    break;
                default:
                    break;
            }
        }

        // Runs after the buy-status switch so it overrides it. With permission 2, a logged-in user
        // and a non-homemade entity, the button becomes a verify-to-watch button whose clicks
        // reach the status_btn case of onClick. For example, buyStatus 0 hides the button in the
        // switch, but this block shows it again.
        if (twoCode == exPermission && app.isLoggedIn() && !currentEntity.isHomemade()) {
            statusButton.setBackgroundResource(R.drawable.bg_buy_btn);
            statusButton.setTextColor(getContext().getResources().getColor(R.color.white));
            statusButton.setText(getContext().getString(R.string.opera_verify_to_watch));
            statusButton.setOnClickListener(this);
            statusButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Same binding as setViewFromMall, for entities opened from a category. The differences are
     * that the status button is looked up locally and both price views are hidden before binding.
     * buyCid and commentType are stored for startPayment in the same way.
     */
    public void setViewFromCategory(BaseVideoSpaceDetailEntity ve) {
        currentEntity = ve;
        buyCid = ve.getBuyCid();
        commentType = ve.getCommentType();
        editButton.setVisibility(GONE);
        Button statusBtn = (Button) this.findViewById(R.id.status_btn);
        statusBtn.setVisibility(GONE);
        groupPriceText.setVisibility(View.GONE);
        personalPriceText.setVisibility(View.GONE);
        if (Integer.valueOf(ve.getBuyStatus()) == 1) {
            statusBtn.setOnClickListener(this);
        }
        bindEntity(ve, false);

        int exPermission = 0;
        if (!TextUtils.isEmpty(ve.getExPermission())) {
            exPermission = Integer.valueOf(ve.getExPermission());
        }

        // Prices follow the mall rule. They appear only when the external permission is neither 1
        // nor 2, with the personal price for personal accounts and the group price otherwise.
        if (oneCode != exPermission && twoCode != exPermission) {
            if (app.isLoggedIn()) {
                if (userInfo.isPersonal()) {
                    setPriceText(personalPriceText, ve.getPersonPrice(), R.drawable.personal);
                    groupPriceText.setVisibility(GONE);
                } else {
                    setPriceText(groupPriceText, ve.getGroupPrice(), R.drawable.group);
                    personalPriceText.setVisibility(GONE);
                }
            } else {
                personalPriceText.setText("-");
            }
        }

        // Logged-out users get no status button, and logged-in users get the same buy-status
        // styling as in the mall view.
        if (app.isLoggedIn()) {
            statusBtn.setVisibility(VISIBLE);
            switch (Integer.valueOf(ve.getBuyStatus())) {
                case 0:
                    statusBtn.setVisibility(GONE);
                    break;
                case 1:
                    if (userInfo.isEmployee()) {
                        statusBtn.setText(getContext().getString(R.string.opera_ask_for_pay));
                    } else {
                        statusBtn.setText(getContext().getString(R.string.opera_pay));
                    }
                    statusBtn.setBackgroundResource(R.drawable.bg_buy_btn);
                    statusBtn.setTextColor(getContext().getResources().getColor(R.color.white));
                    break;
                case 2:
                    statusBtn.setText(getContext().getString(R.string.notice_applying));
                    statusBtn.setBackgroundResource(R.drawable.bg_state_btn);
                    statusBtn.setTextColor(getContext().getResources().getColor(R.color.text_green));
                    break;
                case 3:
                    statusBtn.setText(getContext().getString(R.string.notice_bought));
                    statusBtn.setBackgroundResource(R.drawable.bg_state_btn);
                    statusBtn.setTextColor(getContext().getResources().getColor(R.color.text_green));
                    break;
                default:
                    break;
            }
        } else {
            statusBtn.setVisibility(GONE);
        }

        // Applied last, as in the mall view, so verify-to-watch replaces whatever the switch
        // chose.
        if (twoCode == exPermission && app.isLoggedIn() && !currentEntity.isHomemade()) {
            statusBtn.setBackgroundResource(R.drawable.bg_buy_btn);
            statusBtn.setTextColor(getContext().getResources().getColor(R.color.white));
            statusBtn.setText(getContext().getString(R.string.opera_verify_to_watch));
            statusBtn.setOnClickListener(this);
            statusBtn.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows money after the full-width currency sign U+FFE5 with an icon above the text, and makes
     * the view visible. setCompoundDrawables draws a drawable within its own bounds, so the bounds
     * are first set to its minimum size; without them the icon would cover an empty area.
     */
    private void setPriceText(TextView priceText, String money, int imgId) {
        priceText.setText("\uffe5" + money);
        Drawable drawable = getResources().getDrawable(imgId);
        drawable.setBounds(
                0, 0,
                drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        priceText.setCompoundDrawables(null, drawable, null, null);
        priceText.setVisibility(VISIBLE);
    }

    /**
     * Binds an entity in the video-space view with the play check bypassed, so every chapter is
     * playable. Type "0" shows the external permission, and for enterprise accounts the internal
     * permission, with real prices only when the external permission is 3. Other types show one
     * price for the account kind, or "-" when logged out. buyCid, commentType and the status
     * button are not touched.
     */
    public void setViewFromVideoSpace(BaseVideoSpaceDetailEntity ve) {
        currentEntity = ve;
        bindEntity(ve, true);
        groupPriceText.setVisibility(View.GONE);
        personalPriceText.setVisibility(View.GONE);
        if ("0".equals(ve.getType())) {
            // For type "0", employees see neither the prices nor the permission details.
            if (userInfo.isEmployee()) {
                groupPriceText.setVisibility(GONE);
                personalPriceText.setVisibility(GONE);
            } else {
                externalPermissionLabel.setVisibility(VISIBLE);
                externalPermissionText.setVisibility(VISIBLE);
                String exPermission = ve.getExPermission();
                // An empty permission counts as 0, and a non-numeric one makes parseInt throw. For
                // example, "3" shows both real prices, while "1" shows "-" in both.
                int exp_perm = TextUtils.isEmpty(exPermission) ? 0 : Integer.parseInt(exPermission);
                if (3 == exp_perm) {
                    setPriceText(groupPriceText, ve.getGroupPrice(), R.drawable.group);
                    setPriceText(personalPriceText, ve.getPersonPrice(), R.drawable.personal);
                } else {
                    setPriceText(groupPriceText, "-", R.drawable.group);
                    setPriceText(personalPriceText, "-", R.drawable.personal);
                }
                setExternalPermissionText(ve);

                if (userInfo.isEnterprise()) {//企业账号
                    internalPermissionText.setVisibility(VISIBLE);
                    internalPermissionLabel.setVisibility(VISIBLE);
                    setInternalPermissionText(ve);
                }
            }
        } else {
            if (app.isLoggedIn()) {
                if (userInfo.isPersonal()) {
                    setPriceText(personalPriceText, ve.getPersonPrice(), R.drawable.personal);
                    groupPriceText.setVisibility(GONE);
                } else {
                    setPriceText(groupPriceText, ve.getGroupPrice(), R.drawable.group);
                    personalPriceText.setVisibility(GONE);
                }
            } else {
                if (userInfo.isPersonal()) {
                    setPriceText(personalPriceText, "-", R.drawable.personal);
                    groupPriceText.setVisibility(GONE);
                } else {
                    setPriceText(groupPriceText, "-", R.drawable.group);
                    personalPriceText.setVisibility(GONE);
                }
            }
            // The internal permission is shown only for enterprise accounts and is hidden
            // explicitly for all others.
            if (userInfo.isEnterprise()) {
                internalPermissionLabel.setVisibility(VISIBLE);
                internalPermissionText.setVisibility(VISIBLE);
                setInternalPermissionText(ve);
            } else {
                internalPermissionLabel.setVisibility(GONE);
                internalPermissionText.setVisibility(GONE);
            }
            if (userInfo.isPersonal()) {
                editButton.setVisibility(GONE);
            }
        }
        // Covers both branches, so employees do not get the edit button in this view.
        if (userInfo.isEmployee()) {
            editButton.setVisibility(GONE);
        }
    }

    /**
     * Stores the entity in detailEntity, fills the views shared by all entity kinds and starts the
     * comment list, then adds the course or SOP chapter pickers. The pickers' listeners capture
     * bypassCheck and pass it to canPlay on each selection.
     */
    private void bindEntity(BaseVideoSpaceDetailEntity ve, final boolean bypassCheck) {
        detailEntity = ve;
        imageLoader.displayImage(ve.getPicUrl(), coverImage, ImageLoaderHelper.getDisplayOptions());
        clickNumText.setText(ve.getClickNum());
        String duration = ve.getDuration();
        // An empty duration hides its label instead of showing blank text.
        if (TextUtils.isEmpty(duration)) {
            durationText.setVisibility(GONE);
        } else {
            durationText.setText(duration);
            durationText.setVisibility(VISIBLE);
        }
        titleText.setText(ve.getName());

        categoryText.setText(ve.getCategory());
        sourceText.setText(ve.getFrom());

        // The intro view is looked up again on each bind and becomes the target of the
        // expand/collapse toggle in onClick.
        introText = (TextView) this.findViewById(R.id.intro_tv);
        introText.setText(ve.getIntroduction());

        introText.setOnClickListener(this);

        // Starts the network load for comments before the chapter views are built. The result
        // arrives later through the callback in loadComments.
        initCommentList(ve);

        if (ve instanceof CourseDetailEntity) {
            CourseDetailEntity value = (CourseDetailEntity) ve;
            bindCourse(value, bypassCheck);
        } else if (ve instanceof SopDetailEntity) {
            SopDetailEntity de = (SopDetailEntity) ve;
            // For an SOP, each course becomes a row in course_content_ll that opens its own
            // chapter popup. The block starts collapsed and is toggled by select_course_item_ll.
            final ArrayList<CourseEntity> courses = de.getCourses();
            LinearLayout selectCourseLayout = (LinearLayout) this.findViewById(R.id.select_course_ll);
            selectCourseLayout.setVisibility(VISIBLE);

            LinearLayout selectCourseItemLayout = (LinearLayout) this.findViewById(R.id.select_course_item_ll);
            // The tag holds the expanded state as a Boolean, and false means collapsed. onClick
            // unboxes it, so it must be set before the row can be tapped.
            selectCourseItemLayout.setTag(false);
            selectCourseItemLayout.setOnClickListener(this);

            foldIcon = (ImageView) this.findViewById(R.id.fold_iv);
            courseContentLayout = (LinearLayout) this.findViewById(R.id.course_content_ll);
            for (int i = 0; i < courses.size(); i++) {
                final ArrayList<SopChapterEntity> chapters = courses.get(i).getChapters();
                // Creates one popup per course, each bound to that course's chapter list. The row
                // listener below captures the matching popup.
                final ChapterPopup chapterPopupTemp = new ChapterPopup(getContext(), chapters);
                chapterPopupTemp.setOnChapterSelectListener(new ChapterPopup.OnChapterSelectListener() {
                    @Override
                    public void onChapterSelected(int position) {
                        // An allowed selection plays the chosen chapter as a VideoDetailEntity.
                        // Otherwise, permission "2" on a non-homemade entity asks the host for the
                        // verification dialog when the host is a CourseDetailActivity, and any
                        // other case shows the pay-first notice.
                        if (canPlay(bypassCheck)) {
                            VideoDetailEntity bcv = new VideoDetailEntity(chapters.get(position));
                            ViewUtils.startPlayVideo(getContext(), bcv);
                        } else {
                            if (String.valueOf(twoCode).equals(currentEntity.getExPermission())
                                    && !currentEntity.isHomemade()) {
                                if (getContext() instanceof CourseDetailActivity) {
                                    ((CourseDetailActivity) getContext()).showVerifyDialog();
                                }
                            } else {
                                Toast.makeText(getContext(),
                                        getContext().getString(R.string.notice_pay_for_it_first_please),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                // Rows are appended under course_content_ll in the order of the course list.
                View childLayout = LayoutInflater.from(getContext()).inflate(R.layout.item_course, null);
                TextView name = (TextView) childLayout.findViewById(R.id.name_tv);
                name.setText(courses.get(i).getName());
                childLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chapterPopupTemp.showWithDim(v);
                    }
                });
                courseContentLayout.addView(childLayout);
            }
        }

        // Concatenating with "" turns the count into a string. Passing the int itself to setText
        // would make it look up a string resource with that id.
        praiseText.setText(ve.getUp() + "");
        // An isPraise of 0 shows the unpraised icon, and any other value shows the praised one.
        if (ve.getIsPraise() == 0) {
            praiseIcon.setImageResource(R.drawable.praise);
        } else {
            praiseIcon.setImageResource(R.drawable.praised);
        }
    }

    /**
     * Shows the chapter row for a course, labels it with the first chapter's name and prepares the
     * popup that select_chapter_rl opens. chapters must hold at least one entry, because get(0)
     * throws on an empty list.
     */
    private void bindCourse(CourseDetailEntity value, final boolean bypassCheck) {
        RelativeLayout itemLayout = (RelativeLayout) this.findViewById(R.id.select_chapter_rl);
        itemLayout.setVisibility(VISIBLE);

        itemLayout.setOnClickListener(this);

        final ArrayList<CourseChapterEntity> chapters = value.getChapters();
        chapterText = (TextView) this.findViewById(R.id.chapter_tv);
        chapterText.setText(chapters.get(0).getName());

        chapterPopup = new ChapterPopup(getContext(), chapters);
        chapterPopup.setOnChapterSelectListener(new ChapterPopup.OnChapterSelectListener() {
            @Override
            public void onChapterSelected(int position) {
                // Makes the same decision as the SOP chapter popups. It plays when canPlay allows;
                // otherwise it shows the verification dialog for permission "2" on a non-homemade
                // entity hosted by CourseDetailActivity, or else the pay-first notice.
                if (canPlay(bypassCheck)) {
                    VideoDetailEntity bcv = new VideoDetailEntity(chapters.get(position));
                    ViewUtils.startPlayVideo(getContext(), bcv);
                } else {
                    if (String.valueOf(twoCode).equals(currentEntity.getExPermission())
                            && !currentEntity.isHomemade()) {
                        if (getContext() instanceof CourseDetailActivity) {
                            ((CourseDetailActivity) getContext()).showVerifyDialog();
                        }
                    } else {
                        Toast.makeText(getContext(),
                                getContext().getString(R.string.notice_pay_for_it_first_please),
                                Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    // Whether a chapter may be played without paying or entering a verification code first
    private boolean canPlay(boolean bypassCheck) {
        // The video-space view passes true, so it skips every check below.
        if (bypassCheck) {
            return true;
        }
        String buyStatus = currentEntity.getBuyStatus();
        String exPermission = currentEntity.getExPermission();
        // Any one of these allows play: a homemade entity; permission "3" with buy status "3"; buy
        // status "0" with any permission other than "2"; or permission "1" whatever the buy
        // status. Calling equals on the constant also gives false for a null value. For example,
        // permission "0" with buy status "1" fails all four and returns false, while permission
        // "1" with buy status "1" returns true.
        if (currentEntity.isHomemade()
                || (String.valueOf(3).equals(exPermission) && String.valueOf(3).equals(buyStatus))
                || (String.valueOf(0).equals(buyStatus) && !String.valueOf(2).equals(exPermission))
                || String.valueOf(1).equals(exPermission)) {
            return true;
        }
        return false;
    }

    /**
     * Picks the internal-permission label from R.array.internal_permission by index. An empty
     * value means index 0. A value past the array end throws ArrayIndexOutOfBoundsException, and a
     * non-numeric value throws NumberFormatException.
     */
    private void setInternalPermissionText(BaseVideoSpaceDetailEntity ve) {
        String inPermission = ve.getInPermission();

        int permission = TextUtils.isEmpty(inPermission) ? 0 : Integer.parseInt(inPermission);

        String internalPermissionStr = getResources().getStringArray(R.array.internal_permission)[permission];
        internalPermissionText.setText(internalPermissionStr);
    }

    /**
     * Same index lookup for the external permission, using R.array.external_permission.
     */
    private void setExternalPermissionText(BaseVideoSpaceDetailEntity ve) {
        String exPermission = ve.getExPermission();
        int permission = TextUtils.isEmpty(exPermission) ? 0 : Integer.valueOf(exPermission);

        String externalPermissionStr = getResources().getStringArray(R.array.external_permission)[permission];
        externalPermissionText.setText(externalPermissionStr);
    }

    /**
     * Stores the host's callbacks for back, play and edit. Until one is set, those taps do
     * nothing.
     */
    public void setOnButtonListener(ButtonListener l) {
        this.buttonListener = l;
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from every view that registered this class as its listener, comparing
        // against view ids.
        switch (v.getId()) {
            case R.id.intro_tv:
                // Tapping the intro flips it between 2 lines and 500 lines. The full text shows
                // unless it runs past 500 lines.
                if (!introExpanded) {
                    introText.setMaxLines(500);
                    introText.postInvalidate();
                    introExpanded = true;
                } else {
                    introText.setMaxLines(2);
                    introText.postInvalidate();
                    introExpanded = false;
                }
                break;
            case R.id.play_video_btn:
                if (buttonListener != null) {
                    buttonListener.onPlay();
                }
                break;
            case R.id.back_btn:
                if (buttonListener != null) {
                    buttonListener.onBack();
                }
                break;
            case R.id.edit_btn:
                if (buttonListener != null) {
                    buttonListener.onEdit();
                }
                break;
            case R.id.status_btn:
                // Status-button taps need a logged-in user. With buy status 1, employees are sent
                // to the apply-for-pay screen and everyone else goes straight into startPayment.
                // With any other status, permission 2 opens the verification code dialog.
                if (App.getInstance().isLoggedIn()) {
                    if (1 == Integer.valueOf(detailEntity.getBuyStatus())) {
                        if (userInfo.isEmployee()) {
                            ApplyForPayEntity entity = new ApplyForPayEntity();
                            entity.setDescription(currentEntity.getIntroduction());
                            entity.setGoodsId(currentEntity.getBuyCid());
                            entity.setGoodsName(currentEntity.getName());

                            // Goods type codes differ from the comment and praise codes: video is
                            // 1, SOP is 2, and any other entity class is 0.
                            int goodsType;
                            if (currentEntity instanceof VideoDetailEntity) {
                                goodsType = 1;
                            } else if (currentEntity instanceof SopDetailEntity) {
                                goodsType = 2;
                            } else {//CourseDetailEntity
                                goodsType = 0;
                            }
                            entity.setGoodsType(goodsType);
                            // The amount follows the account kind, matching the price choice made
                            // when the price was displayed.
                            entity.setMoney(userInfo.isPersonal() ? currentEntity.getPersonPrice() : currentEntity.getGroupPrice());
                            entity.setGoodsUrl(currentEntity.getPicUrl());
                            ActivityLauncher.openApplyForPay(getContext(), entity);
                        } else {
                            startPayment();
                        }
                    } else if (2 == Integer.valueOf(detailEntity.getExPermission())) {
                        final VerificationCodeDialog codeDialog = new VerificationCodeDialog(getContext());
                        codeDialog.setConfirmListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The entered code must equal the entity's check word exactly. On
                                // a match, the host activity type picks the player and extra key:
                                // the SOP player with sop_detail, the course player with courses,
                                // and otherwise the video player with video_detail.
                                if (detailEntity.getCheckWord().equals(codeDialog.getInputText())) {
                                    Intent intent = new Intent();
                                    if (getContext() instanceof SopDetailActivity) {
                                        intent.setClass(getContext(), PlaySopActivity.class);
                                        intent.putExtra("sop_detail", detailEntity);
                                    } else if (getContext() instanceof CourseDetailActivity) {
                                        intent.setClass(getContext(), PlayCourseActivity.class);
                                        intent.putExtra("courses", detailEntity);
                                    } else {
                                        intent.setClass(getContext(), PlayVideoActivity.class);
                                        intent.putExtra("video_detail", detailEntity);
                                    }
                                    getContext().startActivity(intent);
                                } else {
                                    Toast.makeText(getContext(),
                                            getContext().getString(R.string.notice_verification_code_not_correct),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        codeDialog.show();
                    }
                } else {
                    Toast.makeText(getContext(),
                            getContext().getString(R.string.notice_state_login_first_please),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.share_iv:
                toggleShareDialog();
                break;
            case R.id.praise_icon:
                togglePraise();
                break;
            case R.id.select_course_item_ll:
                // Reads the current expanded state, shows or hides the course list and swaps the
                // fold icon, then stores the opposite state back on the tag.
                boolean isExpand = (Boolean) v.getTag();
                if (isExpand) {
                    courseContentLayout.setVisibility(GONE);
                    foldIcon.setImageResource(R.drawable.icon_sop_fold);
                } else {
                    courseContentLayout.setVisibility(VISIBLE);
                    foldIcon.setImageResource(R.drawable.icon_sop_unfold);
                }
                v.setTag(isExpand ? false : true);
                break;
            case R.id.select_chapter_rl:
                // select_chapter_rl gets this listener only in bindCourse, which also creates
                // chapterPopup, so the field is set whenever this case runs.
                chapterPopup.showWithDim(VideoDetailView.this);
                break;
            case R.id.comment_tv:
                // Opens the popup for a top-level comment. Reply mode is off and no name is shown,
                // so sendComment uses parent id "0".
                isReply = false;
                commentPopup.showWithReply(this, isReply, "");
                break;
        }
    }

    /**
     * Sends the praise request for the current entity and, on success, flips the local praise
     * state and count without reloading. The type code depends on the entity class: video is "2",
     * course is "3" and SOP is "4", while any other class leaves it unset. The same request is
     * sent for praising and cancelling, and which branch runs on success depends only on the local
     * isPraise value.
     */
    private void togglePraise() {
        showProgress();
        CommentTarget target = new CommentTarget();
        target.setId(currentEntity.getCommentCid());
        if (currentEntity instanceof VideoDetailEntity) {
            target.setType("2");
        } else if (currentEntity instanceof CourseDetailEntity) {
            target.setType("3");
        } else if (currentEntity instanceof SopDetailEntity) {
            target.setType("4");
        }

        CommentPraiseRequest commentPraiseRequest = new CommentPraiseRequest("tag", target);
        commentPraiseRequest.send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgress();

                // For example, up 7 with isPraise 0 shows 8 and sets isPraise to 1. A second
                // successful tap returns to 7 and 0.
                if (currentEntity.getIsPraise() == 0) {
                    Toast.makeText(getContext(),
                            getContext().getString(R.string.notice_praise_success),
                            Toast.LENGTH_SHORT).show();
                    praiseIcon.setImageResource(R.drawable.praised);
                    int currentNum = currentEntity.getUp();
                    currentNum++;
                    praiseText.setText(currentNum + "");
                    currentEntity.setUp(currentNum);
                    currentEntity.setIsPraise(1);
                } else {
                    Toast.makeText(getContext(),
                            getContext().getString(R.string.notice_cancel_praise_success),
                            Toast.LENGTH_SHORT).show();
                    praiseText.setText((currentEntity.getUp() - 1) + "");
                    praiseIcon.setImageResource(R.drawable.praise);
                    int currentNum = currentEntity.getUp();
                    currentNum--;
                    praiseText.setText(currentNum + "");
                    currentEntity.setUp(currentNum);
                    currentEntity.setIsPraise(0);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // showProgress created the dialog at the start of togglePraise, so hideProgress
                // has one to dismiss in either callback.
                hideProgress();
                Toast.makeText(getContext(), "失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Validates and sends a comment or reply, then on success updates the adapter locally instead
     * of reloading the list. The length check counts the untrimmed text and accepts 5 to 300
     * characters inclusive, while the trimmed text is what gets sent.
     */
    private void sendComment(final String text, final boolean isReply) {
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(getContext(),
                    getContext().getString(R.string.error_send_content_empty),
                    Toast.LENGTH_SHORT).show();
        } else if (text.length() < 5 || text.length() > 300)
            Toast.makeText(getContext(),
                    getContext().getString(R.string.notice_msg_length_is_between_5_and_3000),
                    Toast.LENGTH_SHORT).show();
        else {
            // Uses the same type codes as loadComments: video is "1", SOP is "3" and anything else
            // is "2".
            String type = "2";
            if (detailEntity instanceof VideoDetailEntity) {
                type = "1";
            } else if (detailEntity instanceof SopDetailEntity) {
                type = "3";
            }
            // The last argument is the parent comment id, and "0" marks a top-level comment.
            CommentAddApi commentAddApi = new CommentAddApi("tag",
                    detailEntity.getCommentCid(),
                    type,
                    text.trim(),
                    isReply ? selectedCommentId : "0");
            commentAddApi.send(new ApiRequest.ResponseCallback() {
                @Override
                public void onSuccess(Object result) {
                    onSendSuccess((String) result);
                }

                void onSendSuccess(String response) {
                    dismissProgress();
                    Toast.makeText(getContext(),
                            getContext().getString(R.string.notice_send_comment_success),
                            Toast.LENGTH_SHORT).show();
                    // Only a successful send clears and closes the popup; after a failure the
                    // popup stays open.
                    commentPopup.clearAndDismiss();
                    // Appends the reply to the reply list of the first adapter row whose id
                    // matches selectedCommentId. If no row matches, nothing is added, but the list
                    // is still refreshed.
                    if (isReply) {
                        for (Comment3 temp : commentAdapter.getItemList()) {
                            if (temp.getId().equals(selectedCommentId)) {
                                ReplyItem replyItem = new ReplyItem();
                                replyItem.setId(Integer.valueOf(detailEntity.getCommentCid()));
                                replyItem.setUserName(App.getInstance().getUserInfo().getName());
                                replyItem.setContent(text);
                                temp.getReplyList().add(replyItem);
                                break;
                            }
                        }
                        commentAdapter.notifyDataSetChanged();
                    } else {
                        // Builds the new top-level comment from the signed-in user's details, with
                        // the current time in milliseconds as its timestamp and zero counts, and
                        // inserts it at the top of the list.
                        Comment3 newItem = new Comment3();
                        newItem.setId(detailEntity.getCommentCid());
                        newItem.setName(App.getInstance().getUserInfo().getName());
                        newItem.setContent(text);
                        newItem.setUid(App.getInstance().getUserInfo().getUid());
                        newItem.setTimestamp(System.currentTimeMillis() + "");
                        newItem.setReplyNum("0");
                        newItem.setOptNum("0");
                        newItem.setReplyList(new ArrayList<ReplyItem>());
                        newItem.setPic(App.getInstance().getUserInfo().getIcon());
                        commentAdapter.insert(newItem, 0);
                        commentAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    dismissProgress();
                    String error_msg = TextUtils.isEmpty(errorMsg) ? getContext().getString(R.string.notice_send_comment_error) : errorMsg;
                    Toast.makeText(getContext(), error_msg, Toast.LENGTH_SHORT).show();
                }
            });
            // Opens the progress dialog after the request is sent; both callbacks close it through
            // dismissProgress.
            showProgress();
        }
    }

    /**
     * Asks the server to confirm an order for buyCid and commentType, which setViewFromMall or
     * setViewFromCategory must have set, then hands the order to AlipayHelper. The host context
     * must be a BaseActivity for that cast to succeed.
     */
    private void startPayment() {
        PayConfirmRequest payConfirmRequest = new PayConfirmRequest("TAG", commentType, buyCid);
        showProgress();
        payConfirmRequest.send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                onOrderCreated((PaidOrderInfo) result);
            }

            void onOrderCreated(PaidOrderInfo order) {
                dismissProgress();
                // Both the order number and its price are required. If either is null, only an
                // error notice is shown.
                if (order.orderNo == null || order.orderPrice == null) {
                    Toast.makeText(getContext(),
                            getContext().getString(R.string.error_bill_info_error),
                            Toast.LENGTH_SHORT).show();
                } else {
                    AlipayHelper alipayHelper = new AlipayHelper((BaseActivity) getContext());
                    alipayHelper.pay(order.orderNo, order.orderPrice, currentEntity.getName());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissProgress();
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Creates a single progress dialog on first use and reuses it afterward. Showing it again
     * while it is visible is skipped.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = createProgressDialog();
            progressDialog.show();
        } else {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * Unlike dismissProgress, this expects the dialog to exist. Its callers are togglePraise's
     * callbacks, which run after showProgress.
     */
    private void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds an indeterminate dialog with the loading message through DialogFactory.
     */
    private ProgressDialog createProgressDialog() {
        ProgressDialog dialog = DialogFactory.newProgressDialog(getContext());
        dialog.setMessage(getContext().getString(R.string.loading));
        dialog.setIndeterminate(true);
        return dialog;
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds platform-specific share content from the entity's name, picture, link and intro,
     * wrapped around a video item that points at the link, and posts it through shareService. For
     * WEIXIN, WEIXIN_CIRCLE and QQ, an installed client is checked first; if it is missing, a
     * notice is shown and the share is abandoned. SINA has no such check.
     */
    @Override
    public void onShare(com.umeng.socialize.bean.SHARE_MEDIA platform) {
        String title = detailEntity.getName();
        String imgUrl = detailEntity.getPicUrl();
        String targetUrl = detailEntity.getLinkUrl();
        String content = detailEntity.getIntroduction();
        UMVideo umVideo = new UMVideo(targetUrl);
        umVideo.setThumb(detailEntity.getPicUrl());
        umVideo.setTitle(title);

        BaseShareContent shareContent = null;
        switch (platform) {
            case WEIXIN:
                // Both WEIXIN cases query the same SSO handler id, and the QQ case queries a
                // different one.
                if (!shareService.getConfig().getSsoHandler(10086).isClientInstalled()) {
                    Toast.makeText(getContext(),
                            getContext().getString(R.string.notice_weixin_not_install),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                WeiXinShareContent weixinContent = new WeiXinShareContent();
                weixinContent.setShareContent(content);
                weixinContent.setTitle(title);
                weixinContent.setShareImage(new UMImage(getContext(), imgUrl));
                weixinContent.setShareMedia(umVideo);
                shareContent = weixinContent;
                break;
            case WEIXIN_CIRCLE:
                if (!shareService.getConfig().getSsoHandler(10086).isClientInstalled()) {
                    Toast.makeText(getContext(),
                            getContext().getString(R.string.notice_weixin_not_install),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                CircleShareContent circleContent = new CircleShareContent();
                circleContent.setShareContent(content);
                circleContent.setTitle(title);
                circleContent.setShareImage(new UMImage(getContext(), imgUrl));
                circleContent.setShareMedia(umVideo);
                shareContent = circleContent;
                break;
            case QQ:
                if (!shareService.getConfig().getSsoHandler(5658).isClientInstalled()) {
                    Toast.makeText(getContext(),
                            getContext().getString(R.string.notice_qq_not_install),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                QQShareContent qqContent = new QQShareContent();
                qqContent.setShareContent(content);
                qqContent.setTitle(title);
                qqContent.setShareImage(new UMImage(getContext(), imgUrl));
                qqContent.setShareMedia(umVideo);
                shareContent = qqContent;
                break;
            case SINA:
                SinaShareContent sinaContent = new SinaShareContent();
                sinaContent.setShareContent(content);
                sinaContent.setShareImage(new UMImage(getContext(), imgUrl));
                sinaContent.setTitle(title);
                sinaContent.setShareMedia(umVideo);
                shareContent = sinaContent;
                break;
        }
        // The content is set on the service before postShare. The listener's callbacks are empty,
        // so completion is not reported back to this view.
        shareService.setShareMedia(shareContent);
        shareService.postShare(getContext(), platform, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA share_media, int i1, com.umeng.socialize.bean.SocializeEntity socialize_entity) {

            }
        });
    }

    /**
     * Shows msg as a long toast when isLongShow is true, and as a short toast otherwise.
     */
    protected void showToast(String msg, boolean isLongShow) {
        Toast.makeText(getContext(), msg, isLongShow ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Called by CommentPopup on submit. Logged-out users get a notice and nothing is sent, and
     * isReply still holds the mode chosen when the popup was opened.
     */
    @Override
    public void onSubmit(String text) {
        if (!App.getInstance().isLoggedIn()) {
            showToast(
                    getContext().getResources().getString(R.string.notice_state_login_first_please),
                    false);
        } else {
            sendComment(text, isReply);
        }
    }

    /**
     * Callbacks the host implements for the back, play and edit buttons. onClick invokes them only
     * when a listener has been set.
     */
    public interface ButtonListener {
        public void onBack();

        public void onPlay();

        public void onEdit();
    }
}
