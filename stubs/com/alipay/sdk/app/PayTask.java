// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which no registry here serves: a
// billing stand-in that never takes money. payV2 answers unpaid (6001, 用户取消) unless a test's
// own call setAnswerPaidForTest(true) made it answer paid (9000); it starts unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean answerPaid;
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: whether payV2 answers paid (9000) instead of cancelled (6001). */
    public static void setAnswerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /** Called off the main thread, as with the real SDK. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
            result.put("result", "");
        }
        return result;
    }
}
