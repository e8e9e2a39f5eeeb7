package com.evvovo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belranex.nydaily";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "nyrb";
  public static final int VERSION_CODE = 511;
  public static final String VERSION_NAME = "5.1.1";
}
