/*
 * Fixes the default time zone to Asia/Shanghai for each test and restores it afterwards. Checks
 * formatting of server timestamps given in seconds, parsing of yyyy-MM-dd to midnight, and
 * formatting of playback durations.
 */
package com.brivilio.swwy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.text.ParseException;
import java.util.TimeZone;

/**
 * 表单和列表里的日期规则: 服务器时间戳为秒, 按北京时间显示
 */
public class DateUtilsTest {

    // 2015-06-01 08:30:00 北京时间
    private static final long SECONDS = 1433118600L;

    /**
     * The zone in effect before each test, put back in tearDown.
     */
    private TimeZone defaultZone;

    @Before
    public void setUp() {
        defaultZone = TimeZone.getDefault();
        // The default time zone is global to the JVM, so without the restore later tests would run
        // in this zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(defaultZone);
    }

    @Test
    public void formatsServerSeconds() {
        assertEquals("2015/06/01", DateUtils.format(SECONDS, "yyyy/MM/dd"));
        assertEquals("2015-06-01", DateUtils.formatDate(SECONDS));
        assertEquals("2015-06-01 08:30", DateUtils.formatTime(SECONDS));
        assertEquals("2015-06-01", ViewUtils.formatDate("1433118600"));
    }

    @Test
    public void parseDateGivesMidnightAndTodayIsTheEarliestPickableDate() throws ParseException {
        // 1433118600 minus 30600 (8 h 30 min) gives 1433088000, which is midnight of that day in
        // UTC+8.
        assertEquals(SECONDS - (8 * 3600 + 30 * 60), DateUtils.parseDate("2015-06-01"));
        assertEquals("2015-06-01", DateUtils.formatDate(DateUtils.parseDate("2015-06-01")));

        int now = DateUtils.now();
        // Formatting now and parsing the result back gives today's midnight, which must lie no
        // more than 24 hours before now.
        long today = DateUtils.parseDate(DateUtils.formatDate(now));
        assertTrue(today <= now && now - today < 24 * 3600);
    }

    @Test(expected = ParseException.class)
    public void parseDateRejectsOtherFormats() throws ParseException {
        DateUtils.parseDate("2015/06/01");
    }

    @Test
    public void formatsPlayDuration() {
        assertEquals("00:00", DateUtils.formatDuration(0));
        // 65999 ms shows as 01:05; leftover milliseconds are dropped.
        assertEquals("01:05", DateUtils.formatDuration(65 * 1000 + 999));
        // Hours appear only from one hour on: 3723 s shows as 01:02:03.
        assertEquals("01:02:03", DateUtils.formatDuration((3600 + 2 * 60 + 3) * 1000));
    }
}
