/*
 * Stand-in for PayTask of the Alipay SDK (com.alipay.sdk.app), a billing service that can't be had
 * here. Only the member the app calls. No payment can take place: pay always answers that the user
 * cancelled (resultStatus 6001), unless a test sets another answer with setResultStatusForTest.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** 6001: the user cancelled, nothing was paid */
    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Answers in the SDK's form: resultStatus={...};memo={...};result={...} */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }

    /** For tests only: the resultStatus the following pay calls answer. */
    public static void setResultStatusForTest(String status) {
        resultStatus = status;
    }
}
