/*
 * Wrapper over org.json.JSONArray used alongside BaseJSONObject. It appends values, reads them by
 * index, and hands out wrapped objects that share the underlying array's data.
 */
package com.fenrofen.sdk.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON array over org.json.JSONArray. Only parsing declares JSONException; getString(int) and
 * get(int) throw org.json's JSONException unchecked for an index out of range.
 */
public class BaseJSONArray {
    /**
     * Package-private so that BaseJSONObject.unwrap can reach it when an array is put into an
     * object.
     */
    final JSONArray json;

    public BaseJSONArray() {
        this(new JSONArray());
    }

    public BaseJSONArray(String json) throws JSONException {
        this(new JSONArray(json));
    }

    /**
     * Wraps without copying. BaseJSONObject.optBaseJSONArray uses it, so the returned view shares
     * data with its parent.
     */
    BaseJSONArray(JSONArray json) {
        this.json = json;
    }

    public int length() {
        return json.length();
    }

    /** Appends value; a BaseJSONObject or BaseJSONArray is stored as the JSON it holds. */
    public BaseJSONArray put(Object value) {
        json.put(BaseJSONObject.unwrap(value));
        return this;
    }

    public Object get(int index) {
        try {
            return json.get(index);
        } catch (JSONException e) {
            throw BaseJSONObject.unchecked(e);
        }
    }

    /** Null when the entry is missing or not an object. */
    public BaseJSONObject getJSONObject(int index) {
        JSONObject o = json.optJSONObject(index);
        return o == null ? null : new BaseJSONObject(o);
    }

    public String getString(int index) {
        try {
            return json.getString(index);
        } catch (JSONException e) {
            throw BaseJSONObject.unchecked(e);
        }
    }

    /**
     * A missing index gives an empty string, and a non-string value comes back as its text; for
     * example, 5 gives "5".
     */
    public String optString(int index) {
        return json.optString(index);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
