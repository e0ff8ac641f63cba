/*
 * GET builder whose params go into the query string.
 */
package com.fenrofen.sdk.http.request;

/**
 * <p>描述：GET请求</p>
 */
public class GetRequest<T> extends BaseRequest<T> {

    public GetRequest(String url) {
        super(url, "GET");
    }
}
