/*
 * Builds a DbStruct from the @Table classes that Spring Boot's EntityScanner finds in the packages
 * registered in the running context. A ClassNotFoundException from the scan is turned into a
 * CommonException.
 */
package com.gitlab.dalvilio.commons.db;

import com.gitlab.dalvilio.commons.aop.context.SpringContext;
import com.gitlab.dalvilio.commons.exception.CommonException;
import com.gitlab.dalvilio.commons.exception.ExceptionWrapUtils;

import jakarta.persistence.Table;

import org.springframework.boot.autoconfigure.domain.EntityScanner;

public class DbUtils {

	/**
	 * The structure of the @Table classes found in the application's packages.
	 */
	public static DbStruct getDbStruct() throws CommonException {
		try {
			return new DbStruct(new EntityScanner(SpringContext.get()).scan(Table.class));
		} catch (ClassNotFoundException e) {
			throw ExceptionWrapUtils.wrap(e);
		}
	}
}
