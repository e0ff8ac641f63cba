package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.NVRInfo;
import java.util.ArrayList;

/**
 * <p>
 * 获取NVR状态的回调
 */
public interface INVRStatusCallback {

    /**
     * 获取成功的回调
     *
     * @param nvrList NVR列表
     */
    void onSuccess(ArrayList<NVRInfo> nvrList);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
