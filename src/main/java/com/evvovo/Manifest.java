/*
 * Holds the app's custom push-receive permission name as a constant.
 */
package com.evvovo;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.belranex.nydaily.permission.MIPUSH_RECEIVE";
  }
}
