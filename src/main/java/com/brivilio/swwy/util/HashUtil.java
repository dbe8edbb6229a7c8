/*
 * Computes the lowercase hex MD5 digest of a string's UTF-8 bytes.
 */
package com.brivilio.swwy.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 生成 authKey 用的 MD5
 */
public class HashUtil {

    /**
     * @return 字符串 UTF-8 编码后的 MD5, 32 位小写十六进制
     */
    public static String hash(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes the byte unsigned, so -1 prints as ff rather than a
                // sign-extended value, and %02x pads 0x0a to 0a.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
