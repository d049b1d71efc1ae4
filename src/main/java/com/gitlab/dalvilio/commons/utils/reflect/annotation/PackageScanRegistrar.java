/*
 * A Spring registrar imported by @PackageScan that defines no beans; instead it reads the
 * annotation's package list and hands it to ReflectionsUtils.init.
 */
package com.gitlab.dalvilio.commons.utils.reflect.annotation;

import com.gitlab.dalvilio.commons.utils.reflect.ReflectionsUtils;

import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.annotation.AnnotationAttributes;
import org.springframework.core.type.AnnotationMetadata;

class PackageScanRegistrar implements ImportBeanDefinitionRegistrar {

  @Override
  public void registerBeanDefinitions(AnnotationMetadata metadata, BeanDefinitionRegistry registry) {
    // Spring passes in the metadata of the class that carries @PackageScan, so the attributes are
    // looked up by the annotation's name, and the value array goes to init as is.
    AnnotationAttributes attributes = AnnotationAttributes.fromMap(metadata.getAnnotationAttributes(PackageScan.class.getName()));
    String[] scanPackages = attributes.getStringArray("value");
    ReflectionsUtils.init(scanPackages);
  }

}
