/*
 * Stateless engine shared through INSTANCE; the leading space of its suffix separates it from the
 * closing parenthesis.
 */
package com.gitlab.dalvilio.commons.db.dialect.impl;

public class InnoDBStorageEngine implements MySQLStorageEngine {
	public static final MySQLStorageEngine INSTANCE = new InnoDBStorageEngine();

	@Override
	public String getTableTypeString() {
		return " engine=InnoDB";
	}
}
