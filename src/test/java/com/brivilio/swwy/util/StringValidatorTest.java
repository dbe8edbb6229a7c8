/*
 * Pins down the form validators with accepted and rejected examples: email addresses,
 * letter-and-digit codes, names made of Chinese characters or letters only, and inclusive length
 * bounds.
 */
package com.brivilio.swwy.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * 表单输入规则: 邮箱、口令、负责人/职称 (汉字或字母)、用户名和域名长度
 */
public class StringValidatorTest {

    @Test
    public void email() {
        assertTrue(StringValidator.isValidEmail("zhang.san@example.com"));
        assertTrue(StringValidator.isValidEmail("a_b+1@mail.example.com.cn"));
        // Rejected in turn: a missing domain, a missing @, a domain without a dot, and a space.
        assertFalse(StringValidator.isValidEmail("zhang.san@"));
        assertFalse(StringValidator.isValidEmail("zhang.san.example.com"));
        assertFalse(StringValidator.isValidEmail("zhang@example"));
        assertFalse(StringValidator.isValidEmail("zhang san@example.com"));
    }

    @Test
    public void codeIsLettersAndDigitsOnly() {
        assertTrue(StringValidator.isValidCode("abc123"));
        assertTrue(StringValidator.isValidCode("2015"));
        assertFalse(StringValidator.isValidCode("abc 123"));
        assertFalse(StringValidator.isValidCode("abc-123"));
        // Non-Latin characters fail the code check, as do spaces and hyphens.
        assertFalse(StringValidator.isValidCode("口令123"));
    }

    @Test
    public void chineseOrLetter() {
        assertTrue(StringValidator.isChineseOrLetter("张三"));
        assertTrue(StringValidator.isChineseOrLetter("Zhang"));
        assertTrue(StringValidator.isChineseOrLetter("主任Doctor"));
        // A digit, a space or a full-width punctuation mark makes a name invalid, and so does the
        // empty string.
        assertFalse(StringValidator.isChineseOrLetter("张三1"));
        assertFalse(StringValidator.isChineseOrLetter("Zhang San"));
        assertFalse(StringValidator.isChineseOrLetter("张三！"));
        assertFalse(StringValidator.isChineseOrLetter(""));
    }

    @Test
    public void lengthBoundsAreInclusive() {
        // 用户名 2-50 位, 域名 3-15 位
        assertFalse(ViewUtils.checkLength("张", 2, 50));
        // Both bounds are inclusive: for 2 to 50, lengths 2 and 50 pass while 1 and 51 fail; for 3
        // to 15, length 16 fails.
        assertTrue(ViewUtils.checkLength("张三", 2, 50));
        assertTrue(ViewUtils.checkLength(repeat('a', 50), 2, 50));
        assertFalse(ViewUtils.checkLength(repeat('a', 51), 2, 50));
        assertTrue(ViewUtils.checkLength("abc", 3, 15));
        assertFalse(ViewUtils.checkLength(repeat('a', 16), 3, 15));
    }

    /**
     * Makes count NUL characters and replaces each with c; a count of 0 gives an empty string.
     */
    private static String repeat(char c, int count) {
        return new String(new char[count]).replace('\0', c);
    }
}
