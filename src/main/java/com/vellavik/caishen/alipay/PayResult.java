package com.vellavik.caishen.alipay;

import java.util.Map;

/**
 * The map PayTask.payV2 returns: "resultStatus" ("9000" is success), "result" (the signed
 * response to hand to the server) and "memo".
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
