/*
 * Holds the app's custom push-message permission name as a nested constant.
 */
package com.belranex.nydaily;

public final class Manifest {

    public static final class permission{

        public static final String JPUSH_MESSAGE = "com.belranex.nydaily.permission.JPUSH_MESSAGE";

    }

}
