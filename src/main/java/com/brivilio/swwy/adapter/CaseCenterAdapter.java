/*
 * Renders case entries (Comment items): title, content, a praise count the user can toggle, a
 * horizontal picture gallery, up to three reply previews with an expand or collapse control, and a
 * video cover image. Praise and comment requests each reuse one shared CommentTarget, whose fields
 * are overwritten just before every send. The constructor registers the adapter with EventCenter,
 * and update() forwards events of type 20 into sendComment as replies. Successful requests change
 * the Comment objects in place and refresh the affected views, without reloading the list.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivilio.swwy.App;
import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.activity.LoginActivity;
import com.brivilio.swwy.entity.Comment;
import com.brivilio.swwy.entity.Comment2;
import com.brivilio.swwy.entity.CommentTarget;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.AddCommentRequest;
import com.brivilio.swwy.request.CommentPraiseRequest;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class CaseCenterAdapter extends BaseListAdapter<Comment> implements Observer {
    /**
     * Passed as the tag of every request this adapter sends.
     */
    public final static String TAG = CaseCenterAdapter.class.getSimpleName();

    private ImageLoader imageLoader;
    /**
     * Shared parameters for every comment request: the type is fixed at "4", the id comes from
     * setTargetId, and sendComment overwrites the other fields on each call.
     */
    private CommentTarget commentParams;
    /**
     * Shared parameters for praise requests: the type is fixed at "1", and togglePraise overwrites
     * the id on each call.
     */
    private CommentTarget praiseParams;

    public CaseCenterAdapter(Context context) {
        super(context);
        // Registering here is what makes update() receive UiState events for the whole life of the
        // adapter.
        EventCenter.getInstance().addObserver(this);
        imageLoader = ImageLoaderHelper.getImageLoader(getContext());

        commentParams = new CommentTarget();
        commentParams.setType("4");

        praiseParams = new CommentTarget();
        praiseParams.setType("1");
    }

    /**
     * Must be called before sendComment, because commentParams carries this id in every comment
     * request.
     */
    public void setTargetId(String targetId) {
        commentParams.setId(targetId);
    }


    /**
     * The server response body is ignored: on success, the praise state is flipped locally based
     * on the entity's isPraise value before the call. The TextView and the entity are both
     * updated, so a later rebind in getItemView shows the same state.
     */
    private void togglePraise(final Comment caseEntity, final TextView praiseView){
        praiseParams.setId(caseEntity.getId());

        new CommentPraiseRequest(TAG, praiseParams).send(new ApiRequest.ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                applyResult(result);
            }

            public void applyResult(String result) {
                Log.i("info", "is_praise:" + caseEntity.getIsPraise());
                Log.i("info", "praiseNum:" + caseEntity.getPraiseNum());

                String praise = caseEntity.getPraiseNum();
                // A null count is treated as "0", but an empty string skips both branches, leaving
                // the view and the entity unchanged. For example, praiseNum "5" with isPraise 0
                // becomes "6", the praised icon, orange text and isPraise 1.
                if (praise == null) {
                    praise = "0";
                }
                if(caseEntity.getIsPraise()==0) {
                    //praise
                    if(!praise.equals("")) {
                        int number = Integer.parseInt(praise) + 1;
                        praiseView.setText(String.valueOf(number));
                        Drawable drawableToP = getContext().getResources().getDrawable(R.drawable.praised);
                        drawableToP.setBounds(0, 0, drawableToP.getMinimumWidth(), drawableToP.getMinimumHeight());
                        praiseView.setCompoundDrawables(drawableToP, null, null, null);
                        praiseView.setTextColor(getContext().getResources().getColor(R.color.main_color_orange));
                        caseEntity.setIsPraise(1);
                        caseEntity.setPraiseNum(String.valueOf(number));
                    }
                }else{
                    //de_praise
                    if(!praise.equals("")) {
                        // Un-praising mirrors the branch above. For example, "6" with isPraise 1
                        // becomes "5", the plain icon, gray text and isPraise 0.
                        int number = Integer.parseInt(praise) - 1;
                        praiseView.setText(String.valueOf(number));
                        Drawable drawableToP = getContext().getResources().getDrawable(R.drawable.praise);
                        drawableToP.setBounds(0, 0, drawableToP.getMinimumWidth(), drawableToP.getMinimumHeight());
                        praiseView.setCompoundDrawables(drawableToP, null, null, null);
                        praiseView.setTextColor(getContext().getResources().getColor(R.color.text_color_gray_a));
                        caseEntity.setIsPraise(0);
                        caseEntity.setPraiseNum(String.valueOf(number));
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg, true);
            }
        });
    }

    @Override
    protected View getItemView(int position, final Comment item, View convertView) {
        final CaseViewHolder holderRef;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_case_center, null);
            holderRef = new CaseViewHolder(convertView);
            convertView.setTag(holderRef);
        } else {
            holderRef = (CaseViewHolder) convertView.getTag();
        }

        holderRef.titleView.setText(item.getTitle());
        holderRef.contentView.setText(item.getContent());
        // The icon and colour are set in both branches on every bind, because convertView may
        // still show another entry's praise state.
        if(item.getIsPraise()==0) {
            Drawable drawableToP = getContext().getResources().getDrawable(R.drawable.praise);
            drawableToP.setBounds(0, 0, drawableToP.getMinimumWidth(), drawableToP.getMinimumHeight());
            holderRef.praiseView.setCompoundDrawables(drawableToP, null, null, null);
            holderRef.praiseView.setTextColor(getContext().getResources().getColor(R.color.text_color_gray_a));
        }else{
            Drawable drawableToP = getContext().getResources().getDrawable(R.drawable.praised);
            drawableToP.setBounds(0, 0, drawableToP.getMinimumWidth(), drawableToP.getMinimumHeight());
            holderRef.praiseView.setCompoundDrawables(drawableToP, null, null, null);
            holderRef.praiseView.setTextColor(getContext().getResources().getColor(R.color.main_color_orange));
        }

        // Null and empty counts both display as "0".
        if(item.getPraiseNum()==null||item.getPraiseNum().equals("")){
            holderRef.praiseView.setText("0");
        }else{
            holderRef.praiseView.setText(item.getPraiseNum());
        }


        final ArrayList<Comment2> comments = item.getComments();

        // A gallery adapter is always set, an empty one when there are no pictures, so a recycled
        // row never shows the previous entry's pictures.
        if(item.getPicLists()!=null&&item.getPicLists().size()!=0) {
            PicGalleryAdapter galleryAdapter = new PicGalleryAdapter(getContext(), item.getPicLists());
            holderRef.gallery.setAdapter(galleryAdapter);
            adjustGalleryMargin(holderRef.gallery);
            holderRef.gallery.setSelection(0);
        } else {
            holderRef.gallery.setAdapter(new PicGalleryAdapter(getContext(), new ArrayList<String>()));
        }

        // A null list and an empty list are treated the same: the count shows "0" and the whole
        // comment area is hidden.
        if (comments == null||comments.size()==0) {
            holderRef.commentCountView.setText("0");
            holderRef.commentsLayout.setVisibility(View.GONE);
            holderRef.moreCommentsView.setVisibility(View.GONE);
        } else {
            holderRef.commentCountView.setText(comments.size() + "");
            holderRef.commentsLayout.setVisibility(View.VISIBLE);
            holderRef.commentList.setVisibility(View.VISIBLE);

            // A new preview adapter is created on every bind, and the "more" view keeps a
            // reference to it so its click handler can swap the shown replies.
            final ReplyPreviewAdapter replyAdapter = new ReplyPreviewAdapter(getContext());
            holderRef.commentList.setAdapter(replyAdapter);

            // With more than three replies, only the first three are shown at first. The adapter
            // is stored in the default tag and a false expand flag under tag_Expand, which the
            // click handler below reads.
            if (comments.size() > 3) {
                replyAdapter.setReplies(limitComments(comments));
                holderRef.moreCommentsView.setVisibility(View.VISIBLE);
                holderRef.moreCommentsView.setTag(replyAdapter);
                holderRef.moreCommentsView.setTag(R.id.tag_Expand, false);
            } else {
                replyAdapter.setReplies(comments);
                holderRef.moreCommentsView.setVisibility(View.GONE);
            }

            holderRef.commentList.setOnItemClickListener(new CommentClickListener(item));
        }

        // Praising requires a logged-in user. Otherwise the login screen opens and no request is
        // sent.
        holderRef.praiseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.getInstance().isLoggedIn()) {
                    togglePraise(item, holderRef.praiseView);
                } else {
                    getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });

        // comments may be null here, so the count falls back to 0 for the label text.
        final int count = comments == null ? 0 : comments.size();
        final String findMoreComments = "查看全部" + count + "条评论";
        holderRef.moreCommentsView.setText(findMoreComments);
        // Each click toggles between showing every reply with the "收回" label and showing the first
        // three with the original "查看全部N条评论" label. The flag is read from and written back to the
        // view's tag, so the state survives between clicks.
        holderRef.moreCommentsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isExpand = (Boolean) v.getTag(R.id.tag_Expand);
                ReplyPreviewAdapter adapter = (ReplyPreviewAdapter) v.getTag();
                if (!isExpand) {
                    ((TextView) v).setText("收回");
                    adapter.setReplies(comments);
                } else {
                    TextView tv = (TextView) v;
                    tv.setText(findMoreComments);
                    adapter.setReplies(limitComments(comments));
                }
                // Flipping the flag only after swapping the replies means the next click takes the
                // opposite branch.
                v.setTag(R.id.tag_Expand, !isExpand);
            }
        });

        imageLoader.displayImage(item.getVideoCover(), holderRef.playerIcon, ImageLoaderHelper.getDisplayOptions());

        return convertView;
    }

    /**
     * Shifts the gallery left by a negative left margin derived from the screen width. For
     * example, with a width of 1080, padding is 180 and the else branch gives margin = 1080 - 360
     * + 20 - 2 = 738, so the left margin becomes -738.
     */
    private void adjustGalleryMargin(Gallery gallery){
        int width = ViewUtils.getScreenWidth(getContext());
        int padding = width / 6;
        int margin = 0;

        if(width<=padding){
            margin = width / 2 - padding / 2 - 1;
        }else{
            margin = width - padding * 2 + 20 - 2;
        }

        // The cast requires the gallery's parent to supply MarginLayoutParams. The other three
        // margins are kept unchanged.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gallery.getLayoutParams();
        mlp.setMargins(-margin, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
    }

    private class CaseViewHolder {
        private Gallery gallery;

        TextView titleView;
        TextView contentView;
        TextView praiseView;
        TextView commentCountView;

        ImageView playerIcon;

        private MyListView commentList;
        TextView moreCommentsView;
        private LinearLayout commentsLayout;
        private View divider;

        public CaseViewHolder(View convertView) {
            gallery = (Gallery) convertView.findViewById(R.id.gallery);
            titleView = (TextView) convertView.findViewById(R.id.title);
            contentView = (TextView) convertView.findViewById(R.id.content);
            praiseView = (TextView) convertView.findViewById(R.id.praise);
            commentCountView = (TextView) convertView.findViewById(R.id.say);
            playerIcon = (ImageView) convertView.findViewById(R.id.player_icon);

            commentList = (MyListView) convertView.findViewById(R.id.lv_comments);
            moreCommentsView = (TextView) convertView.findViewById(R.id.find_more_comments);
            commentsLayout = (LinearLayout) convertView.findViewById(R.id.ll_layout_comments);
            divider = convertView.findViewById(R.id.line);
        }
    }

    /**
     * 处理图片轮翻的适配器
     */
    private class PicGalleryAdapter extends BaseAdapter {
        /**
         * Builds square picture cells one sixth of the screen width across, for example 180 by 180
         * pixels on a 1080-pixel screen.
         */
        private Context context;
        private LayoutInflater inflater;
        private ImageLoader imageLoader;
        private ArrayList<String> pics;

        private int itemWidth;
        private int itemHeight;

        public PicGalleryAdapter(Context context, ArrayList<String> pics) {
            super();
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            imageLoader = ImageLoaderHelper.getImageLoader(context);
            this.pics = pics;
            itemWidth = ViewUtils.getScreenWidth(context)/6;
            itemHeight = itemWidth;
        }

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public Object getItem(int position) {
            return pics.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, so items are told apart only by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView is created for each call rather than reusing convertView.
            ImageView imageview = new ImageView(context);
            imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Gallery.LayoutParams lp = new Gallery.LayoutParams(itemWidth, itemHeight);
            imageview.setLayoutParams(lp);

            final String url = pics.get(position);

            imageLoader.displayImage(url, imageview, ImageLoaderHelper.getDisplayOptions());

            return imageview;
        }

        private class PicViewHolder {
            ImageView picView;

            public PicViewHolder(View convertView) {
                picView = (ImageView) convertView.findViewById(R.id.image);
            }
        }
    }

    private int getScreenY(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location[1];
    }


    private SpannableStringBuilder buildReplyText(Context context, ArrayList<Comment2> replies) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (int i = 0; i < replies.size(); i++) {
            Comment2 comment = replies.get(i);

            String replyer = comment.getReplyer();
            String receiver = comment.getReceiver();
            String content = comment.getContent();

            ssb.append(ViewUtils.buildReplyText(context, replyer, receiver, content)).append("\n\n");
        }

        return ssb;
    }

    /**
     * Tapping a reply starts a reply to it through EventCenter when the user is logged in, or
     * opens the login screen otherwise. The reply object comes from the list's own adapter at the
     * tapped position.
     */
    private class CommentClickListener implements AdapterView.OnItemClickListener {

        private Comment caseEntity;

        public CommentClickListener(Comment caseEntity) {
            super();
            this.caseEntity = caseEntity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Comment2 reply = (Comment2) parent.getItemAtPosition(position);
            if (App.getInstance().isLoggedIn()) {
                EventCenter.getInstance().replyTo(caseEntity, reply);
            } else {
                getContext().startActivity(new Intent(getContext(), com.brivilio.swwy.activity.LoginActivity.class));
            }
        }
    }

    /**
     * Returns the first three replies only when there are more than three. For three or fewer it
     * returns an empty list, which is why both callers use it only after checking that the size is
     * above 3.
     */
    private ArrayList<Comment2> limitComments(ArrayList<Comment2> comments) {
        ArrayList<Comment2> limited = new ArrayList<Comment2>();
        if (comments.size() > 3) {
            for (int i = 0; i < 3; i++) {
                limited.add(comments.get(i));
            }
        }
        return limited;
    }

    /**
     * A top-level comment sends toUid "0", while a reply sends the replied comment's from_uid, so
     * toReply must be non-null when reply is true. On success, a local Comment2 is appended, using
     * the logged-in user's name as the replyer, and notifyDataSetChanged rebinds the rows so the
     * count and previews update without a reload.
     */
    public void sendComment(final Comment entity, final String content, final boolean reply, final Comment2 toReply) {
        commentParams.setToEid(entity.getId());
        commentParams.setContent(content);
        if (!reply) {
            commentParams.setToUid("0");
        } else {
            commentParams.setToUid(toReply.getFrom_uid());
        }

        new AddCommentRequest(TAG, commentParams).send(new ApiRequest.ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                applyResult(result);
            }

            public void applyResult(String result) {
                showToast(getContext().getResources().getString(R.string.succeed_send_message), false);
                Comment2 comment = new Comment2();
                comment.setContent(content);
                comment.setReplyer(App.getInstance().getUserInfo().getName());
                if(!reply) {
                    comment.setReceiver("");
                }else{
                    comment.setReceiver(toReply.getReplyer());
                }

                if (entity.getComments() == null) {
                    entity.setComments(new ArrayList<Comment2>());
                }
                // The list was created just above if it was null, so this append always has a list
                // to add to.
                entity.getComments().add(comment);

                CaseCenterAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg, false);
            }
        });
    }

    /**
     * Shows a short toast for failures from sendComment and a long one for failures from
     * togglePraise.
     */
    @Override
    public void showToast(String msg, boolean longToast) {
        Toast.makeText(getContext(), msg, longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * The event object must be a UiState, or the cast throws. Only event type 20 is handled, and
     * it is always sent as a reply using the state's comment, text and reply.
     */
    @Override
    public void update(Observable observable, Object object) {
        UiState state = (UiState) object;
        if (state.getEventType() == 20) {
            sendComment(state.getComment(), state.getText(), true, state.getReply());
        }
    }
}
