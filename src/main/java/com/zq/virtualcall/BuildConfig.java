package com.zq.virtualcall;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.zq.virtualcall";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String FLAVOR = "huawei";
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "1.2.0";
}
