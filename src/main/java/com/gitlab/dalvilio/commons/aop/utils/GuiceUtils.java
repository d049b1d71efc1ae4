package com.gitlab.dalvilio.commons.aop.utils;

import com.gitlab.dalvilio.commons.exception.ExceptionWrapUtils;
import com.gitlab.dalvilio.commons.utils.guice.annotation.GuiceModule;
import com.google.inject.Binding;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Module;

import java.util.ArrayList;
import java.util.List;

public class GuiceUtils {
	private static Injector injector;

	/**
	 * Built on first use from an instance of every @GuiceModule class the scan finds.
	 */
	private static synchronized Injector getInjector() {
		if (injector == null) {
			List<Module> modules = new ArrayList<>();
			for (Class<?> moduleClass : ReflectScanUtils.getTypesAnnotatedWith(GuiceModule.class)) {
				try {
					modules.add((Module) moduleClass.getDeclaredConstructor().newInstance());
				} catch (ReflectiveOperationException e) {
					throw ExceptionWrapUtils.wrapRuntime(e);
				}
			}
			injector = Guice.createInjector(modules);
		}
		return injector;
	}

	/**
	 * Returns null when the injector has no binding for the type.
	 */
	public static <T> T getInstance(Class<T> type) {
		Binding<T> binding = getInjector().getExistingBinding(Key.get(type));
		return binding == null ? null : binding.getProvider().get();
	}
}
