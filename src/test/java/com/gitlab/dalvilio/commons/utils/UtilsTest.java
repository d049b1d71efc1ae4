/*
 * Starts a minimal context with @EnableGuiceModules and @PackageScan over the utils package. It
 * then checks that Utils.getCacheManager hands back one shared instance that keeps what was put.
 */
package com.gitlab.dalvilio.commons.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.gitlab.dalvilio.commons.utils.cache.CacheManager;
import com.gitlab.dalvilio.commons.utils.guice.annotation.EnableGuiceModules;
import com.gitlab.dalvilio.commons.utils.reflect.annotation.PackageScan;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Configuration;

@SpringBootTest(classes = UtilsTest.Application.class, webEnvironment = SpringBootTest.WebEnvironment.NONE)
class UtilsTest {

	@Configuration
	@EnableGuiceModules
	@PackageScan("com.gitlab.dalvilio.commons.utils")
	static class Application {
	}

	@Test
	void cacheManagerKeepsWhatWasPut() {
		CacheManager cacheManager = Utils.getCacheManager();
		cacheManager.put("key", "value");
		// Repeated calls must return the same object, or the stored value would be lost.
		assertSame(cacheManager, Utils.getCacheManager());
		assertEquals("value", Utils.getCacheManager().get("key"));
	}
}
