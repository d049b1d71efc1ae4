/*
 * Contract for matching either a servlet request or a raw path string.
 */
package com.gitlab.dalvilio.commons.web.matcher;

import jakarta.servlet.http.HttpServletRequest;

public interface RequestMatcher {
	boolean matches(HttpServletRequest request);

	boolean matches(String rawPathInfo);
}
