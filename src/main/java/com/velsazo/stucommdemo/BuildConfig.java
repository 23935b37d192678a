package com.velsazo.stucommdemo;

/**
 * The build's constants, as the Android build would generate them for this app: a debug build of
 * version 2.24.0 (81), the version that UserAgentInterceptor sends.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.velsazo.stucommdemo";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 81;
    public static final String VERSION_NAME = "2.24.0";
}
