/*
 * Checks form input against precompiled, anchored patterns for email addresses, alphanumeric
 * codes, and Chinese or Latin letters.
 */
package com.brivilio.swwy.util;

import java.util.regex.Pattern;

/**
 * 表单输入校验
 */
public class StringValidator {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /**
     * Every pattern needs at least one character, so an empty string fails all of them.
     */
    private static final Pattern CODE = Pattern.compile("^[A-Za-z0-9]+$");
    private static final Pattern CHINESE_OR_LETTER = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z]+$");

    public static boolean isValidEmail(String email) {
        return EMAIL.matcher(email).matches();
    }

    /**
     * 口令只能由英文字母和数字组成 (长度由调用方检查)
     */
    public static boolean isValidCode(String code) {
        return CODE.matcher(code).matches();
    }

    /**
     * 只含汉字或英文字母
     */
    public static boolean isChineseOrLetter(String str) {
        return CHINESE_OR_LETTER.matcher(str).matches();
    }
}
