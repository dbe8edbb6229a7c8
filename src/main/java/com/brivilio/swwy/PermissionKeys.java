/*
 * Holds one custom permission name, under the application package, for JPush messages.
 */
package com.brivilio.swwy;

public final class PermissionKeys {
  public static final class JPushPermission {
    public static final String PUSH_MESSAGE = "com.brivilio.swwy.permission.JPUSH_MESSAGE";
  }
}
