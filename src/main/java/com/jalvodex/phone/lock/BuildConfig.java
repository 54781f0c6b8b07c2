package com.jalvodex.phone.lock;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalvodex.phone.lock";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.6";
  public static final int VERSION_CODE = 6;
}
