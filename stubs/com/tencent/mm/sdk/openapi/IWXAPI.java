// Stand-in for the WeChat SDK (billing): the app's handle on the WeChat app.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    /** Whether WeChat took the request (no WeChat here: false, unless a test enabled payment). */
    boolean sendReq(BaseReq req);
}
