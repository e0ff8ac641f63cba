package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.OrderInfo;

/**
 * <p>
 * 支付的回调
 */
public interface IPayCallback {

    /**
     * 下单成功的回调
     *
     * @param orderInfo 订单信息
     */
    void onSuccess(OrderInfo orderInfo);

    /**
     * 下单失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
