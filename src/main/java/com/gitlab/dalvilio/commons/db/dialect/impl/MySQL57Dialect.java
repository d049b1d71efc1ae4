/*
 * Builds on the MySQL 5.5 dialect and adds a timestamp column type mapping.
 */
package com.gitlab.dalvilio.commons.db.dialect.impl;

import com.gitlab.dalvilio.commons.db.configure.DbProperties;
import com.gitlab.dalvilio.commons.db.constants.DataType;

public class MySQL57Dialect extends MySQL55Dialect {

	public MySQL57Dialect(DbProperties dbProperties) {
		super(dbProperties);
		// Runs after the parent constructor; datetime(6) is MySQL's microsecond-precision
		// datetime.
		registerColumnType(DataType.Timestamp, "datetime", "datetime(6)");
	}
}
