/*
 * A checked exception that keeps a response string beside the code and message it passes to the
 * CommonException constructor, returning it through getResponse.
 */
package com.gitlab.dalvilio.commons.utils.exception;

import com.gitlab.dalvilio.commons.exception.CommonException;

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
