package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.FenrofenMusic;

import java.util.ArrayList;

/**
 * <p>
 * 刷新音乐状态的回调
 * 
 */
public interface IRefreshMusicStatusCallback {

	/**
	 * 刷新设备状态成功的回调
	 * 
	 * @param musicId
	 *            当前正在播放的音乐id
	 * @param isMute true:闭音
	 * @param musicArray 音乐列表信息
	 */
	void onSuccess(String musicId, boolean isMute, ArrayList<FenrofenMusic> musicArray);

	/**
	 * 刷新设备状态的回调
	 *
	 * @param errorCode 错误码
	 * @param errorMsg  错误信息提示
	 */
	void onFailed(int errorCode, String errorMsg);

}
