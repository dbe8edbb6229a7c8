/*
 * Pulls attribute values and inner text of tags out of HTML with regular expressions and returns
 * the matches in document order.
 */
package com.brivilio.swwy.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从网页源码中取分享用的标题、图片、摘要
 */
public class HtmlParser {

    /**
     * 所有 tag 标签的 attr 属性值, 如 ("img", "src")
     */
    public static List<String> findTagAttributes(String html, String tag, String attr) {
        // Only quoted values match, so <img src='a.png'> gives a.png; the \b after the tag keeps
        // img from matching imgx, and unquoted values are skipped.
        Pattern pattern = Pattern.compile("<" + tag + "\\b[^>]*?\\b" + attr + "\\s*=\\s*[\"']([^\"']*)[\"']",
                Pattern.CASE_INSENSITIVE);
        return findAll(pattern, html);
    }

    /**
     * 所有 tag 标签内的文字, 去掉其中的标签和首尾空白
     */
    public static List<String> findTagContents(String html, String tag) {
        // The lazy .*? together with DOTALL stops at the first closing tag, even across lines, so
        // a nested tag of the same name is cut at its inner close.
        Pattern pattern = Pattern.compile("<" + tag + "\\b[^>]*>(.*?)</" + tag + "\\s*>",
                Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        List<String> contents = new ArrayList<String>();
        for (String content : findAll(pattern, html)) {
            contents.add(content.replaceAll("<[^>]*>", "").trim());
        }
        return contents;
    }

    private static List<String> findAll(Pattern pattern, String html) {
        List<String> result = new ArrayList<String>();
        Matcher matcher = pattern.matcher(html);
        while (matcher.find()) {
            result.add(matcher.group(1));
        }
        return result;
    }
}
