/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which is not served. It is a plain
 * billing stand-in, not a rebuild: no money moves, and every payment is answered as not paid
 * (resultStatus "6001", the payer left without paying). Only a test's own call to setAnswer may
 * set another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> sAnswer;

    public PayTask(Activity activity) {
    }

    /**
     * Pays an order. Blocks like the SDK's call, so it must run off the main thread. Returns the
     * keys resultStatus, result and memo.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // orderInfo is ignored here, whereas the SDK's payV2 sends it to Alipay to pay.
        if (sAnswer != null) {
            return new HashMap<>(sAnswer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }

    /**
     * For tests only: the answer of the following payV2 calls (resultStatus, result, memo); null
     * restores the not-paid answer.
     */
    public static void setAnswer(Map<String, String> answer) {
        sAnswer = answer == null ? null : new HashMap<>(answer);
    }
}
