/*
 * Element-less marker annotation for type declarations, retained at runtime so reflection can read
 * it.
 */
package com.torrolix.weidou.genuine.feature.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface BindEventBus {
}
