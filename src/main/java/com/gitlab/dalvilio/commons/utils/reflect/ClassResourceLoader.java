package com.gitlab.dalvilio.commons.utils.reflect;

import com.gitlab.dalvilio.commons.utils.reflect.annotation.ClassLoadLevel;
import com.gitlab.dalvilio.commons.utils.reflect.annotation.ConditionalOnClass;

import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.ServiceLoader;

import org.springframework.util.ClassUtils;

/**
 * Picks a type's implementation among the classes named for it in META-INF/services/&lt;type&gt;.
 */
public class ClassResourceLoader {

	/**
	 * Skips a class whose @ConditionalOnClass names a class missing from the class path; of the
	 * rest the highest @ClassLoadLevel wins (absent counts 0). A concrete type with none is its own
	 * implementation, otherwise there is none (null).
	 */
	public <T> Class<? extends T> getImplementationClass(Class<T> type) {
		Class<? extends T> implementation = null;
		int implementationLevel = 0;
		for (ServiceLoader.Provider<T> provider : ServiceLoader.load(type).stream().toList()) {
			Class<? extends T> candidate = provider.type();
			ConditionalOnClass conditionalOnClass = candidate.getAnnotation(ConditionalOnClass.class);
			if (conditionalOnClass != null && !Arrays.stream(conditionalOnClass.value())
					.allMatch(name -> ClassUtils.isPresent(name, candidate.getClassLoader()))) {
				continue;
			}
			ClassLoadLevel classLoadLevel = candidate.getAnnotation(ClassLoadLevel.class);
			int level = classLoadLevel == null ? 0 : classLoadLevel.value();
			if (implementation == null || level > implementationLevel) {
				implementation = candidate;
				implementationLevel = level;
			}
		}
		if (implementation == null && !type.isInterface() && !Modifier.isAbstract(type.getModifiers())) {
			return type;
		}
		return implementation;
	}
}
