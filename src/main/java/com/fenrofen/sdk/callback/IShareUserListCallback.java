package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.ShareUserInfo;
import java.util.ArrayList;

/**
 * <p>
 * 获取分享用户列表的回调
 */
public interface IShareUserListCallback {

    /**
     * 获取成功的回调
     *
     * @param userList 分享用户列表
     */
    void onSuccess(ArrayList<ShareUserInfo> userList);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
