/*
 * Checked exception with an Integer code. The message-only and cause constructors use
 * ExceptionConstants.GENERAL; the cause constructor sets it after super(message, cause).
 */
package com.gitlab.dalvilio.commons.exception;

public class CommonException extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	private Integer code;
	
	public CommonException(Integer code, String message) {
		super(message);
		this.code = code;
	}
	
	public CommonException(String message) {
		this(ExceptionConstants.GENERAL, message);
	}
	
	public CommonException(String message, Throwable cause) {
		super(message, cause);
		this.code = ExceptionConstants.GENERAL;
	}
	
	public Integer getCode() {
		return code;
	}
	
}
