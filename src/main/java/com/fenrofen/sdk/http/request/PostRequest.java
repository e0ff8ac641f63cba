/*
 * POST builder; params go as a form body unless files or JSON are added.
 */
package com.fenrofen.sdk.http.request;

/**
 * <p>描述：POST请求</p>
 */
public class PostRequest<T> extends BaseRequest<T> {

    public PostRequest(String url) {
        super(url, "POST");
    }
}
