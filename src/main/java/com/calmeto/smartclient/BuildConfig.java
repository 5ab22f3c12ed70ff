package com.calmeto.smartclient;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.calmeto.smartclient";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "normal";
  public static final int VERSION_CODE = 208;
  public static final String VERSION_NAME = "3.48.6.2";
  public static final boolean IS_CUSTOM = false;
  public static final boolean IS_SHOW_CHARGE = true;
  public static final boolean IS_SHOW_UPDATE = true;
  public static final boolean IS_OPEN_LOG_COLLECTION = false;
  public static final String TEST_ADMIN = "";
  public static final String TEST_PASSWORD = "";
}
