/*
 * Converts any throwable into the checked or unchecked common exception, returning it unchanged if
 * it already has the target kind and otherwise copying code, message and any response.
 */
package com.gitlab.dalvilio.commons.exception;

/**
 * 异常处理工具类
 */
public class ExceptionWrapUtils {

	/**
	 * 转换为检查异常
	 */
	public static CommonException wrap(Throwable e) {
		if (e instanceof CommonException ce) {
			return ce;
		} else if (e instanceof CommonResponseRuntimeException cre) {
			// The response is carried over along with code and message.
			return new CommonResponseException(cre.getCode(), cre.getMessage(), cre.getResponse());
		} else if (e instanceof CommonRuntimeException cre) {
			return new CommonException(cre.getCode(), cre.getMessage());
		} else {
			// Other throwables keep themselves as cause; the copying branches above set no cause.
			return new CommonException(e.getMessage(), e);
		}
	}

	/**
	 * 转换为非检查异常
	 */
	public static CommonRuntimeException wrapRuntime(Throwable e) {
		if (e instanceof CommonRuntimeException cre) {
			return cre;
		} else if (e instanceof CommonResponseException cre) {
			return new CommonResponseRuntimeException(cre.getCode(), cre.getMessage(), cre.getResponse());
		} else if (e instanceof CommonException ce) {
			return new CommonRuntimeException(ce.getCode(), ce.getMessage());
		} else {
			// Foreign throwables, checked or not, are wrapped with the original as cause.
			return new CommonRuntimeException(e.getMessage(), e);
		}
	}
}
