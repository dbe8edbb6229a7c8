/*
 * Player helpers. They join map keys and value lists into two delimited strings and find which
 * chapter of a course to resume. They also convert between a 0–100 percentage and playback
 * position, using the duration and position held by the App instance. Both conversions clamp their
 * results to the valid range.
 */
package com.brivilio.swwy.widget.video;

import com.brivilio.swwy.App;
import com.brivilio.swwy.entity.CourseEntity;
import com.brivilio.swwy.entity.SopChapterEntity;

import java.util.List;
import java.util.Map;

/**
 * Player相关
 */

public final class PlayerUtils {

    /**
     * 将map的键和值分别用分隔符拼接（末尾一个字符会被去掉）
     * @return [0]为键，[1]为值
     */
    public static String[] joinKeysAndValues(Map<String, List<String>> map, final String SEP){

        String[] info = new String[2];
        StringBuilder tabs = new StringBuilder();
        StringBuilder vals = new StringBuilder();
        StringBuilder builder = new StringBuilder();

        // An empty map still gets one separator in each builder, so the trim below has a character
        // to drop. With a one-character SEP, both results end up empty.
        if (map.isEmpty()) {
            tabs.append("").append(SEP);
            vals.append("").append(SEP);
        } else {
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                String key = entry.getKey();
                tabs.append(key).append(SEP);
                vals.append(joinStrings(entry.getValue())).append(SEP);
            }
        }

        String tabsStr = tabs.toString();
        String valsStr = vals.toString();

        // Drops the last character. With SEP "," the map {a=[x, y], b=[z]} gives "a,b" and "xy,z",
        // in the map's iteration order.
        info[0] = tabsStr.substring(0, tabsStr.length()-1);
        info[1] = valsStr.substring(0, valsStr.length()-1);

        return info;
    }

    /**
     * Concatenates the items with no separator, e.g. [x, y] gives "xy".
     */
    public static String joinStrings(List<String> list){
        StringBuilder builder = new StringBuilder();
        int len = list.size();
        for (int k=0; k<len; k++){
            builder.append(list.get(k));
        }
        return builder.toString();
    }

    /**
     * 找到待学/续学的Index
     * @return 索引
     */
    public static int findReadyStudyIndex(CourseEntity course){
        int readyStudyId = course.getReadyStudyId();
        int result = -1;
        // If readyStudyId is -1, the result stays -1. Otherwise it is the index of the chapter
        // whose id matches, or 0 when none matches.
        if (readyStudyId!= -1){
            result = 0;
            if (course != null){
                for (int k=0,len = course.getChapters().size(); k<len; k++){
                    if (((SopChapterEntity) course.getChapters().get(k)).getId() == readyStudyId){
                        result = k;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 将百分比(0-100)转化为进度值
     * @param percent 百分比（0-100）
     * @return 返回一个相对于seekbar的进度值
     */
    public static double percentToProgress(double percent){
        int len = App.getInstance().getDuration();
        // E.g. 25 percent of a 120000 duration gives 30000. The result is then clamped to
        // 0..duration.
        double progress  = percent / 100 * len;
        if (progress <= 0){
            progress = 0;
        }
        if (progress >= len){
            progress = len;
        }
        return progress;
    }
    
    /**
     * 将播放时间转换为百分比
     * @return 当前播放百分比（0-100）
     */
    public static double getPlayPercent(){
        int duration = App.getInstance().getDuration();
        double ratio = App.getInstance().getPlayPosition();
        // E.g. position 30000 of duration 120000 gives 0.25, which becomes 25 percent.
        double ra = ratio * 1.0 / duration ;
        double result = ra * 100;
        if (result <= 0){
            result = 0;
        }
        if (result >= 100){
            result = 100;
        }
        return result;
    }
}
