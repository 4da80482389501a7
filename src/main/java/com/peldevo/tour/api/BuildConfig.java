package com.peldevo.tour.api;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.peldevo.tour.api";
  public static final String BUILD_TYPE = "release";
  public static final String HTTP_IP = "http://admin.shop.example";
  public static final String HTTP_WEB_IP = "http://www.web.shop.example";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "1.0.22";
}
