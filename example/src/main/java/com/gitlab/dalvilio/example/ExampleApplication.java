/*
 * Boots the example as a Spring Boot application, with @EnableGuiceModules and with @PackageScan
 * naming this package. It also supplies the Dialect that maps entity field types to MySQL column
 * types.
 */
package com.gitlab.dalvilio.example;

import com.gitlab.dalvilio.commons.db.configure.DbProperties;
import com.gitlab.dalvilio.commons.db.dialect.Dialect;
import com.gitlab.dalvilio.commons.db.dialect.impl.MySQL57Dialect;
import com.gitlab.dalvilio.commons.utils.guice.annotation.EnableGuiceModules;
import com.gitlab.dalvilio.commons.utils.reflect.annotation.PackageScan;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

@SpringBootApplication
@EnableGuiceModules
@PackageScan("com.gitlab.dalvilio.example")
public class ExampleApplication {

	@Bean
	public Dialect dialect(DbProperties dbProperties) {
		// The dialect takes DbProperties from the context, bound from the cattle.db properties.
		return new MySQL57Dialect(dbProperties);
	}

	public static void main(String[] args) {
		SpringApplication.run(ExampleApplication.class, args);
	}
}
