/*
 * Marks classes, readable at runtime, with an event name and a priority, which is -1 when omitted.
 */
package com.os.falcon.network.api.message;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface FAEvent {
    String name();
    int priority() default -1;
}
