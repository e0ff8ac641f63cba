/*
 * Adapts AbstractCallback to ResponseCallback. convertSuccess reads the body through
 * ResponseConverter and closes the response. onSuccess wraps the body in a fresh ResponseData.
 * onError builds one whose message comes from CommonUtils for the HTTP status, and
 * notifyLoginRequired reports code -1. Each passes the sequence on unchanged and does nothing
 * further when the callback is null.
 */
package com.fenrofen.sdk.http;

import com.fenrofen.sdk.FenrofenSmartSdk;
import com.fenrofen.sdk.http.callback.AbstractCallback;
import com.fenrofen.sdk.http.convert.ResponseConverter;
import com.fenrofen.sdk.utils.CommonUtils;
import com.fenrofen.sdk.utils.Logger;

import okhttp3.Call;
import okhttp3.Response;

public class StringCallback extends AbstractCallback<String> {

	/**
	 * The ResponseData is replaced in onSuccess, onError and notifyLoginRequired.
	 */
	private ResponseCallback callback;
	private ResponseData responseData;

	public StringCallback(ResponseCallback callback) {
		this.callback = callback;
		responseData = new ResponseData();
	}

	@Override
	public void onError(Call call, Response response, Exception e, int sequence) {
		responseData = new ResponseData();
		responseData.setIgnoreError(true);
		responseData.setUrl(call.request().url().toString());
		// Stays 0 when the failure produced no response at all, for example when the connection
		// fails.
		int responseCode = 0;
		if (response != null) {
			responseCode = response.code();
		}
		responseData.setMessage(CommonUtils.getRequestDesc(FenrofenSmartSdk.getContext(), responseCode));
		Logger.e("FenrofenApplication", "请求返回异常--url: " + (call.request().url().toString()) + "; result code: " + responseCode + "; Exception: " + e.getMessage());
		if (callback != null)
			callback.callback(responseData, sequence);
	}

	@Override
	public void onSuccess(String body, Call call, Response response, int sequence) {
		responseData = new ResponseData();
		// The URL is set before the body so that a 1023 notice raised inside setBody carries this
		// request's URL.
		responseData.setUrl(call.request().url().toString());
		responseData.setIgnoreError(false);
		responseData.setBody(body);
		Logger.i("StringCallback", "请求--onSuccess--url地址: " + call.request().url().toString() +
				"; 返回结果: " + body);

		if (callback != null) {
			callback.callback(responseData, sequence);
		}
	}

	@Override
	public String convertSuccess(Response response) throws Exception {
		String body = ResponseConverter.getInstance().convertSuccess(response);
		// The body has already been read into a string, so closing here releases the connection
		// without losing data.
		response.close();
		return body;
	}

	public ResponseCallback getCallback() {
		return callback;
	}

	public void notifyLoginRequired(int sequence){
		responseData = new ResponseData();
		responseData.setIgnoreError(true);
		// -1 is not one of the server codes mapped by ResponseData, so receivers can tell this
		// case apart from a server reply.
		responseData.setResultCode(-1);
		responseData.setMessage("please login first");
		if (callback != null) {
			callback.callback(responseData,sequence);
		}
	}
}
