package com.generic.park;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.generic.park";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL_ID = "2";
  public static final String CHANNEL_NAME = "Huawei";
  public static final String TGID = "ea9800001";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.2.1.r";
}
