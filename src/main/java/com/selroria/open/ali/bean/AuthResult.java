package com.selroria.open.ali.bean;

import java.util.Map;

/**
 * The Alipay SDK's answer to a sign-in authorisation. Its result is a list of key=value pairs
 * joined by '&' (result_code, auth_code, alipay_open_id, user_id); resultStatus "9000" with
 * result_code "200" means authorised.
 */
public class AuthResult {

    private String resultStatus;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    public AuthResult(Map<String, String> rawResult) {
        // A null answer leaves every field null, so isAuthorised is false.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result == null) {
            return;
        }
        // For example result_code=200&auth_code="abc" gives resultCode "200" and authCode "abc";
        // other keys are ignored.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // A pair without '=' or with an empty key is skipped. The split is at the first '=',
            // so a value keeps any later ones.
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = stripQuotes(pair.substring(eq + 1));
            switch (key) {
                case "result_code":
                    resultCode = value;
                    break;
                case "auth_code":
                    authCode = value;
                    break;
                case "alipay_open_id":
                    alipayOpenId = value;
                    break;
            }
        }
    }

    private static String stripQuotes(String value) {
        // Only a matching pair of quotes is removed; a lone quote stays.
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getMemo() {
        return memo;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    /**
     * True only when the user authorised and the SDK gave a result code of 200.
     */
    public boolean isAuthorised() {
        return "9000".equals(resultStatus) && "200".equals(resultCode);
    }
}
