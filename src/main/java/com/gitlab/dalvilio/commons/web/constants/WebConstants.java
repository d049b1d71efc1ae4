/*
 * Name of the system property flagging that page templates are used.
 */
package com.gitlab.dalvilio.commons.web.constants;

public class WebConstants {
	public static final String PAGE_USE_TEMPLATE = "page-use-template";

}
