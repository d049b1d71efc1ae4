/*
 * Registers a PackagesExtractor bean, which answers with a copy of the packages gathered from
 * @PackageScan classes.
 */
package com.gitlab.dalvilio.commons.utils.guice.annotation;

import com.gitlab.dalvilio.commons.aop.utils.PackagesExtractor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ModuleRegistryConfiguration {

	@Bean
	public PackagesExtractor packagesExtractor() {
		return new PackagesExtractor();
	}
}
