/*
 * Integration tests that start DbSampleApplication against a live MariaDB and then inspect the
 * schema through plain JDBC. Each test begins with both sample tables dropped. sample_event then
 * exercises table creation, and a pre-made sample_item exercises column adding or a type clash.
 */
package com.gitlab.dalvilio.commons.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gitlab.dalvilio.commons.db.sample.DbSampleApplication;
import com.gitlab.dalvilio.commons.exception.CommonException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.BeanCreationException;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.builder.SpringApplicationBuilder;

/**
 * Runs against the local MariaDB of the README.
 */
class DbStructTest {

	@BeforeEach
	void dropTables() throws SQLException {
		// Both drops run in one statement; if exists keeps a first run from failing.
		execute("drop table if exists sample_event, sample_item");
	}

	@Test
	void createsTableAndAddsColumn() throws SQLException {
		// Only id exists, so check must add name but leave id alone.
		execute("create table sample_item (id bigint primary key)");
		start(true);
		try (Connection connection = connect(); Statement statement = connection.createStatement()) {
			ResultSet table = statement.executeQuery("show create table sample_event");
			table.next();
			String createTable = table.getString(2);
			// Precision 6 and the InnoDB engine come from MySQL57Dialect's definitions, and the
			// key comes from the @Id field.
			assertTrue(createTable.contains("`happened_at` datetime(6)"), createTable);
			assertTrue(createTable.contains("PRIMARY KEY (`id`)"), createTable);
			assertTrue(createTable.contains("ENGINE=InnoDB"), createTable);
			ResultSet item = statement.executeQuery("show columns from sample_item like 'name'");
			assertTrue(item.next());
			assertEquals("varchar(255)", item.getString("Type"));
		}
	}

	@Test
	void columnOfAnotherTypeStopsStart() throws SQLException {
		execute("create table sample_item (id bigint primary key, name int)");
		// The CommonException thrown by check surfaces wrapped in the bean creation failure;
		// getMostSpecificCause reaches it.
		BeanCreationException e = assertThrows(BeanCreationException.class, () -> start(true));
		assertEquals("Table sample_item column name: expected type varchar, found INT",
				assertInstanceOf(CommonException.class, e.getMostSpecificCause()).getMessage());
	}

	@Test
	void generateOffChecksNothing() throws SQLException {
		start(false);
		try (Connection connection = connect();
				ResultSet tables = connection.getMetaData().getTables(connection.getCatalog(), null, "sample_%", null)) {
			// With generate off nothing is created, and the drop before each test leaves no
			// sample_ table.
			assertFalse(tables.next());
		}
	}

	private static void start(boolean generate) {
		// No web server is needed, and closing the context after the run keeps test runs apart.
		new SpringApplicationBuilder(DbSampleApplication.class).web(WebApplicationType.NONE)
				.properties("cattle.db.generate=" + generate).run().close();
	}

	private static void execute(String sql) throws SQLException {
		try (Connection connection = connect(); Statement statement = connection.createStatement()) {
			statement.execute(sql);
		}
	}

	private static Connection connect() throws SQLException {
		// The db.url, db.user and db.password system properties override the local defaults.
		return DriverManager.getConnection(System.getProperty("db.url", "jdbc:mariadb://localhost:3306/commons"),
				System.getProperty("db.user", "commons"), System.getProperty("db.password", "commons"));
	}
}
