package com.pelvoro.seaparadise.aligames;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelvoro.seaparadise.aligames";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app1";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.1";
    public static final String KS_appName = "haoyunlaizhanji";
    public static final String KS_appId = "YOUR_KS_APP_ID";
    public static final int sourceId = 10001;
}
