/*
 * Fluent builder shared by the GET, POST and PUT requests. Setters fill headers, params, files and
 * options, and execute turns them into an okhttp Request enqueued on HttpManager's client. The
 * okhttp callback retries IO failures, converts the body through the AbstractCallback and posts
 * the outcome to HttpManager's handler. Every setter returns this, and all options must be set
 * before execute, which reads them while building.
 */
package com.fenrofen.sdk.http.request;

import com.fenrofen.sdk.http.HttpManager;
import com.fenrofen.sdk.http.callback.AbstractCallback;
import com.fenrofen.sdk.json.BaseJSONObject;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * <p>描述：请求的构建器，Get/Post/PutRequest 共用</p>
 * GET sends params in the query string; POST and PUT send them as a form body, multipart when
 * files are added, or the JSON of upJson instead. Results reach the callback on the main looper.
 */
public class BaseRequest<T> {

    private final String url;
    private String method;
    private Object tag;
    private int id;                                               //回调中的sequence
    /**
     * This is read from HttpManager when the request object is created, so a later change to the
     * global count does not affect requests already built.
     */
    private int retryCount = HttpManager.getInstance().getRetryCount();
    private int timeOut;                                          //秒，0 = 客户端默认
    /**
     * JSON body text from upJson. When set, it replaces params and files for POST and PUT.
     */
    private String json;
    /**
     * Linked maps keep insertion order, so query parameters, form fields and multipart parts go
     * out in the order they were added.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, List<File>> files = new LinkedHashMap<>();

    /**
     * Protected, so only the subclasses choose the HTTP method string.
     */
    protected BaseRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    /**
     * Merges into the existing headers, and a repeated name keeps the later value.
     */
    public BaseRequest<T> headers(Map<String, String> headers) {
        this.headers.putAll(headers);
        return this;
    }

    /**
     * Same as headers: it adds to the earlier headers and does not clear them.
     */
    public BaseRequest<T> setHeaders(Map<String, String> headers) {
        return headers(headers);
    }

    public BaseRequest<T> addHeaders(Map<String, String> headers) {
        return headers(headers);
    }

    /**
     * A later value replaces an earlier one under the same key, whatever the flags say.
     */
    public BaseRequest<T> params(Map<String, String> params, boolean... isReplace) {
        this.params.putAll(params);
        return this;
    }

    public BaseRequest<T> setParams(Map<String, String> params, boolean... isReplace) {
        return params(params);
    }

    public BaseRequest<T> addParams(Map<String, String> params) {
        return params(params);
    }

    /**
     * Single-entry form of params, where the same key replaces the earlier value.
     */
    public BaseRequest<T> param(String key, String value, boolean... isReplace) {
        params.put(key, value);
        return this;
    }

    /**
     * Becomes the okhttp Request tag, which HttpManager.cancelRequestByTag matches.
     */
    public BaseRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public BaseRequest<T> setTag(Object tag) {
        return tag(tag);
    }

    /**
     * The sequence handed back to the callback (0 by default).
     */
    public BaseRequest<T> id(int id) {
        this.id = id;
        return this;
    }

    /**
     * Retries after an IOException; 0 means one attempt only. The default is HttpManager's.
     */
    public BaseRequest<T> retryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public BaseRequest<T> retry(int retryCount) {
        return retryCount(retryCount);
    }

    /**
     * Whole-call timeout in seconds, instead of the client's 20 s per phase.
     */
    public BaseRequest<T> setTimeOut(int seconds) {
        this.timeOut = seconds;
        return this;
    }

    /**
     * Cache mode. There is no response cache, so it changes nothing.
     */
    public BaseRequest<T> mode(int mode) {
        return this;
    }

    /**
     * 0 = GET, 1 = POST; any other value keeps the method of the request class.
     */
    public BaseRequest<T> setMethod(int method) {
        if (method == 0) {
            this.method = "GET";
        } else if (method == 1) {
            this.method = "POST";
        }
        return this;
    }

    public BaseRequest<T> addFileParams(String key, List<File> files) {
        // A second call with the same key replaces that key's list. Each file in the list becomes
        // its own part under that key.
        this.files.put(key, files);
        return this;
    }

