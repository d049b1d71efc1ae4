/*
 * A Guice module, flagged by @GuiceModule, that binds ClassResourceLoader and CacheManager through
 * the bindClass helper of its parent class.
 */
package com.gitlab.dalvilio.commons.utils.guice.module;

import com.gitlab.dalvilio.commons.utils.cache.CacheManager;
import com.gitlab.dalvilio.commons.utils.guice.annotation.GuiceModule;
import com.gitlab.dalvilio.commons.utils.reflect.ClassResourceLoader;

@GuiceModule
public class UtilsModule extends GuiceAbstractModule {
  @Override
  public void configure() {
    bindClass(ClassResourceLoader.class);
    bindClass(CacheManager.class);
  }
}
