/* Stand-in for the component router library (DDComponent): marks a routed activity (informational;
 * the routes themselves are registered by each module's AppLike). */
package com.luojilab.router.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface RouteNode {
    String path();

    String desc() default "";

    int priority() default -1;
}