    public BaseRequest<T> addFiles(String key, List<File> files) {
        return addFileParams(key, files);
    }

    /**
     * The text is taken at once, so later changes to the object are not sent.
     */
    public BaseRequest<T> upJson(BaseJSONObject json) {
        this.json = json.toString();
        return this;
    }

    /**
     * Alias of execute.
     */
    public void enqueue(AbstractCallback<?> callback) {
        execute(callback);
    }

    /**
     * Asynchronous: the body is converted on the okhttp thread, then onSuccess or onError is
     * posted to the main looper. A non-2xx reply goes to onError with the response.
     */
    public <R> void execute(final AbstractCallback<R> callback) {
        // newBuilder shares the base client's connection pool and dispatcher, so a per-request
        // timeout opens no separate pool.
        OkHttpClient client = HttpManager.getInstance().getOkHttpClient();
        // Only a positive timeOut makes a derived client; 0 keeps the client's own timeouts.
        if (timeOut > 0) {
            client = client.newBuilder().callTimeout(timeOut, TimeUnit.SECONDS).build();
        }
        client.newCall(buildRequest()).enqueue(new Callback() {
            // Counts retries for this request. The same Callback object is reused for every clone,
            // so the count carries over between attempts.
            private int retried;

            @Override
            public void onFailure(Call call, IOException e) {
                // With retryCount 2 the first failure retries (0 < 2), the second retries (1 < 2),
                // and the third posts onError (2 < 2 is false), giving three attempts in all. A
                // cancelled call is not retried.
                if (retried++ < retryCount && !call.isCanceled()) {
                    // clone makes a fresh call with the same Request, because an okhttp Call can
                    // run only once.
                    call.clone().enqueue(this);
                    return;
                }
                // No HTTP reply exists here, so response is null.
                post(() -> callback.onError(call, null, e, id));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // isSuccessful covers codes 200 to 299.
                if (!response.isSuccessful()) {
                    // The body is not read on this path, so it is closed here. The code still ends
                    // up in the message, for example "HTTP 404".
                    response.close();
                    post(() -> callback.onError(call, response, new IOException("HTTP " + response.code()), id));
                    return;
                }
                try {
                    // Conversion, including a whole file download, runs here on the okhttp thread
                    // and not on the main looper.
                    R result = callback.convertSuccess(response);
                    post(() -> callback.onSuccess(result, call, response, id));
                } catch (Exception e) {
                    // A conversion failure, such as a parse error or a failed file write, reaches
                    // onError with the response.
                    post(() -> callback.onError(call, response, e, id));
                }
            }
        });
    }

    /**
     * Every callback method except convertSuccess goes through here to the main looper.
     */
    private static void post(Runnable runnable) {
        HttpManager.getInstance().getHandler().post(runnable);
    }

    private Request buildRequest() {
        // okhttp refuses a header with an empty name, so such headers are left off.
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (!e.getKey().isEmpty()) {
                headerBuilder.add(e.getKey(), e.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().headers(headerBuilder.build()).tag(tag);
        if ("GET".equals(method)) {
            // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse. Because
            // buildRequest runs inside execute, that exception reaches the caller of execute, not
            // the callback.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                // addQueryParameter percent-encodes key and value, so a value "b c" is sent as
                // b%20c.
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        RequestBody body;
        // The body is chosen in this order: JSON text, then multipart when any file list was
        // added, else a URL-encoded form.
        if (json != null) {
            body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        } else if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Plain params go in as text parts ahead of the file parts.
            for (Map.Entry<String, String> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, List<File>> e : files.entrySet()) {
                for (File file : e.getValue()) {
                    // The part's file name is the file's own name. The file is read when the body
                    // is written, so it must still exist when the request is sent.
                    multipart.addFormDataPart(e.getKey(), file.getName(),
                            RequestBody.create(MediaType.get("application/octet-stream"), file));
                }
            }
            body = multipart.build();
        } else {
            // An empty params map still yields an empty form body, because okhttp requires a body
            // for POST and PUT.
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        }
        // method is the subclass's string or the value from setMethod; a GET never reaches this
        // line.
        return builder.url(url).method(method, body).build();
    }
}
