/*
 * True only for null or zero-length strings; whitespace counts as content.
 */
package com.brivilio.swwy.util;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
