/*
 * Maps an audit status code to display text, a colour resource value and an icon, for the codes
 * "0" under review, "1" passed, "2" rejected and "3" expired.
 */
package com.brivilio.swwy.status;

import android.content.Context;

import com.brivilio.swwy.R;

/**
 * <p>类描述：获取审核状态帮助类</p>
 */

public class AuditStatusHelper {
    /**
     * Any code outside "0" to "3" keeps the default not-applied text; audit must not be null,
     * because equals is called on it.
     */
    public static String getAuditStatusText(String audit) {
        String text = "未申请";
        if (audit.equals("0")) {
            text = "审核中";
        } else if (audit.equals("1")) {
            text = "已通过";
        } else if (audit.equals("2")) {
            text = "已拒绝";
        } else if (audit.equals("3")) {
            text = "已过期";
        }
        return text;
    }

    /**
     * 获取审核状态颜色
     */
    public static int getAuditStatusColor(Context context, String audit) {
        if (audit.equals("0")) {
            return context.getResources().getColor(R.color.main_color_orange);
        } else if (audit.equals("1")) {
            return context.getResources().getColor(R.color.main_color_green);
        } else if (audit.equals("2")) {
            return context.getResources().getColor(R.color.text_gray);
        } else if (audit.equals("3")) {
            return context.getResources().getColor(R.color.text_gray);
        }


        return context.getResources().getColor(R.color.text_gray);
    }

    /**
     * Calls equals on the constant rather than on audit, so a null or unknown code falls through
     * to the reject icon instead of throwing.
     */
    public static int getAuditStatusIcon(String audit) {
        if ("0".equals(audit)) {
            return R.drawable.icon_auditing;
        } else if ("1".equals(audit)) {
            return R.drawable.icon_pass;
        } else if ("2".equals(audit)) {
            return R.drawable.icon_reject;
        } else if ("3".equals(audit)) {
            return R.drawable.icon_out_date;
        }
        return R.drawable.icon_reject;
    }
}
