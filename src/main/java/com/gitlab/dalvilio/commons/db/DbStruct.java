/*
 * Builds a model of the tables that @Table entity classes describe, by reflection, and reconciles
 * it with the live database through JDBC metadata. The constructor turns each class into a
 * TableStruct that maps column names to DataTypes and may hold a key. check then walks those
 * tables: it creates a table that reports no columns, adds missing columns and throws on a column
 * whose type name differs from the dialect's.
 */
package com.gitlab.dalvilio.commons.db;

import com.gitlab.dalvilio.commons.aop.context.SpringContext;
import com.gitlab.dalvilio.commons.db.configure.DbProperties;
import com.gitlab.dalvilio.commons.db.constants.DataType;
import com.gitlab.dalvilio.commons.db.dialect.Dialect;
import com.gitlab.dalvilio.commons.exception.CommonException;
import com.gitlab.dalvilio.commons.exception.ExceptionWrapUtils;

import jakarta.persistence.Column;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import javax.sql.DataSource;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Tables and columns of the entity classes, checked against the database.
 */
public class DbStruct {
	private final List<TableStruct> tables = new ArrayList<>();

	DbStruct(Collection<Class<?>> entityClasses) throws CommonException {
		for (Class<?> entityClass : entityClasses) {
			// Each class must carry @Table; a blank name falls back to the simple class name.
			String tableName = entityClass.getAnnotation(Table.class).name();
			TableStruct table = new TableStruct(
					StringUtils.isNotBlank(tableName) ? tableName : entityClass.getSimpleName());
			for (Field field : entityClass.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				Column column = field.getAnnotation(Column.class);
				String columnName = column != null && StringUtils.isNotBlank(column.name()) ? column.name()
						: field.getName();
				// Boxing first lets a primitive and its wrapper share a constant: a long id gives
				// Long, as does a Long one.
				String typeName = ClassUtils.primitiveToWrapper(field.getType()).getSimpleName();
				// A type with no same-named constant, such as Date, yields null here.
				DataType dataType = EnumUtils.getEnum(DataType.class, typeName);
				if (dataType == null) {
					throw new CommonException(
							"No data type for " + entityClass.getName() + "." + field.getName() + ": " + typeName);
				}
				table.columns.put(columnName, dataType);
				if (field.isAnnotationPresent(Id.class)) {
					// If several fields carry @Id, the last one seen becomes the key.
					table.primaryKey = columnName;
				}
			}
			tables.add(table);
		}
	}

	/**
	 * Creates missing tables and adds missing columns; a column of another type is an error.
	 */
	public void check(Dialect dialect, DbProperties dbProperties) throws CommonException {
		// Requires SpringContext to already hold the running context.
		DataSource dataSource = SpringContext.getBean(DataSource.class);
		try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement()) {
			for (TableStruct table : tables) {
				// lower-case column name -> type name the database reports
				Map<String, String> existingColumns = new HashMap<>();
				// The table name goes in as a pattern in which underscore matches any character,
				// so rows of other tables can come back; the name test below drops them.
				try (ResultSet resultSet = connection.getMetaData().getColumns(connection.getCatalog(), null,
						table.name, null)) {
					while (resultSet.next()) {
						if (table.name.equalsIgnoreCase(resultSet.getString("TABLE_NAME"))) {
							existingColumns.put(resultSet.getString("COLUMN_NAME").toLowerCase(),
									resultSet.getString("TYPE_NAME"));
						}
					}
				}
				// No reported columns is taken to mean the table is absent, so it is created whole
				// and not compared.
				if (existingColumns.isEmpty()) {
					statement.execute(table.getCreateSql(dialect));
					continue;
				}
				for (Map.Entry<String, DataType> column : table.columns.entrySet()) {
					String foundType = existingColumns.get(column.getKey().toLowerCase());
					String expectedType = dialect.getTypeName(column.getValue());
					if (foundType == null) {
						statement.execute("alter table " + table.name + " add column " + column.getKey() + " "
								+ dialect.getTypeDefinition(column.getValue()));
					} else if (!expectedType.equalsIgnoreCase(foundType)) {
						throw new CommonException("Table " + table.name + " column " + column.getKey()
								+ ": expected type " + expectedType + ", found " + foundType);
					}
				}
			}
		} catch (SQLException e) {
			// SQL failures leave as CommonException; DDL already run before the failure is not
			// undone here.
			throw ExceptionWrapUtils.wrap(e);
		}
	}

	private static class TableStruct {
		private final String name;

		/**
		 * Insertion order fixes the column order of the create statement; two fields mapped to one
		 * column name leave one entry, typed by the later field.
		 */
		private final Map<String, DataType> columns = new LinkedHashMap<>();

		private String primaryKey;

		TableStruct(String name) {
			this.name = name;
		}

		String getCreateSql(Dialect dialect) throws CommonException {
			StringJoiner definitions = new StringJoiner(", ", "create table " + name + " (", ")");
			for (Map.Entry<String, DataType> column : columns.entrySet()) {
				definitions.add(column.getKey() + " " + dialect.getTypeDefinition(column.getValue()));
			}
			if (primaryKey != null) {
				definitions.add("primary key (" + primaryKey + ")");
			}
			// With MySQL5Dialect, ExampleRecord gives create table example_record (id bigint, name
			// varchar(255), createdAt datetime, primary key (id)) and an empty suffix.
			return definitions + dialect.getTableTypeString();
		}
	}
}
