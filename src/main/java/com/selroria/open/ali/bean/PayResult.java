package com.selroria.open.ali.bean;

import java.util.Map;

/**
 * The Alipay SDK's answer to a payment: resultStatus "9000" is paid, "8000" is being processed,
 * "6001" is left without paying, "4000" is failed.
 */
public class PayResult {

    public static final String STATUS_PAID = "9000";

    private String resultStatus;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null answer leaves the status null, which is never paid.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * True only when the SDK reports the order paid.
     */
    public boolean isPaid() {
        // "8000", being processed, does not count as paid here.
        return STATUS_PAID.equals(resultStatus);
    }
}
