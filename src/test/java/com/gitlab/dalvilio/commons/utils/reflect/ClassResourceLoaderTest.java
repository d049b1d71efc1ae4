/*
 * Checks ClassResourceLoader's choice among the service-listed Greeter classes. MissingGreeter's
 * level 5 is ignored because its condition class is absent, so HighGreeter's level 2 beats
 * PlainGreeter's implicit 0.
 */
package com.gitlab.dalvilio.commons.utils.reflect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.gitlab.dalvilio.commons.utils.reflect.annotation.ClassLoadLevel;
import com.gitlab.dalvilio.commons.utils.reflect.annotation.ConditionalOnClass;

import org.junit.jupiter.api.Test;

class ClassResourceLoaderTest {
	private final ClassResourceLoader classResourceLoader = new ClassResourceLoader();

	public interface Greeter {
	}

	public interface Unnamed {
	}

	public static class PlainGreeter implements Greeter {
	}

	@ClassLoadLevel(2)
	public static class HighGreeter implements Greeter {
	}

	@ClassLoadLevel(5)
	@ConditionalOnClass("com.gitlab.dalvilio.commons.Missing")
	public static class MissingGreeter implements Greeter {
	}

	@Test
	void picksHighestLevelPresentClass() {
		assertEquals(HighGreeter.class, classResourceLoader.getImplementationClass(Greeter.class));
	}

	@Test
	void typeWithNoneNamed() {
		// A concrete class with no listed implementation is its own implementation; an interface
		// with none gets null.
		assertEquals(PlainGreeter.class, classResourceLoader.getImplementationClass(PlainGreeter.class));
		assertNull(classResourceLoader.getImplementationClass(Unnamed.class));
	}
}
