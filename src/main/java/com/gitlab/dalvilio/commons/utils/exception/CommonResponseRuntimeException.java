/*
 * The unchecked counterpart of the checked response exception: code and message go to the
 * CommonRuntimeException constructor, and the response string is kept for getResponse.
 */
package com.gitlab.dalvilio.commons.utils.exception;

import com.gitlab.dalvilio.commons.exception.CommonRuntimeException;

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
