/*
 * Unchecked twin of CommonException with the same code rules. ExceptionWrapUtils converts between
 * the two and keeps code and message, as its test shows.
 */
package com.gitlab.dalvilio.commons.exception;

public class CommonRuntimeException extends RuntimeException {
	
	private static final long serialVersionUID = 1L;
	
	private Integer code;
	
	public CommonRuntimeException(Integer code, String message) {
		super(message);
		this.code = code;
	}
	
	public CommonRuntimeException(String message) {
		this(ExceptionConstants.GENERAL, message);
	}
	
	public CommonRuntimeException(String message, Throwable cause) {
		super(message, cause);
		this.code = ExceptionConstants.GENERAL;
	}
	
	public Integer getCode() {
		return code;
	}
	
}
