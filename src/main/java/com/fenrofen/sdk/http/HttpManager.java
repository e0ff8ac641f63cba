/*
 * Shares one OkHttpClient, built lazily from a builder with 20-second connect, read and write
 * timeouts. It also holds a main-thread Handler and the Application stored by init, which
 * FenrofenSdk.setContext supplies. Static factories create GET, POST and PUT request objects for a
 * URL. Accessors expose the retry count and cache settings. The cancel methods walk the client
 * dispatcher's queued and running calls.
 */
package com.fenrofen.sdk.http;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenrofen.sdk.http.cache.CachePolicy;
import com.fenrofen.sdk.http.cache.CacheStore;
import com.fenrofen.sdk.http.model.HttpParams;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.http.request.PutRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * <p>描述：OkHttp请求的管理类</p>
 */
public class HttpManager {

    //全局的上下文
    private static Application application;

    /**
     * The JVM initializes this holder only when getInstance first touches it, so the instance is
     * created once, on first use.
     */
    private static class InstanceHolder {
        private static HttpManager instance = new HttpManager();
    }

    public static HttpManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * FenrofenSdk.setContext（即 FenrofenSdk.init）调用，保存上下文
     */
    public static void init(Application app) {
        // Static, so it is shared by all callers. getAppContext throws until this has run.
        application = app;
    }

    private Handler mainHandler;

    private HttpParams httpParams;
    private OkHttpClient.Builder clientBuilder;                   //okhttpClient的生成工具

    private CacheStore cacheStore;
    private CachePolicy cachePolicy;
    private long cacheTimeMillis;
    private int retryCount;
    public static int maxRetryCount = 100;
    private OkHttpClient okHttpClient;                            //ok请求的客户端

    /**
     * Sets the defaults: one retry, and cacheTimeMillis of -1.
     */
    private HttpManager() {
        retryCount = 1;
        cacheTimeMillis = -1;
        clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(20000, TimeUnit.MILLISECONDS); //20s连接超时
        clientBuilder.readTimeout(20000, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(20000, TimeUnit.MILLISECONDS);
        // Bound to the main looper, so runnables posted through getHandler run on the UI thread
        // whichever thread created the manager.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static Context getAppContext() {
        if (application != null) {
            return application;
        }
        throw new IllegalStateException("请先在全局Application中调用 HttpManager.init() 初始化！");
    }

    public Handler getHandler() {
        return mainHandler;
    }

    /**
     * Synchronized so that concurrent first calls build only one client. Builder settings changed
     * after the first build do not reach the built client.
     */
    public synchronized OkHttpClient getOkHttpClient() {

        if (okHttpClient == null) {
            okHttpClient = clientBuilder.build();
        }

        return okHttpClient;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public HttpParams getHttpParams() {
        return httpParams;
    }

    public long getCacheTimeMillis() {
        return cacheTimeMillis;
    }

    public CacheStore getCacheStore() {
        return cacheStore;
    }

    public CachePolicy getCachePolicy() {
        return cachePolicy;
    }

    /**
     * get请求
     */
    public static GetRequest getRequest(String url) {
        return new GetRequest(url);
    }


    /**
     * post请求
     * @param url
     */
    public static PostRequest postRequest(String url) {
        return new PostRequest(url);
    }

    /**
     * put请求
     * @param url
     */
    public static PutRequest putRequest(String url) {
        return new PutRequest(url);
    }

    /**
     * Short aliases that return the same request types as getRequest, postRequest and putRequest.
     */
    public static GetRequest get(String url) {
        return getRequest(url);
    }

    public static PostRequest post(String url) {
        return postRequest(url);
    }

    public static PutRequest put(String url) {
        return putRequest(url);
    }

    /**
     * 根据tag取消请求
     */
    public void cancelRequestByTag(Object tag) {
        if (tag == null) {
            return;
        }
        //取消等待中的
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            // Matching uses the given tag's equals method against each request's tag.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        //取消运行中的
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
    /**
     * Cancels every call on the shared client, whatever its tag.
     */
    public void cancelAllRequests(){
        //取消等待中的
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            call.cancel();
        }
        //取消运行中的
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            call.cancel();
        }
    }

}
