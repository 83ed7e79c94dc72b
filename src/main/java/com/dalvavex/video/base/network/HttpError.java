package com.dalvavex.video.base.network;

/** A failed request: the HTTP code (0 when none came back) and what went wrong. */
public class HttpError extends Exception {
    private final int code;

    public HttpError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "HttpError{code=" + code + ", message=" + getMessage() + "}";
    }
}
