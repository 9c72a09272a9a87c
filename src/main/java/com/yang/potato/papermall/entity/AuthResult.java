/*
 * Parses a raw result map into a status, a result code and an auth code: resultStatus is read
 * directly and the result string is split on & into key=value pairs.
 */
package com.yang.potato.papermall.entity;

import java.util.Map;

public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * With removeBrackets true one pair of surrounding quotes is stripped:
     * result_code="200"&auth_code="ab" gives "200" and "ab"; a null map or result leaves the
     * fields null, and pairs without = are skipped.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) return;
        for (String pair : result.split("&")) {
            // Splitting at the first = keeps any later = signs inside the value.
            int i = pair.indexOf('=');
            if (i < 0) continue;
            String value = pair.substring(i + 1);
            if (removeBrackets && value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, i);
            if (key.equals("result_code")) resultCode = value;
            else if (key.equals("auth_code")) authCode = value;
        }
    }

    public String getResultStatus() { return resultStatus; }
    public String getResultCode() { return resultCode; }
    public String getAuthCode() { return authCode; }
}
