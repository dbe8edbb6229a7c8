/*
 * Application-wide constants: integer account-type codes, an agreement flag string, and two nested
 * groups of string codes for user fields and organisation kinds.
 */
package com.brivilio.swwy.network;

/**
 * App 整体常量类
 */
public final class AppConstants {

    public static final int TYPE_PERSONAL = 1;     //个人
    public static final int TYPE_ENTERPRISE = 2;   //企业
    public static final int TYPE_HOSPITAL = 3;     //认证医院
    public static final int TYPE_LAB = 4;          //认证检验所
    public static final int TYPE_DEPARTMENT = 5;          //科室
    public static final String AGREE="on";

    /**
     * Several codes share one text: TYPE_1, USER_TYPE and AGROUP_ID are all "1", so a value
     * matching one of them matches the others too.
     */
    public static final class UserConstants {
        public static final String TYPE_0 = "0";
        public static final String TYPE_1 = "1";
        public static final String TYPE_2 = "2";
        public static final String TYPE_3 = "3";

        public static final String USER_TYPE = "1";
        public static final String AGROUP_ID = "1";
    }

    public static final class OrgType{
        public static final String HOSPITAL = "1";
        public static final String UNIT = "2";
    }


}
