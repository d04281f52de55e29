// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry here serves: the
// API handle WXAPIFactory creates.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean isWXAppInstalled();
}
