/*
 * Extends the MySQL 5 dialect, changing only the default storage engine it reports, which is
 * InnoDB.
 */
package com.gitlab.dalvilio.commons.db.dialect.impl;

import com.gitlab.dalvilio.commons.db.configure.DbProperties;

public class MySQL55Dialect extends MySQL5Dialect {

	public MySQL55Dialect(DbProperties dbProperties) {
		super(dbProperties);
	}

	@Override
	protected MySQLStorageEngine getDefaultMySQLStorageEngine() {
		return InnoDBStorageEngine.INSTANCE;
	}
}
