package com.fenrofen.sdk.http.model;

/**
 * Only named as a field and return type in HttpManager; it holds nothing.
 */
public class HttpParams {
}
