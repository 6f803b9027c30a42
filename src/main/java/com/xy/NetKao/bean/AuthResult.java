/*
 * Extracts resultStatus and a result_code value from a map of raw result strings.
 */
package com.xy.NetKao.bean;

import java.util.Map;

public class AuthResult {

    private String resultStatus;
    private String resultCode;

    /**
     * Splits result on '&' and keeps the text after "result_code=". For example,
     * a=1&result_code="200" with removeQuotes true gives 200.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeQuotes) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // When result is absent, resultCode stays null and only resultStatus is set.
        if (result == null) {
            return;
        }
        // Each matching pair overwrites resultCode, so a later result_code wins.
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                if (removeQuotes) {
                    resultCode = resultCode.replace("\"", "");
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
