package com.gitlab.dalvilio.commons.aop.context;

import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Keeps the running application context; registered in META-INF/spring.factories, so the context
 * is here before any bean is made.
 */
public class SpringContext implements ApplicationContextInitializer<ConfigurableApplicationContext> {
	private static ConfigurableApplicationContext applicationContext;

	@Override
	public void initialize(ConfigurableApplicationContext applicationContext) {
		SpringContext.applicationContext = applicationContext;
	}

	public static ConfigurableApplicationContext get() {
		return applicationContext;
	}

	public static <T> T getBean(Class<T> type) {
		return applicationContext.getBean(type);
	}
}
