// Stand-in for Alipay's pay SDK (billing): every payment comes back unpaid (cancelled) unless a test says so.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Test-only: when true, pay answers success (9000). Defaults to unpaid; no app code sets it. */
    public static boolean paidForTests = false;

    public PayTask(Activity activity) {
    }

    /** The result string: "resultStatus={6001};memo={...};result={}" (cancelled), or 9000 when a test set paidForTests. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (paidForTests) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        // Returns at once, showing no Alipay screen.
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
