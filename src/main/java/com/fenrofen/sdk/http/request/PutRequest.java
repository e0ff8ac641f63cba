/*
 * PUT builder; its body is built the same way as for POST.
 */
package com.fenrofen.sdk.http.request;

/**
 * <p>描述：PUT请求</p>
 */
public class PutRequest<T> extends BaseRequest<T> {

    public PutRequest(String url) {
        super(url, "PUT");
    }
}
