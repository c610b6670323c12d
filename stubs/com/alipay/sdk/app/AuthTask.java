/*
 * Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app), which is not served. It is a plain
 * sign-in stand-in, not a rebuild: every authorisation is answered as not authorised
 * (resultStatus "6001", the user left without authorising, and no auth code). Only a test's own
 * call to setAnswer may set another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    private static Map<String, String> sAnswer;

    public AuthTask(Activity activity) {
    }

    /**
     * Asks for authorisation. Blocks like the SDK's call, so it must run off the main thread.
     * Returns the keys resultStatus, result (key=value pairs joined by '&': result_code,
     * auth_code, alipay_open_id, user_id) and memo.
     */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        // authInfo is ignored here, whereas the SDK's authV2 sends it to Alipay to authorise.
        if (sAnswer != null) {
            return new HashMap<>(sAnswer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "授权未完成");
        return result;
    }

    /**
     * For tests only: the answer of the following authV2 calls (resultStatus, result, memo); null
     * restores the not-authorised answer.
     */
    public static void setAnswer(Map<String, String> answer) {
        sAnswer = answer == null ? null : new HashMap<>(answer);
    }
}
