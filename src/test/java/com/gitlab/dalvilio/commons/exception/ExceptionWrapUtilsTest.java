/*
 * Covers each branch of ExceptionWrapUtils. An exception already of the target kind comes back as
 * is, and the response variants cross over keeping their response. The common types cross over
 * keeping code and message, and anything else becomes the cause of a wrapper coded GENERAL.
 */
package com.gitlab.dalvilio.commons.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class ExceptionWrapUtilsTest {

	@Test
	void wrapConvertsToChecked() {
		CommonException checked = new CommonException(3, "checked");
		assertSame(checked, ExceptionWrapUtils.wrap(checked));

		// The runtime response exception becomes the checked CommonResponseException, with body,
		// code 4 and message intact.
		CommonException response = ExceptionWrapUtils.wrap(new CommonResponseRuntimeException(4, "response", "body"));
		assertEquals("body", assertInstanceOf(CommonResponseException.class, response).getResponse());
		assertEquals(4, response.getCode());
		assertEquals("response", response.getMessage());

		CommonException common = ExceptionWrapUtils.wrap(new CommonRuntimeException(5, "common"));
		// The exact class is checked, so a plain CommonRuntimeException is not mapped to a
		// response subtype.
		assertEquals(CommonException.class, common.getClass());
		assertEquals(5, common.getCode());
		assertEquals("common", common.getMessage());

		IllegalStateException other = new IllegalStateException("other");
		CommonException wrapped = ExceptionWrapUtils.wrap(other);
		// The foreign exception is kept as the cause, while its message is copied.
		assertSame(other, wrapped.getCause());
		assertEquals(ExceptionConstants.GENERAL, wrapped.getCode());
		assertEquals("other", wrapped.getMessage());
	}

	@Test
	void wrapRuntimeConvertsToUnchecked() {
		CommonRuntimeException unchecked = new CommonRuntimeException(3, "unchecked");
		assertSame(unchecked, ExceptionWrapUtils.wrapRuntime(unchecked));

		CommonRuntimeException response = ExceptionWrapUtils.wrapRuntime(new CommonResponseException(4, "response", null));
		// A null response survives the crossing.
		assertNull(assertInstanceOf(CommonResponseRuntimeException.class, response).getResponse());
		assertEquals(4, response.getCode());
		assertEquals("response", response.getMessage());

		CommonRuntimeException common = ExceptionWrapUtils.wrapRuntime(new CommonException(5, "common"));
		assertEquals(CommonRuntimeException.class, common.getClass());
		assertEquals(5, common.getCode());
		assertEquals("common", common.getMessage());

		Exception other = new Exception("other");
		// Only the cause and the code are asserted for the unchecked wrapper.
		CommonRuntimeException wrapped = ExceptionWrapUtils.wrapRuntime(other);
		assertSame(other, wrapped.getCause());
		assertEquals(ExceptionConstants.GENERAL, wrapped.getCode());
	}
}
