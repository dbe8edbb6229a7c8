/*
 * Groups fixed integer codes, broadcast action names, external storage paths and intent extra keys
 * into nested holder classes, so callers share one spelling of each value.
 */
package com.brivilio.swwy;

import android.os.Environment;

public final class AppConstants {
  /**
   * Each numeric group in this class holds consecutive values starting at 0.
   */
  public static final class FlagValues {
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
  }

  public static final class StatusValues {
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
  }

  public static final class SortValues {
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
  }

  /**
   * Four actions use a local. prefix; SHOW_HOME_ACTION is qualified with the application package
   * instead.
   */
  public static final class BroadcastActions {
    public static final String LOGIN_SUCCESS = "local.LOGIN_SUCCESS";
    public static final String RECEIVE_NEW_MSG_ACTION = "local.RECEIVE_NEW_MSG_ACTION";
    public static final String APPLY_FOR_PAY_SUCCESS_ACTION = "local.APPLY_FOR_PAY_SUCCESS_ACTION";
    public static final String SHOW_HOME_ACTION = "com.brivilio.swwy.SHOW_HOME_ACTION";
    public static final String CHANGE_AVATAR_SUCCESS = "local.CHANGE_AVATAR_SUCCESS";
  }

  public static final class ViewTypes {
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
  }

  public static final class StoragePaths {
    /**
     * Built from the external storage directory when StoragePaths is first loaded, so the path
     * stays fixed for the process. Both paths end with a slash, so file names can be appended
     * directly.
     */
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory() + "/swwy/cache/";
    public static final String TEMP_DIR = Environment.getExternalStorageDirectory() + "/swwy/temp/";
  }

  /**
   * Mixes string extra keys and action names with two int constants. Each key must match exactly
   * between the sender and the reader.
   */
  public static final class IntentExtras {
    public static final String ACTION_VOLUME = "com.brivilio.train.player.action.VOLUME";
    public static final String ACTION_PHONE = "com.brivilio.train.player.action.PHONE";
    public static final String RESULTS = "results";
    public static final String VOLUME_BROADCAST = "volume_broadcast";
    public static final String SUBJECT_IDS = "subject_ids";
    public static final String TASK_ID = "task_id";
    public static final String TASK_NAME = "task_name";
    public static final int VALUE_24 = 24;
    public static final String COURSE_ID = "course_id";
    public static final String COURSE = "course";
    public static final String PAPER = "paper";
    public static final String FROM_ENTERPRISE = "from_enterprise";
    public static final String JOIN_TIME = "join_time";
    public static final int VALUE_23 = 23;
    public static final String VIDEO_PATH = "video_path";
    public static final String VIDEO_TITLE = "video_title";
    public static final String PRIVATE_CLOUD = "private_cloud";
  }
}
