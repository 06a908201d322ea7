package com.dranoto.vahoo.pay.alipay;

import android.text.TextUtils;

/**
 * The result string Alipay's PayTask answers, "resultStatus={9000};memo={...};result={...}", split
 * into its parts. resultStatus "9000" means paid, "8000" the result is still being confirmed, any
 * other value failed.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // Empty or null input leaves both values null.
        if (TextUtils.isEmpty(rawResult))
            return;
        for (String part : rawResult.split(";")) {
            // resultStatus is tested before result, because "resultStatus" also starts with
            // "result".
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    /** The text between the braces of key={value}. */
    private String valueOf(String part, String key) {
        String prefix = key + "={";
        // lastIndexOf keeps braces inside the value: result={a{b}} gives a{b}.
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
