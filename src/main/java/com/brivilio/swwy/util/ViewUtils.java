/*
 * View helpers for unit conversion and screen metrics, visibility and the soft keyboard, tab
 * cursor sizing, reading and formatting text, colored reply text, a countdown for a resend button,
 * and launching the play and share-edit screens. Every method is static; only the countdown keeps
 * state, holding its activity and view until it ends.
 */
package com.brivilio.swwy.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.EditVideoActivity;
import com.brivilio.swwy.activity.playvideo.PlayVideoActivity;
import com.brivilio.swwy.entity.VideoDetailEntity;
import com.brivilio.swwy.entity.VideoInfoEntity;

/**
 * 界面相关的工具方法
 */
public class ViewUtils {

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 is 4.5, plus 0.5
        // gives 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度(px)
     */
    public static int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimen; the result is 0 when that id is not
        // found.
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE keeps the view's layout space, unlike GONE in hide.
     */
    public static void setInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static void showSoftInput(View view, Context context) {
        // Focus is requested first because the keyboard is shown for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the window token is used, so any view attached to the same window works.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 标签页下方的游标: 宽度设为屏幕宽度的 1/tabCount
     *
     * @return 每页游标移动的距离(px)
     */
    public static int initCursorOffset(Context context, ImageView cursor, int tabCount) {
        // Integer division drops the remainder: 1080 px over 3 tabs gives 360, over 7 tabs 154
        // each. A tabCount of zero throws ArithmeticException.
        int offset = getScreenWidth(context) / tabCount;
        ViewGroup.LayoutParams params = cursor.getLayoutParams();
        params.width = offset;
        cursor.setLayoutParams(params);
        return offset;
    }

    /**
     * 高度随内容
     */
    public static void fitHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }

    /**
     * 获取EditText或TextView中去掉首尾空白的值
     */
    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * 长度是否在 [min, max] 之间
     */
    public static boolean checkLength(String text, int min, int max) {
        // Both bounds are inclusive: with min 6 and max 16, lengths 6 and 16 both pass.
        return text.length() >= min && text.length() <= max;
    }

    /**
     * 秒级时间戳字符串 -> yyyy-MM-dd
     */
    public static String formatDate(String seconds) {
        // The string must be decimal digits; anything else throws NumberFormatException.
        return DateUtils.formatDate(Long.parseLong(seconds));
    }

    /**
     * 秒级时间戳字符串 -> yyyy-MM-dd HH:mm
     */
    public static String formatTime(String seconds) {
        return DateUtils.formatTime(Long.parseLong(seconds));
    }

    /**
     * 评论回复文字: "回复人 回复 被回复人：内容", 名字高亮; 没有被回复人时为 "回复人：内容"
     */
    public static SpannableStringBuilder buildReplyText(Context context, String replyer, String receiver, String content) {
        int color = context.getResources().getColor(R.color.main_color_green);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The replier is always colored, and the receiver part is added only when non-empty, so
        // (A, B, hi) gives A 回复 B：hi and (A, null, hi) gives A：hi.
        appendColored(builder, replyer, color);
        if (!TextUtils.isEmpty(receiver)) {
            builder.append(" 回复 ");
            appendColored(builder, receiver, color);
        }
        builder.append("：").append(content);
        return builder;
    }

    public static void setReplyText(Context context, String replyer, String receiver, TextView textView, String content) {
        textView.setText(buildReplyText(context, replyer, receiver, content));
    }

    private static void appendColored(SpannableStringBuilder builder, String text, int color) {
        // The span covers exactly the text just appended; EXCLUSIVE_EXCLUSIVE keeps text appended
        // later from taking on the color.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 获取验证码按钮倒计时, 结束后恢复原来的文字
     */
    public static void startCountdown(final Activity activity, final TextView view, int seconds) {
        // The original label is kept to restore in onFinish, and the view stays disabled until
        // then.
        final CharSequence label = view.getText();
        view.setEnabled(false);
        // Ticks every 1000 ms; the long multiplication turns 60 seconds into 60000 ms without int
        // overflow.
        new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Cancelling stops updates to a view that is going away; onFinish then never runs,
                // so the label is not restored.
                if (activity.isFinishing()) {
                    cancel();
                    return;
                }
                // Division truncates, so the first tick can show one less than the starting
                // seconds.
                view.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
                view.setText(label);
            }
        }.start();
    }

    /**
     * 播放视频
     */
    public static void startPlayVideo(Context context, VideoDetailEntity video) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        // The entity is passed under the key video_detail, and the play screen has to read it
        // under that same key.
        intent.putExtra("video_detail", video);
        context.startActivity(intent);
    }

    /**
     * 编辑视频/课程/SOP的分享设置, 结果在onActivityResult(1007)中返回
     *
     * @param editType 0视频 1课程 2SOP
     */
    public static void shareVideo(Activity activity, VideoInfoEntity info, int editType, String id) {
        Intent intent = new Intent(activity, EditVideoActivity.class);
        intent.putExtra("data", info);
        intent.putExtra("edit_type", editType);
        intent.putExtra("id", id);
        // The extras data, edit_type and id are the keys the edit screen receives.
        activity.startActivityForResult(intent, 1007);
    }

    /**
     * 透明状态栏 (4.4 以上)
     */
    public static void setTranslucentStatus(Activity activity) {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
