/*
 * Wrapper over org.json.JSONObject for building request bodies (BaseRequest.upJson) and reading
 * replies. get methods fail on a missing key, while opt methods fall back to a default.
 */
package com.fenrofen.sdk.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON object over org.json.JSONObject. Only parsing and getInt declare JSONException; put and
 * getString declare none, but still throw org.json's JSONException unchecked (a missing key, a
 * null name), so a caller's catch (JSONException) sees it. Nested objects and arrays are views of
 * the same data, so changing them changes this object.
 */
public class BaseJSONObject {
    /**
     * Package-private so that BaseJSONArray and unwrap can reach the wrapped object.
     */
    final JSONObject json;

    public BaseJSONObject() {
        this(new JSONObject());
    }

    public BaseJSONObject(String json) throws JSONException {
        this(new JSONObject(json));
    }

    /**
     * Wraps without copying, so nested objects returned by optBaseJSONObject share data with the
     * parent.
     */
    BaseJSONObject(JSONObject json) {
        this.json = json;
    }

    /** Values that are BaseJSONObject or BaseJSONArray are stored as the JSON they hold. */
    public BaseJSONObject put(String name, Object value) {
        try {
            // unwrap runs first, so a nested wrapper is stored as its org.json value rather than
            // as the wrapper object.
            json.put(name, unwrap(value));
        } catch (JSONException e) {
            // Android's org.json throws here for a null name or a non-finite number such as NaN.
            throw unchecked(e);
        }
        return this;
    }

    public boolean has(String name) {
        return json.has(name);
    }

    /**
     * Accepts a number or a numeric string and truncates a fraction, so 3.9 gives 3. It throws
     * when the key is missing or the value is not numeric.
     */
    public int getInt(String name) throws JSONException {
        return json.getInt(name);
    }

    public String getString(String name) {
        try {
            return json.getString(name);
        } catch (JSONException e) {
            throw unchecked(e);
        }
    }

    /**
     * Gives 0 when the key is missing or the value is not numeric.
     */
    public int optInt(String name) {
        return json.optInt(name);
    }

    public int optInt(String name, int fallback) {
        return json.optInt(name, fallback);
    }

    public long optLong(String name) {
        return json.optLong(name);
    }

    public long optLong(String name, long fallback) {
        return json.optLong(name, fallback);
    }

    public double optDouble(String name, double fallback) {
        return json.optDouble(name, fallback);
    }

    public boolean optBoolean(String name, boolean fallback) {
        return json.optBoolean(name, fallback);
    }

    /** A missing key gives "". */
    public String optString(String name) {
        return json.optString(name);
    }

    public String optString(String name, String fallback) {
        return json.optString(name, fallback);
    }

    /** Null when the key is missing or its value is not an object. */
    public BaseJSONObject optBaseJSONObject(String name) {
        JSONObject o = json.optJSONObject(name);
        return o == null ? null : new BaseJSONObject(o);
    }

    /** Null when the key is missing or its value is not an array. */
    public BaseJSONArray optBaseJSONArray(String name) {
        org.json.JSONArray a = json.optJSONArray(name);
        return a == null ? null : new BaseJSONArray(a);
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /**
     * Maps wrappers to their inner org.json values and passes anything else through unchanged.
     * Both wrappers' put methods rely on it.
     */
    static Object unwrap(Object value) {
        if (value instanceof BaseJSONObject) {
            return ((BaseJSONObject) value).json;
        }
        return value instanceof BaseJSONArray ? ((BaseJSONArray) value).json : value;
    }

    /** Rethrows e without declaring it (it stays a JSONException at run time). */
    @SuppressWarnings("unchecked")
    static <E extends Exception> RuntimeException unchecked(Exception e) throws E {
        // The cast to E is erased at run time, so the original exception is thrown as it is.
        // Callers infer E as RuntimeException, which needs no throws clause. The declared return
        // type lets a caller write throw unchecked(e), so the compiler sees that branch end.
        throw (E) e;
    }
}
