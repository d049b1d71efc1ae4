package com.gitlab.dalvilio.commons.exception;

public class ExceptionConstants {
	
	/**
	 * Zero is the general code, so other codes here need distinct values.
	 */
	public final static int GENERAL = 0;
	
	/** 服务不可用 **/
	public final static int SERVICE_UNAVAILABLE = 1;
	
}
