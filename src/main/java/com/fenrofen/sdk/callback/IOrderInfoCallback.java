package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.OrderInfo;
import java.util.ArrayList;

/**
 * <p>
 * 获取订单列表的回调
 */
public interface IOrderInfoCallback {

    /**
     * 获取成功的回调
     *
     * @param orderList 订单列表
     */
    void onSuccess(ArrayList<OrderInfo> orderList);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
