/*
 * Contract for a data-access context: it exposes its SQL dialect and executes SQL with parameters.
 */
package com.gitlab.dalvilio.commons.db.dal;

import com.gitlab.dalvilio.commons.db.dialect.Dialect;
import com.gitlab.dalvilio.commons.exception.CommonException;

public interface AbstractDalContext {
	public Dialect getDialect();
	
	public void execute(String sql, Object... params) throws CommonException;
}
