/*
 * Shared converter that reads a whole response body into one String.
 */
package com.fenrofen.sdk.http.convert;

import okhttp3.Response;

/**
 * <p>描述：把响应体转为字符串</p>
 */
public class ResponseConverter {

    private static final ResponseConverter instance = new ResponseConverter();

    public static ResponseConverter getInstance() {
        return instance;
    }

    public String convertSuccess(Response response) throws Exception {
        // string() reads the body to its end and closes it, so it works only once per response.
        return response.body().string();
    }
}
