/*
 * A runtime type annotation that lists class names as strings; value has no default, so each use
 * must supply the array.
 */
package com.gitlab.dalvilio.commons.utils.reflect.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@Documented
public @interface ConditionalOnClass {
  String[] value();
}
