/*
 * A request's result goes to onReqSuccess, which may throw JSONException; a failure goes to
 * onReqFail as text.
 */
package com.talviren.ttzc.http;

import org.json.JSONException;

/**
 * The answer of one HttpUtil request, told on the main thread.
 */
public interface ReqCallback<T> {
    void onReqSuccess(T result) throws JSONException;

    void onReqFail(String errormsg);
}
