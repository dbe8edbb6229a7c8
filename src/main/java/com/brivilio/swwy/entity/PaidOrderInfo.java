package com.brivilio.swwy.entity;

/**
 * 支付确认后生成的订单
 */
public class PaidOrderInfo {
    public String orderNo; // 订单号
    public String orderPrice; // 订单金额
}
