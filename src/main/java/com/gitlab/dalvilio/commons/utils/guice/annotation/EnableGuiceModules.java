/*
 * A runtime-retained type annotation; when it is placed on a Spring configuration class, Spring
 * imports ModuleRegistryConfiguration into that same context.
 */
package com.gitlab.dalvilio.commons.utils.guice.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import({ ModuleRegistryConfiguration.class })
public @interface EnableGuiceModules {
}
