/*
 * Turns a message and a code into the text of one JSON object for CameraPlayer's listeners.
 */
package com.dormelin.ppsplayer;

import com.alibaba.fastjson.JSONObject;

/**
 * Result texts for CameraPlayerListener.
 */
public class CameraMsg {

	/**
	 * {"code":code,"msg":msg}, e.g. the text a failed snapshot reports with code -5.
	 */
	public static String createMsg(String msg, int code) {
		// The object is ordered, so "code" always comes before "msg".
		JSONObject json = new JSONObject(true);
		json.put("code", code);
		json.put("msg", msg);
		return json.toJSONString();
	}
}
