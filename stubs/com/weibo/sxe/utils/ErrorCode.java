// Stand-in for the Weibo SXE ad SDK (com.weibo.sxe, not served by Maven Central). Ads come only
// from the vendor's ad server, out of reach here: every request answers "no ad".
package com.weibo.sxe.utils;

public class ErrorCode {
    private final int code;
    private final String message;

    public ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ErrorCode{code=" + code + ", message='" + message + "'}";
    }
}
