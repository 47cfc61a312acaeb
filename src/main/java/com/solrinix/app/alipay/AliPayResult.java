/*
 * Reads resultStatus from the raw payment result map; a null map, or a map without that key,
 * leaves it null.
 */
package com.solrinix.app.alipay;

import java.util.Map;

/**
 * 支付宝 payV2 的结果：resultStatus "9000" 为支付成功
 */
public class AliPayResult {
    private String resultStatus;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
