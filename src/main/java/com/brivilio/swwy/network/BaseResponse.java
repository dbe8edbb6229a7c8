/*
 * Plain holder for a response's code, data text and message; code is an Integer, so it can be
 * null.
 */
package com.brivilio.swwy.network;

public class BaseResponse {
    public Integer code;
    public String data;
    public String msg;
}
