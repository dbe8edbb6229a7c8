/*
 * Binds comment entries to rows showing avatar, name, text, time, a praise count with a like icon,
 * and a five-star rating. Tapping the praise count sends a praise request when the user is logged
 * in, or opens LoginActivity otherwise. A single CommentTarget, created with type "0", is reused
 * for every request, and only its id changes per click. On success the callback flips the entity's
 * isPraise flag, moves its count by one and restyles the tapped view, so a later rebind of that
 * entity shows the same state. On failure the message is shown as a toast.
 */
package com.brivilio.swwy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.App;
import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.LoginActivity;
import com.brivilio.swwy.entity.CommentTarget;
import com.brivilio.swwy.entity.EvaluationEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.image.ImageLoaderHelper;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.CommentPraiseRequest;
import com.brivilio.swwy.util.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 评论的adapter
 * 
 */
public class EvaluationAdapter extends BaseListAdapter<EvaluationEntity> {
    private final static String TAG = EvaluationAdapter.class.getSimpleName();

    private ImageLoader imageLoader;
    private RequestQueue volleyQueue;

    // 点赞请求所需的参数
    private CommentTarget praiseParams;

    public EvaluationAdapter(Context context) {
        super(context);
        
        this.imageLoader = ImageLoaderHelper.getImageLoader(getContext());
        this.volleyQueue = requestQueue;
        // One CommentTarget serves every praise request; its type is fixed to "0" here, and
        // sendPraise changes only its id.
        this.praiseParams = new CommentTarget();
        praiseParams.setType("0");
    }

    @Override
    protected View bindView(final int position, final EvaluationEntity entity, View view) {
        ViewHolder holder = null;
        // Only a new row is inflated; the ViewHolder looks up its child views once and is then
        // kept in the view's tag for reuse.
        if (view == null) {
            view = View.inflate(getContext(), R.layout.item_evaluation, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // 姓名
        holder.nameView.setText(entity.getName());
        // 内容
        holder.contentView.setText(entity.getContent());
        holder.timeView.setText(ViewUtils.formatTime(entity.getTime()));
        // An isPraise of 0 means not yet praised: grey text with the praise icon, while any other
        // value shows the praised icon in orange. Bounds are set by hand because
        // setCompoundDrawables draws a drawable at its current bounds, which would otherwise be
        // empty.
        if(entity.getIsPraise() == 0){
        	Drawable nav_up=getContext().getResources().getDrawable(R.drawable.praise);
        	nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        	holder.praiseView.setCompoundDrawables(nav_up, null, null, null);
        	holder.praiseView.setTextColor(getContext().getResources().getColor(R.color.text_color_gray_a));
        }else{
        	Drawable nav_up=getContext().getResources().getDrawable(R.drawable.praised);
    		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
    		holder.praiseView.setCompoundDrawables(nav_up, null, null, null);
    		holder.praiseView.setTextColor(getContext().getResources().getColor(R.color.main_color_orange));
        }
        
        // A null or empty count is shown as "0" and also written back to the entity, so sendPraise
        // can later parse it as a number.
        if(entity.getPraise() != null && !entity.getPraise().equals("")){
        	holder.praiseView.setText(entity.getPraise());
        }else{
        	holder.praiseView.setText("0");
        	entity.setPraise("0");
        }
        
        // 头像
        imageLoader.displayImage(entity.getImgUrl(), holder.avatarView, ImageLoaderHelper.getDisplayOptions());
        // 点赞

        final ViewHolder clickHolder = holder;
        int starNum = entity.getStarNum();
        // The entity and holder are captured as final, so the click acts on the entity bound here
        // and the praise view of this holder.
        holder.praiseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.getInstance().isLoggedIn()) {
                    sendPraise(entity, clickHolder.praiseView);
                } else {
                    getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });

        // 评分
        for(int i = 0; i < starNum; i++){
            // Icons with an index below starNum get the lit image, so starNum 3 lights icons 0, 1
            // and 2.
            holder.starIcons[i].setImageResource(R.drawable.star_light);
        }
        
        // The remaining icons are reset explicitly, because a recycled row still carries the
        // previous entry's lit stars.
        for(int i = starNum; i < 5; i++){
            holder.starIcons[i].setImageResource(R.drawable.star_default);
        }

        return view;
    }

    /**
     * Sends the same request whether or not the entity is currently praised; the success callback
     * reads isPraise to decide which way to update.
     */
    private void sendPraise(final EvaluationEntity entity, final TextView praiseView) {
        praiseParams.setId(entity.getId());
        CommentPraiseRequest praiseRequest = new CommentPraiseRequest(TAG, praiseParams);

        praiseRequest.send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // 还没赞，点赞之后，赞的数量要加1
            	int praiseNum;
            	String i = entity.getPraise();
            	Log.i("info", "is_praise:"+entity.getIsPraise());
            	Log.i("info", "praiseNum:"+entity.getPraise());
            	// For example, a count of "12" with isPraise 0 becomes 13, the icon turns orange
            	// and isPraise becomes 1; with isPraise 1 it drops to 11 and goes back to grey. An
            	// empty count leaves both view and entity unchanged.
            	if(entity.getIsPraise() == 0){
            		if(!i.equals("")){
            			praiseNum = Integer.parseInt(i);
            			praiseNum += 1;
            		
            			praiseView.setText(String.valueOf(praiseNum));
            			Drawable nav_up=getContext().getResources().getDrawable(R.drawable.praised);
                		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                		praiseView.setCompoundDrawables(nav_up, null, null, null);
                		praiseView.setTextColor(getContext().getResources().getColor(R.color.main_color_orange));
                		entity.setIsPraise(1);
                		entity.setPraise(String.valueOf(praiseNum));
            		}
            	}else{
            		if(!i.equals("")){
            			praiseNum = Integer.parseInt(i);
            			praiseNum -= 1;
            		
            			praiseView.setText(String.valueOf(praiseNum));
            			Drawable nav_up=getContext().getResources().getDrawable(R.drawable.praise);
                		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                		praiseView.setCompoundDrawables(nav_up, null, null, null);
                		praiseView.setTextColor(getContext().getResources().getColor(R.color.text_color_gray_a));
                		entity.setIsPraise(0);
                		entity.setPraise(String.valueOf(praiseNum));
            		}
            	}
            }
            @Override
            public void onFailure(String message) {
                showToast(message, true);
            }
        });
    }

    public class ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView contentView;
        TextView praiseView;
        TextView timeView;
        ImageView[] starIcons = new ImageView[5];
        /**
         * Runs in parallel with starIcons: entry i is the view id looked up for star i.
         */
        int[] starIds = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};

        public ViewHolder(View view) {
            avatarView = (ImageView) view.findViewById(R.id.person_icon);
            nameView = (TextView) view.findViewById(R.id.name);
            contentView = (TextView) view.findViewById(R.id.content);
            praiseView = (TextView) view.findViewById(R.id.praise);
            timeView = (TextView) view.findViewById(R.id.time);
            
            for (int i = 0; i < starIcons.length; i++) {
                starIcons[i] = (ImageView) view.findViewById(starIds[i]);
            }
        }
    }
}
