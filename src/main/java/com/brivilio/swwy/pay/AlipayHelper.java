/*
 * Alipay checkout. pay() formats the order as a quoted key=value string and runs the blocking
 * PayTask call on a new thread. It then switches back to the UI thread to parse resultStatus from
 * the SDK's reply and show a toast for it.
 */
package com.brivilio.swwy.pay;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付
 */
public class AlipayHelper {

    private static final String STATUS_SUCCESS = "9000"; // 支付成功
    private static final String STATUS_CONFIRMING = "8000"; // 支付结果确认中
    private static final String STATUS_CANCELED = "6001"; // 用户中途取消

    private Activity activity;

    public AlipayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 生成订单，在子线程中调用支付宝支付，支付结果在UI线程提示
     */
    public void pay(String orderNo, String orderPrice, String goodsName) {
        final String orderInfo = getOrderInfo(orderNo, orderPrice, goodsName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                // Blocks until the payment flow returns, which is why it runs off the main thread.
                final String result = payTask.pay(orderInfo, true);
                // The toast must be shown from the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showResult(getResultStatus(result));
                    }
                });
            }
        }).start();
    }

    private String getOrderInfo(String orderNo, String orderPrice, String goodsName) {
        // The goods name fills both subject and body, and each value is wrapped in double quotes.
        return "out_trade_no=\"" + orderNo + "\""
                + "&subject=\"" + goodsName + "\""
                + "&body=\"" + goodsName + "\""
                + "&total_fee=\"" + orderPrice + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"";
    }

    /**
     * 支付结果形如 resultStatus={9000};memo={...};result={...}
     */
    private String getResultStatus(String result) {
        // For example, "resultStatus={9000};memo={}" gives start 14 and returns "9000", up to the
        // first closing brace after it.
        int start = result.indexOf("resultStatus={") + "resultStatus={".length();
        return result.substring(start, result.indexOf("}", start));
    }

    private void showResult(String resultStatus) {
        String text;
        if (STATUS_SUCCESS.equals(resultStatus)) {
            text = "支付成功";
        } else if (STATUS_CONFIRMING.equals(resultStatus)) {
            text = "支付结果确认中";
        } else if (STATUS_CANCELED.equals(resultStatus)) {
            text = "支付已取消";
        } else {
            // Any code other than the three above, an empty status included, is reported as a
            // failure.
            text = "支付失败";
        }
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
