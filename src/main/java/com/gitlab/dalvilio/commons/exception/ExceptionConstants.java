package com.gitlab.dalvilio.commons.exception;

/**
 * 异常分类标识
 */
public class ExceptionConstants {
	/**
	 * 通用
	 */
	public static final int GENERAL = 0;

	/**
	 * 服务不可用
	 */
	public static final int SERVICE_UNAVAILABLE = 1;

	/**
	 * 数据库访问异常
	 */
	public static final int JDBC = 2;
}
