package com.fenrozo.mywatch.commonlib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.fenrozo.mywatch.commonlib";
  public static final String BUILD_TYPE = "releaseSuperband";
}
