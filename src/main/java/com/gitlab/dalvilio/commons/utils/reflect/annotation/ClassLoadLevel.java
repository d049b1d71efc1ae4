/*
 * A runtime type annotation that holds one integer level, which reads as 0 when a use gives no
 * value.
 */
package com.gitlab.dalvilio.commons.utils.reflect.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ClassLoadLevel {
  int value() default 0;
}
