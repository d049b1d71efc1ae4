/*
 * MySQL dialect that registers, for each DataType, the bare name JDBC metadata reports and the
 * definition used in new DDL. The create-table suffix comes from an engine hook that subclasses
 * can override.
 */
package com.gitlab.dalvilio.commons.db.dialect.impl;

import com.gitlab.dalvilio.commons.db.configure.DbProperties;
import com.gitlab.dalvilio.commons.db.constants.DataType;
import com.gitlab.dalvilio.commons.db.dialect.Dialect;

public class MySQL5Dialect extends Dialect {

	public MySQL5Dialect(DbProperties dbProperties) {
		super(dbProperties);
		// The bare name lets an existing varchar of any length match, while new columns get
		// varchar(255).
		registerColumnType(DataType.String, "varchar", "varchar(255)");
		registerColumnType(DataType.Integer, "int", "int");
		registerColumnType(DataType.Long, "bigint", "bigint");
		registerColumnType(DataType.Double, "double", "double");
		registerColumnType(DataType.BigDecimal, "decimal", "decimal(19,2)");
		registerColumnType(DataType.Boolean, "bit", "bit(1)");
		registerColumnType(DataType.Timestamp, "datetime", "datetime");
	}

	/**
	 * Names no engine here, so tables take the server's default.
	 */
	protected MySQLStorageEngine getDefaultMySQLStorageEngine() {
		return null;
	}

	@Override
	public String getTableTypeString() {
		MySQLStorageEngine storageEngine = getDefaultMySQLStorageEngine();
		// A subclass returning InnoDBStorageEngine.INSTANCE ends its tables with engine=InnoDB.
		return storageEngine == null ? super.getTableTypeString() : storageEngine.getTableTypeString();
	}
}
