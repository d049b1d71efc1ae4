/*
 * Minimal Boot application for DbStructTest: a MySQL57Dialect bean, plus two nested @Table
 * entities in this package for the entity scan to find.
 */
package com.gitlab.dalvilio.commons.db.sample;

import com.gitlab.dalvilio.commons.db.configure.DbProperties;
import com.gitlab.dalvilio.commons.db.dialect.Dialect;
import com.gitlab.dalvilio.commons.db.dialect.impl.MySQL57Dialect;

import jakarta.persistence.Column;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.sql.Timestamp;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

@SpringBootApplication
public class DbSampleApplication {

	@Bean
	public Dialect dialect(DbProperties dbProperties) {
		return new MySQL57Dialect(dbProperties);
	}

	@Table(name = "sample_event")
	public static class SampleEvent {
		/**
		 * The primitive long boxes to Long, giving a bigint key.
		 */
		@Id
		private long id;

		@Column(name = "happened_at")
		private Timestamp happenedAt;
	}

	@Table(name = "sample_item")
	public static class SampleItem {
		@Id
		private Long id;

		private String name;
	}
}
