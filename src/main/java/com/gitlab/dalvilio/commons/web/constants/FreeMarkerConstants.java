/*
 * Keys looked up in the template resource props map for FreeMarker extras.
 */
package com.gitlab.dalvilio.commons.web.constants;

public class FreeMarkerConstants {
	public static final String REQUEST_CONTEXT_ATTRIBUTE = "request-context-attribute";

	public static final String NUMBER_FORMAT = "number-format";

}
