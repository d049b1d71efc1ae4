/*
 * Starts a Spring Boot test application whose one controller handles GET /hello.
 */
package com.gitlab.dalvilio.commons.web.sample;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;

@SpringBootApplication
@Controller
public class WebSampleApplication {

	@GetMapping("/hello")
	public String hello() {
		// Without @ResponseBody, this string is taken as a view name to render, not as the
		// response body.
		return "hello";
	}
}
