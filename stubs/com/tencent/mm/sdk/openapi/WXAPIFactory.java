// Stand-in for the WeChat SDK (billing): no WeChat app on this device, so nothing is paid unless a test says so.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    /** Test-only: when true, sendReq answers that WeChat took the payment. Defaults to unpaid; no app code sets it. */
    public static boolean paidForTests = false;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                // The request itself is never read.
                return paidForTests;
            }
        };
    }
}
