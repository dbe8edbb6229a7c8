/*
 * Binds Post items into feed rows showing author, time, text, avatar, a like counter and a
 * collapsible preview of comments, and sends like and comment requests through the request
 * classes. Each row gets a fresh ReplyPreviewAdapter that shows either the first three comments or
 * all of them, toggled by the find-more label, whose tags carry that adapter and an expand flag.
 * Tapping a preview comment hands the post, the comment and the row's divider screen Y to
 * EventCenter. Separately, the adapter observes EventCenter and answers event type 19 by calling
 * sendReply as a reply to a given comment. Two CommentTarget objects are reused and overwritten by
 * every like or comment request, and a successful comment is appended to the post's own list
 * before the whole list is rebound.
 */
package com.brivilio.swwy.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.EventCenter;
import com.brivilio.swwy.R;
import com.brivilio.swwy.UiState;
import com.brivilio.swwy.activity.LoginActivity;
import com.brivilio.swwy.entity.Achievement;
import com.brivilio.swwy.entity.Comment2;
import com.brivilio.swwy.entity.CommentTarget;
import com.brivilio.swwy.entity.Post;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.AddCommentRequest;
import com.brivilio.swwy.request.CommentPraiseRequest;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.CircleImageView;
import com.brivilio.swwy.widget.DialogFactory;
import com.brivilio.swwy.widget.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class CommunicationAdapter extends BaseListAdapter<Post> implements Observer {
	public static final String TAG = CommunicationAdapter.class.getSimpleName();

    /**
     * Created lazily on the first showProgress call and reused afterwards.
     */
    private Dialog progressDialog;
    private RequestQueue volleyQueue;
    private OnCommunicationListener listener;

    private ImageLoader imageLoader;
    /**
     * Target sent with like requests; only its id changes per request, so it holds whichever post
     * was liked last.
     */
    private CommentTarget praiseBean;
    /**
     * Target sent with comment requests; setReplyId and sendReply overwrite its fields in place,
     * so values from an earlier call stay unless they are set again.
     */
    private CommentTarget replyBean;
    
	public CommunicationAdapter(Context context) {
		super(context);
        // Registration happens once per adapter instance, so every EventCenter notification
        // reaches update from then on.
        EventCenter.getInstance().addObserver(this);
		imageLoader = ImageLoaderHelper.getImageLoader(getContext());
        volleyQueue = requestQueue;
        // The type strings "1" and "0" are what separate like targets from comment targets; they
        // are set here once and never changed later.
        praiseBean = new CommentTarget();
        praiseBean.setType("1");
        replyBean = new CommentTarget();
        replyBean.setType("0");
	}

	@Override
	protected View bindView(int pos, final Post item, View convertView) {
        // Load view and bind data
        CommunicationHolder holder;
		// Standard view-holder reuse: inflate and cache the holder only for a new row, otherwise
		// recover it from the recycled view's tag.
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_communication, null);
			holder = new CommunicationHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CommunicationHolder)convertView.getTag();
		}
        // Bind data
		final ArrayList<Comment2> comments = item.getComments();
        Log.i("info","comments:"+comments);
        holder.nameTv.setText(item.getmName());
		holder.timeTv.setText(ViewUtils.formatTime(item.getmTime()));
		holder.contentTv.setText(item.getmContent());
        // Like state 0 shows the grey praise icon; any other value shows the orange praised icon.
        // Bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws nothing without them.
        if(item.getIsPraise()==0){
            Drawable left = getContext().getResources().getDrawable(R.drawable.praise);
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            holder.praiseTv.setCompoundDrawables(left, null, null, null);
            holder.praiseTv.setTextColor(getContext().getResources().getColor(R.color.text_color_gray_a));
        }else{
            Drawable left = getContext().getResources().getDrawable(R.drawable.praised);
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            holder.praiseTv.setCompoundDrawables(left, null, null, null);
            holder.praiseTv.setTextColor(getContext().getResources().getColor(R.color.main_color_orange));
        }
        Log.i("info","Is_praise:"+item.getIsPraise());
        Log.i("info","praiseNum:"+item.getmPraise());
        // A null or empty like count is written back to the Post as "0", which lets togglePraise
        // later parse it with Integer.parseInt and add or subtract one.
        if(item.getmPraise()!=null && !item.getmPraise().equals("")){
            holder.praiseTv.setText(item.getmPraise());
        }else{    //如果praiseNum为空则赋值为0
            holder.praiseTv.setText("0");
            item.setmPraise("0");
        }
		// With no comments the count shows "0" and both the preview area and the find-more label
		// are hidden.
		if (comments == null || comments.size() == 0) {
			holder.sayTv.setText("0");
			holder.commentsLayout.setVisibility(View.GONE);
            holder.findMoreTv.setVisibility(View.GONE);
		} else {
			holder.sayTv.setText(comments.size() + "");
            holder.commentsLayout.setVisibility(View.VISIBLE);
            holder.commentsList.setVisibility(View.VISIBLE);
            // A new preview adapter is made on every bind, so a recycled row never keeps another
            // post's comments.
            final ReplyPreviewAdapter previewAdapter = new ReplyPreviewAdapter(getContext());
            // Add the replies preview list
            holder.commentsList.setAdapter(previewAdapter);
            // For example, 5 comments show comments 0 to 2, the label reads the total of 5, and
            // its plain tag holds this adapter while tag_Expand starts at false (collapsed). At 3
            // or fewer, all comments are shown and the label is hidden.
            if (comments.size() > 3) {
                previewAdapter.setReplies(topThreeReplies(comments)); // Show top three on list
                holder.findMoreTv.setVisibility(View.VISIBLE);
                holder.findMoreTv.setTag(previewAdapter);
                holder.findMoreTv.setTag(R.id.tag_Expand, false);
            } else {
                previewAdapter.setReplies(comments);
                holder.findMoreTv.setVisibility(View.GONE);
            }
            // Add the click listener
            holder.commentsList.setOnItemClickListener(
                    new ReplyItemClickListener(item, getScreenY(holder.line)));
		}
        // The divider's screen Y passed to ReplyItemClickListener above is read when the row is
        // bound, not when a comment is tapped. The holder is copied to a final local so the
        // anonymous listener can reach the like counter view.
        final CommunicationHolder clickHolder = holder;
        holder.praiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking needs a signed-in user; otherwise the login screen is opened and no
                // request is sent.
                if(App.getInstance().isLoggedIn()){
                    togglePraise(item,clickHolder.praiseTv);
                }else{
                    getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });
        // The hint counts all comments, not only the three in the preview, and is reused as the
        // collapsed label text below.
        final String findMoreCommentsHint = "查看全部" + (comments == null ? 0 : comments.size()) + "条评论";
        holder.findMoreTv.setText(findMoreCommentsHint);
        holder.findMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both tags were set in the more-than-three branch above, which is the only case
                // where the label is visible and clickable.
                boolean isExpand = (Boolean)view.getTag(R.id.tag_Expand);
                ReplyPreviewAdapter previewAdapter = (ReplyPreviewAdapter)view.getTag();
                // Collapsed state expands to the full list and shows the collapse text; expanded
                // state goes back to the first three and restores the hint. The flag is then
                // inverted so the next tap does the opposite.
                if (!isExpand) {
                    ((TextView)view).setText("收回");
                    previewAdapter.setReplies(comments);
                } else {
                    ((TextView)view).setText(findMoreCommentsHint);
                    previewAdapter.setReplies(topThreeReplies(comments));
                }
                view.setTag(R.id.tag_Expand, !isExpand);
            }
        });

		imageLoader.displayImage(item.getmImgUrl(), holder.personIcon, ImageLoaderHelper.getDisplayOptions());
		return convertView;
	}

    /**
     * 点赞
     */
    private void togglePraise(final Post post, final TextView praiseNumTv) {
        // Only the id changes on the shared like target, so its type stays "1" from the
        // constructor.
        praiseBean.setId(post.getId());
        CommentPraiseRequest request = new CommentPraiseRequest(TAG, praiseBean);
        request.send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                Log.i("info","is_praise:"+post.getIsPraise());
                Log.i("info","praiseNum:"+post.getmPraise());
                    String praiseNum = post.getmPraise();
                    // The server reply is not inspected; the local state decides the direction. An
                    // unliked post (0) gains one and turns orange, a liked one loses one and turns
                    // grey. Both branches update the TextView and the Post so a later rebind shows
                    // the same state.
                    if (post.getIsPraise()==0) {
                        // An empty count string skips the update entirely, leaving both the view
                        // and the Post unchanged even though the request succeeded.
                        if(!praiseNum.equals("")){
                            int new_praiseNum = Integer.parseInt(praiseNum) + 1;
                            praiseNumTv.setText(String.valueOf(new_praiseNum));
                            Drawable left = getContext().getResources().getDrawable(R.drawable.praised);
                            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                            praiseNumTv.setCompoundDrawables(left, null, null, null);
                            praiseNumTv.setTextColor(getContext().getResources().getColor(R.color.main_color_orange));
                            post.setIsPraise(1);
                            post.setmPraise(String.valueOf(new_praiseNum));
                        }
                    } else {
                        if (!praiseNum.equals("")) {
                            int new_praiseNum = Integer.parseInt(praiseNum) - 1;
                            praiseNumTv.setText(String.valueOf(new_praiseNum));
                            Drawable left = getContext().getResources().getDrawable(R.drawable.praise);
                            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                            praiseNumTv.setCompoundDrawables(left, null, null, null);
                            praiseNumTv.setTextColor(getContext().getResources().getColor(R.color.text_color_gray_a));
                            post.setIsPraise(0);
                            post.setmPraise(String.valueOf(new_praiseNum));
                        }
                    }
            }

            @Override
            public void onFailure(String msg) {
                // On failure nothing local changes, so the counter and icon keep their earlier
                // state.
                showToast(msg, true);
            }
        });
    }

    private void showProgress() {
        // The first call creates and shows the dialog; later calls only show it again if it has
        // been dismissed.
        if(progressDialog == null) {
            progressDialog = createProgressDialog();
            progressDialog.show();
        } else if (!progressDialog.isShowing()){
            progressDialog.show();
        }
    }

    private void dismissProgress() {
        if(progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds an indeterminate progress dialog from DialogFactory with the loading string as its
     * message.
     */
    private ProgressDialog createProgressDialog() {
        ProgressDialog progressDialog;
        progressDialog = DialogFactory.newProgressDialog(getContext());
        progressDialog.setMessage(getContext().getString(R.string.loading));
        progressDialog.setIndeterminate(true);
        return progressDialog;
    }

    /**
     * Null-checked, so it is harmless to call before showProgress has ever created the dialog.
     */
    protected void hideLoading() {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    
	/**
	 * 获取评论回复的列表(只取前三条)
	 */
	private ArrayList<Comment2> firstThreeReplies(ArrayList<Comment2> comments) {
		// Copies the first three entries by index, so the input must hold at least three comments
		// or get throws IndexOutOfBoundsException.
		ArrayList<Comment2> replies = new ArrayList<Comment2>();
		for( int i = 0 ; i < 3 ; i++ ){
			replies.add(comments.get(i));
		}
		return replies;
	}
	
	/**
	 * 拼接所有评论回复的文本, 每条之后空一行
	 */
	private SpannableStringBuilder buildRepliesText(Context context,ArrayList<Comment2> replies) {
		// Each reply is formatted by ViewUtils.buildReplyText from replyer, receiver and content,
		// then followed by a blank line, so two replies give text, blank line, text, blank line.
		SpannableStringBuilder builder = new SpannableStringBuilder();
		for (int i = 0; i < replies.size(); i++) {
			Comment2 reply = replies.get(i);
			SpannableStringBuilder b = ViewUtils.buildReplyText(context, reply.getReplyer(), reply.getReceiver(), reply.getContent());
			builder.append(b).append("\n\n");
		}		
		return builder;
	}

    public void setReplyId(String id) {
        replyBean.setId(id);
    }

    /**
     * Returns the first three replies only when there are more than three; with three or fewer it
     * returns an empty list. bindView calls it only in the more-than-three case.
     */
    private ArrayList<Comment2> topThreeReplies(ArrayList<Comment2> replies) {
        ArrayList<Comment2> result = new ArrayList<>();
        if (replies.size() > 3) {
            for (int i = 0;i < 3;i++) {
                result.add(replies.get(i));
            }
            return result;
        }
        return result;
    }

    /**
     * Caches one row's child views; the photos layout, gallery and edit bar are looked up but not
     * used by bindView.
     */
    private class CommunicationHolder{
        TextView nameTv;
        TextView timeTv;
        TextView contentTv;
        TextView praiseTv;
        TextView sayTv;
        TextView findMoreTv;
        MyListView commentsList;
        CircleImageView personIcon;
        LinearLayout photosLayout;
        Gallery gallery;
        View editBar;
        View line;
        LinearLayout commentsLayout;
        
        public CommunicationHolder(View convertView) {
            nameTv = (TextView)convertView.findViewById(R.id.name);
            timeTv = (TextView)convertView.findViewById(R.id.time);
            contentTv = (TextView)convertView.findViewById(R.id.content);
            praiseTv = (TextView)convertView.findViewById(R.id.praise);
            sayTv = (TextView)convertView.findViewById(R.id.say);
            personIcon = (CircleImageView)convertView.findViewById(R.id.person_icon);
            commentsList = (MyListView)convertView.findViewById(R.id.lv_comments);
            findMoreTv = (TextView) convertView.findViewById(R.id.find_more_comments);
            commentsLayout = (LinearLayout)convertView.findViewById(R.id.ll_layout_comments);
            gallery = (Gallery)convertView.findViewById(R.id.gallery);
            editBar = convertView.findViewById(R.id.edit_bar);
            photosLayout = (LinearLayout)convertView.findViewById(R.id.ll_photoes);
            line = convertView.findViewById(R.id.line);
		}
    }
    
    // 显示评论图片
    private class PraiseImageAdapter extends BaseAdapter{
    	private Context context;
    	private ArrayList<Achievement> images;
    	private int imageWidth, imageHeight;
		private ImageLoader imageLoader;

		public PraiseImageAdapter(Context context,ArrayList<Achievement> images){
			this.context = context;
			this.images = images;
			imageLoader = ImageLoaderHelper.getImageLoader(this.context);
			// Each cell takes a third of the screen width minus 10 px and is 22 px taller than
			// wide; for example, a 1080 px screen gives 350 by 372.
			imageWidth = ViewUtils.getScreenWidth(context)/3-10;
			imageHeight = imageWidth+22;
		}
		@Override
		public int getCount() {
			return this.images.size();
		}
		@Override
		public Object getItem(int position) {
			return this.images.get(position);
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new ImageView is built on every call and convertView is ignored, so no views are
			// recycled.
			ImageView imageView =  new ImageView(context); 
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new Gallery.LayoutParams(imageWidth,imageHeight));
			imageLoader.displayImage(this.images.get(position).getImgUrl(), imageView, ImageLoaderHelper.getDisplayOptions());
			return imageView;
		}
    }
    
    // 显示评论内容
    private class ReplyTextAdapter extends BaseAdapter{
    	private Context context;
    	private ArrayList<Comment2> replies;
    	private LayoutInflater inflater;
    	
    	/**
    	 * The inflater is fetched here, but getView builds its TextView directly, and
    	 * ViewUtils.setReplyText fills in the formatted reply text.
    	 */
    	public ReplyTextAdapter(Context context , ArrayList<Comment2> replies){
    		this.context = context;
    		this.replies = replies;
			this.inflater = (LayoutInflater) this.context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
    	}
		@Override
		public int getCount() {
			return replies.size();
		}
		@Override
		public Object getItem(int position) {
			return replies.get(position);
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView = new TextView(this.context);	
			textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			Comment2 reply = replies.get(position);
			ViewUtils.setReplyText(context, reply.getReplyer(), reply.getReceiver(), textView, reply.getContent());
			return textView;
		}    	
    }

    /**
     * 发表评论
     * @param communication 被评论的动态
     * @param replyItem 评论内容
     * @param isReply 是否是对评论人的回复
     * @param header 被回复的评论
     */
    public void sendReply(final Post communication, final String replyItem, final boolean isReply, final Comment2 header) {
        // The progress dialog is shown before the request and hidden again in both callbacks.
        showProgress();
        replyBean.setToEid(communication.getId());
        replyBean.setContent(replyItem);
        // A top-level comment sends "0" as the target user id; a reply sends the replied comment's
        // from_uid, so header must not be null when isReply is true.
        if(!isReply) { // 一级评论
            replyBean.setToUid("0");
        } else {
            replyBean.setToUid(header.getFrom_uid()); // 对评论人的回复
        }
        AddCommentRequest request = new AddCommentRequest(TAG, replyBean);
        request.send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                hideLoading();
                // The response is cast to String and shown as a toast, so this callback expects
                // the request to deliver a message string on success.
                onReplySent((String) response);
            }
            // The comment is built locally from the sent text and the signed-in user's name
            // instead of being read from the response. Its receiver is empty for a top-level
            // comment, or the replied comment's replyer otherwise.
            public void onReplySent(String msg) {
                showToast(msg, false);
                // Add reply to the reply list
                Comment2 reply = new Comment2();
                reply.setContent(replyItem);
                reply.setReplyer(App.getInstance().getUserInfo().getName());
                if(!isReply) {
                    reply.setReceiver("");
                } else {
                    reply.setReceiver(header.getReplyer());
                }
                // A post with no comment list gets a new empty one, so the first comment on it can
                // be appended.
                if (communication.getComments() == null) {
                    communication.setComments(new ArrayList<Comment2>());
                }
                communication.getComments().add(reply);
                // Rebinding rebuilds the row from the Post, so the comment count, preview and
                // find-more hint all pick up the new comment.
                notifyDataSetChanged();
            }
            @Override
            public void onFailure(String msg) {
                hideLoading();
                showToast(msg, false);
            }
        });
    }

	@Override
	public void update(Observable observable, Object data) {
        // Every notification is cast to UiState; only event type 19 is handled, always as a reply
        // to the comment the state carries.
        UiState uiState = (UiState) data;
        if (uiState.getEventType() == 19) {
            // 回复
            sendReply(uiState.getPost(), uiState.getText(), true, uiState.getReply());
        }
	}

    // Get the screen y position of the given view
    private int getScreenY(View view) {
        // getLocationOnScreen fills x at index 0 and y at index 1; only the y value is returned.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * A listener that an outer component can register on this adapter
     */
    public interface OnCommunicationListener {
        /**
         * Callback an outer component can register through setCommunicationListener; it takes no
         * arguments.
         */
        void onAction();
    }

    public void setCommunicationListener(OnCommunicationListener l) {
        listener = l;
    }

    /**
     * Posts the clicked reply together with the line position to the event center
     */
    private class ReplyItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Holds the post the tapped preview belongs to and the divider Y captured when that row
         * was bound.
         */
        private Post communication;
        private int linePosY;

        public ReplyItemClickListener(Post communication, int linePosY) {
            this.communication = communication;
            this.linePosY = linePosY;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked item is read back from the preview adapter, so it is the Comment2 shown
            // at that position in the current collapsed or expanded list.
            Comment2 reply = (Comment2)parent.getItemAtPosition(position);
            EventCenter.getInstance().postReply(communication, reply, linePosY);
        }
    }
}
