/*
 * Same shape as CommonResponseException, but built on CommonRuntimeException: the code and message
 * go to the parent, and the response string is stored here and returned as given.
 */
package com.gitlab.dalvilio.commons.exception;

public class CommonResponseRuntimeException extends CommonRuntimeException {
	
	private static final long serialVersionUID = 1L;
	
	private String response;
	
	public CommonResponseRuntimeException(Integer code, String message, String response) {
		super(code, message);
		this.response = response;
	}
	
	public String getResponse() {
		return response;
	}
	
}
