/*
 * Turns a Base64 string into raw bytes using Android's default Base64 flags.
 */
package com.brivilio.swwy.pay;

import android.util.Base64;

/**
 * 二维码 extData 的解码
 */
public class QrPayloadCodec {

    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
