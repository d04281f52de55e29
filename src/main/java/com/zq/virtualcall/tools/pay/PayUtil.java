/*
 * Starts a payment through one of two SDKs. aliPay runs Alipay's blocking payV2 on a new thread
 * and reports paid or not through PayCallback on the main thread. wxPay registers the app id and
 * sends a PayReq built from the order fields. wxPay returns no result, and its outcome never comes
 * back through this class.
 */
package com.zq.virtualcall.tools.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zq.virtualcall.tools.callback.Cilck;
import com.zq.virtualcall.tools.net.entity.PayEntity;

import java.util.Map;

/** Hands a server's order to Alipay or WeChat. */
public class PayUtil {
    private final Activity activity;

    public PayUtil(Activity activity) {
        this.activity = activity;
    }

    /** payV2 blocks, so it runs off the main thread; the result comes back on the main thread. */
    public void aliPay(String payBody, Cilck.PayCallback callback) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(payBody, true);
            // Only a resultStatus of "9000" counts as paid. Any other status, or a missing one,
            // reports NO.
            boolean paid = "9000".equals(result.get("resultStatus"));
            activity.runOnUiThread(() -> {
                if (paid) callback.Yes();
                else callback.NO();
            });
        }).start();
    }

    public void wxPay(PayEntity.Data data) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, data.getAppid());
        api.registerApp(data.getAppid());
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageValue();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        api.sendReq(req);
    }
}
