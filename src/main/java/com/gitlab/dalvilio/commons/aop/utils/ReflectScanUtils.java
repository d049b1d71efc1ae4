/*
 * Builds one shared Reflections index when the class is first loaded, covering the default package
 * plus any packages reported by the PackagesExtractor bean from the Spring context. The static
 * lookups then read subtypes and annotated types or methods from that index, so the first use must
 * come after Spring holds that bean.
 */
package com.gitlab.dalvilio.commons.aop.utils;

import com.gitlab.dalvilio.commons.aop.context.SpringContext;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.reflections.Reflections;
import org.reflections.util.ConfigurationBuilder;

public class ReflectScanUtils {
	public static final String DEFAULT_SCAN_PACKAGE = "com.gitlab.dalvilio";
	static Reflections reflections;
	static {
		// 从spring获取包扫描配置集成
		PackagesExtractor packagesExtractor = SpringContext.get().getBeanFactory().getBean(PackagesExtractor.class);
		// A set, so a package the extractor also returns is scanned once.
		Set<String> packages = new HashSet<>();
		packages.add(DEFAULT_SCAN_PACKAGE);
		List<String> allPackages = packagesExtractor.getAllPackagesList();
		// A null or empty list leaves only the default package.
		if (CollectionUtils.isNotEmpty(allPackages)) {
			packages.addAll(allPackages);
		}
		reflections = new Reflections(new ConfigurationBuilder().forPackages(packages.toArray(new String[0])));
	}

	/**
	 * Results include only classes within the scanned packages.
	 */
	static <T> Set<Class<? extends T>> getSubTypesOf(final Class<T> type) {
		return reflections.getSubTypesOf(type);
	}

	static Set<Class<?>> getTypesAnnotatedWith(final Class<? extends Annotation> annotation) {
		return reflections.getTypesAnnotatedWith(annotation);
	}

	static Set<Method> getMethodsAnnotatedWith(final Class<? extends Annotation> annotation) {
		return reflections.getMethodsAnnotatedWith(annotation);
	}

}
