/*
 * Holds integer codes and string keys in nested classes so every caller uses identical values;
 * nothing here is computed.
 */
package com.brivilio.swwy;

public final class CodeConstants {
  public static final class ListTypes {
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
  }

  public static final class ToggleValues {
    public static final int VALUE_1 = 1;
    public static final int VALUE_0 = 0;
  }

  public static final class SortTypes {
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
  }

  /**
   * Holds numeric limits declared out of ascending order: 2, 3, 50, 15.
   */
  public static final class LimitValues {
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_50 = 50;
    public static final int VALUE_15 = 15;
  }

  /**
   * Keys are case-sensitive camelCase strings. PAY_OUT and INCOME repeat the same strings as
   * FinanceTypes, so changing one group without the other makes them diverge.
   */
  public static final class StatKeys {
    public static final String MEMBER = "member";
    public static final String SERVER = "server";
    public static final String INCOME = "income";
    public static final String PAY_OUT = "payOut";
    public static final String SELL = "sell";
    public static final String CLICK = "click";
    public static final String STUDY_TASK = "studyTask";
    public static final String STUDY_HOURS = "studyHours";
    public static final String STAFF_STUDY_HOURS = "staffStudyHours";
    public static final String STAFF_COURSE_COUNT = "staffCourseCount";
    public static final String STAFF_CLICK = "staffClick";
  }

  public static final class FinanceTypes {
    public static final String PAY_OUT = "payOut";
    public static final String INCOME = "income";
    public static final String EMPTY = "";
  }

  public static final class ArticleChannels {
    public static final String NEWS = "news";
    public static final String TECHNOLOGY = "technology";
    public static final String CENTER = "center";
  }

  /**
   * Lowercase slugs stored verbatim and compared as plain strings.
   */
  public static final class SubjectCategories {
    public static final String YIXUE = "yixue";
    public static final String SHENGMINGKEXUE = "shengmingkexue";
    public static final String WUYOUXUEYUAN = "wuyouxueyuan";
  }

  /**
   * Filters are separate string keys, not bit flags, so they cannot be combined.
   */
  public static final class CourseFilters {
    public static final String ALL = "all";
    public static final String COURSE = "course";
    public static final String VIDEO = "video";
    public static final String SOP = "sop";
    public static final String FREE = "free";
    public static final String PAY = "pay";
  }

  /**
   * Unlike the other integer groups, these values are not contiguous. 2 is absent and the
   * declarations run 1, 3, 5, 4, so code must not treat them as array indexes.
   */
  public static final class ItemTypes {
    public static final int VALUE_1 = 1;
    public static final int VALUE_3 = 3;
    public static final int VALUE_5 = 5;
    public static final int VALUE_4 = 4;
  }
}
