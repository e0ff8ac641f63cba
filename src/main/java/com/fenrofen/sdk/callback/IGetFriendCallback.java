package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.FenrofenFriend;
import java.util.List;

/**
 * <p>
 * 获取好友列表的回调
 */
public interface IGetFriendCallback {

    /**
     * 获取成功的回调
     *
     * @param friends 好友列表
     */
    void onSuccess(List<FenrofenFriend> friends);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
