package com.fenrofen.sdk.http.cache;

/**
 * Only named as a field and return type in HttpManager; it holds nothing.
 */
public class CachePolicy {
}
