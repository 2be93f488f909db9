package com.fenrozo.mywatch.sdk.mywatchsdklib.android;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.fenrozo.mywatch.sdk.mywatchsdklib.android";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.0.4";
  public static final int BLE_REQUEST_ATT_MTU = 512;
}
