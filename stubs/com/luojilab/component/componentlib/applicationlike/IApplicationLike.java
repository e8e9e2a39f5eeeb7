/* Stand-in for the component router library (DDComponent): a module's start-up hook. */
package com.luojilab.component.componentlib.applicationlike;

public interface IApplicationLike {
    void onCreate();

    void onStop();
}
