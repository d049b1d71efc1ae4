package com.gitlab.dalvilio.commons.db.dialect.impl;

public interface MySQLStorageEngine {

	/**
	 * Suffix that names this engine in a create table statement.
	 */
	String getTableTypeString();
}
