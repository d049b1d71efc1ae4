/*
 * Exception that hands its code and message to CommonException and also stores a response string,
 * which getResponse returns exactly as given, null included.
 */
package com.gitlab.dalvilio.commons.exception;

public class CommonResponseException extends CommonException {
	
	private static final long serialVersionUID = 1L;
	
	private String response;
	
	public CommonResponseException(Integer code, String message, String response) {
		super(code, message);
		this.response = response;
	}
	
	public String getResponse() {
		return response;
	}
	
}
