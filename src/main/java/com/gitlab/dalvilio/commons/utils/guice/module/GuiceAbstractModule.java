package com.gitlab.dalvilio.commons.utils.guice.module;

import com.gitlab.dalvilio.commons.utils.reflect.ClassResourceLoader;
import com.google.inject.AbstractModule;
import com.google.inject.Scopes;

public abstract class GuiceAbstractModule extends AbstractModule {
	private final ClassResourceLoader classResourceLoader = new ClassResourceLoader();

	/**
	 * Binds the type, as a singleton, to the implementation ClassResourceLoader picks; binds nothing
	 * when none qualifies.
	 */
	protected <T> void bindClass(Class<T> type) {
		Class<? extends T> implementation = classResourceLoader.getImplementationClass(type);
		if (implementation == type) {
			bind(type).in(Scopes.SINGLETON);
		} else if (implementation != null) {
			bind(type).to(implementation).in(Scopes.SINGLETON);
		}
	}
}
