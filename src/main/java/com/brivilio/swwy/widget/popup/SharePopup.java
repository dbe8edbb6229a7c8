/*
 * Share sheet for four platforms backed by the Umeng social SDK. Construction inflates the 121dp
 * layout, wires the four rows and registers the WeChat, WeChat Moments, QQ and Sina handlers.
 * Their app ids and keys are read from string resources. A tap maps the row to a SHARE_MEDIA
 * value, dismisses, then passes that value to OnShareListener, which performs the share. The
 * context has to be an Activity because the QQ handler is built from a cast to Activity.
 */
package com.brivilio.swwy.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.brivilio.swwy.R;
import com.brivilio.swwy.util.ViewUtils;
import com.brivilio.swwy.widget.popup.base.BasePopupWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

public class SharePopup extends BasePopupWindow implements View.OnClickListener {

    public interface OnShareListener {
        void onShare(SHARE_MEDIA platform);
    }

    private OnShareListener listener;

    /**
     * socialService is used only to install the Sina SSO handler; the other handlers are
     * registered through their own addToSocialSDK calls.
     */
    public SharePopup(Context context, UMSocialService socialService) {
        super(context);

        setAnimationStyle(R.style.popwin_anim_style);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(ViewUtils.dp2px(context, 121));

        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_share, null);
        setContentView(contentView);
        bindViews(contentView);

        registerShareSdks(socialService);
    }

    private void registerShareSdks(UMSocialService socialService) {
        // 微信
        String weixinAppId = context.getString(R.string.weixin_app_id);
        // The same WeChat id and secret feed both WeChat handlers below.
        String weixinAppSecret = context.getString(R.string.weixin_app_secret);
        // 添加微信平台
        new com.umeng.socialize.weixin.controller.UMWXHandler(context, weixinAppId, weixinAppSecret).addToSocialSDK();
        // 支持微信朋友圈
        com.umeng.socialize.weixin.controller.UMWXHandler weixinHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(context, weixinAppId, weixinAppSecret);
        // This second handler is the one switched to Moments with setToCircle, so friends and
        // Moments each get their own registered handler.
        weixinHandler.setToCircle(true);
        weixinHandler.addToSocialSDK();

        // The (Activity) cast below throws ClassCastException if the popup is built from a
        // non-Activity context.
        String qqAppId = context.getString(R.string.qq_app_id);
        String qqAppKey = context.getString(R.string.qq_app_key);
        // 添加QQ支持
        new com.umeng.socialize.sso.UMQQSsoHandler((Activity) context, qqAppId, qqAppKey).addToSocialSDK();
        // Sina is configured on the passed service's config rather than through addToSocialSDK.
        socialService.getConfig().setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());
    }

    private void bindViews(View contentView) {
        contentView.findViewById(R.id.weixin_share_linear).setOnClickListener(this);
        contentView.findViewById(R.id.weixin_circle_share_linear).setOnClickListener(this);
        contentView.findViewById(R.id.qq_share_linear).setOnClickListener(this);
        contentView.findViewById(R.id.weibo_share_linear).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stays null when the tapped view matches no case, and the listener receives it as is.
        SHARE_MEDIA platform = null;
        switch (v.getId()) {
            case R.id.weixin_share_linear:    // 微信好友
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.weixin_circle_share_linear:    // 微信圈
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.qq_share_linear:    // qq好友
                platform = SHARE_MEDIA.QQ;
                break;
            case R.id.weibo_share_linear:
                platform = SHARE_MEDIA.SINA;
                break;
            default:
                break;
        }
        // The popup is dismissed before the callback, so whatever the listener opens appears with
        // the sheet already closed.
        dismiss();
        if (listener != null) {
            listener.onShare(platform);
        }
    }

    public void setOnShareListener(OnShareListener listener) {
        this.listener = listener;
    }

    public void showWithDim(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.45f);
    }
}
