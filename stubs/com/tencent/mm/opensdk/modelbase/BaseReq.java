// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry here serves: the
// base of every request sent through IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
