/*
 * When placed on a Spring configuration class, this annotation imports PackageScanRegistrar, which
 * hands the listed package names to ReflectionsUtils.
 */
package com.gitlab.dalvilio.commons.utils.reflect.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
@Import(value = PackageScanRegistrar.class)
public @interface PackageScan {

  /**
   * An empty default array is still passed on to the registrar unchanged.
   */
  String[] value() default {};

}
