/*
 * Boots WebSampleApplication on a random port with every cattle.web and cattle.rest-template
 * option set to a non-default value. It then checks the firewall's method filter, the copying of
 * template settings onto FreeMarker and Thymeleaf, and a rendered view. It also checks the
 * blank-suffix fallback, a Tomcat default and the RestTemplate timeout.
 */
package com.gitlab.dalvilio.commons.web;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gitlab.dalvilio.commons.web.config.FreeMarkerBeanPostProcessor;
import com.gitlab.dalvilio.commons.web.config.ThymeleafBeanPostProcessor;
import com.gitlab.dalvilio.commons.web.configure.WebProperties;
import com.gitlab.dalvilio.commons.web.sample.WebSampleApplication;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.freemarker.FreeMarkerProperties;
import org.springframework.boot.autoconfigure.thymeleaf.ThymeleafProperties;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

/**
 * ISO-8859-1, .tpl and cache=false differ from the engine defaults, and a one-second timeout keeps
 * the slow-server test short.
 */
@SpringBootTest(classes = WebSampleApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
		"cattle.web.allowed-http-methods=GET,POST", "cattle.web.template-resource.location=classpath:/views/",
		"cattle.web.template-resource.suffix=.tpl", "cattle.web.template-resource.encoding=ISO-8859-1",
		"cattle.web.template-resource.cache=false", "cattle.web.template-resource.props.number-format=0.##",
		"cattle.rest-template.timeout=1", "spring.security.user.name=user", "spring.security.user.password=secret" })
class WebAutoConfigurationTest {

	@Autowired
	private TestRestTemplate testRestTemplate;

	@Autowired
	private FreeMarkerProperties freeMarkerProperties;

	@Autowired
	private ThymeleafProperties thymeleafProperties;

	@Autowired
	private Environment environment;

	@Autowired
	private RestTemplate restTemplate;

	@Test
	void firewallAllowsOnlyConfiguredMethods() {
		// PATCH is outside GET,POST, so the request is rejected with 400.
		assertEquals(HttpStatus.BAD_REQUEST,
				testRestTemplate.exchange("/hello", HttpMethod.PATCH, null, String.class).getStatusCode());
		// GET passes the firewall; without credentials the status need not be OK, only not 400.
		assertNotEquals(HttpStatus.BAD_REQUEST, testRestTemplate.getForEntity("/hello", String.class).getStatusCode());
	}

	@Test
	void templateSettingsApplyAndViewRenders() {
		assertArrayEquals(new String[] { "classpath:/views/" }, freeMarkerProperties.getTemplateLoaderPath());
		assertEquals(".tpl", freeMarkerProperties.getSuffix());
		assertEquals(StandardCharsets.ISO_8859_1, freeMarkerProperties.getCharset());
		assertFalse(freeMarkerProperties.isCache());
		// The props key number-format reaches FreeMarker as the setting number_format.
		assertEquals(Map.of("number_format", "0.##"), freeMarkerProperties.getSettings());
		assertEquals("classpath:/views/", thymeleafProperties.getPrefix());
		assertEquals(".tpl", thymeleafProperties.getSuffix());
		assertEquals(StandardCharsets.ISO_8859_1, thymeleafProperties.getEncoding());
		assertFalse(thymeleafProperties.isCache());

		// The credentials match spring.security.user in the test properties.
		ResponseEntity<String> page = testRestTemplate.withBasicAuth("user", "secret").getForEntity("/hello", String.class);
		assertEquals(HttpStatus.OK, page.getStatusCode());
		assertTrue(page.getBody().contains("hello view"), page.getBody());
	}

	@Test
	void blankSuffixFallsBackToDefaults() {
		WebProperties webProperties = new WebProperties();
		// The processors are run by hand; a suffix of one space counts as blank, so each engine
		// keeps its default.
		webProperties.getTemplateResource().setSuffix(" ");
		assertEquals(".ftl", ((FreeMarkerProperties) new FreeMarkerBeanPostProcessor(webProperties)
				.postProcessAfterInitialization(new FreeMarkerProperties(), "freeMarkerProperties")).getSuffix());
		assertEquals(".html", ((ThymeleafProperties) new ThymeleafBeanPostProcessor(webProperties)
				.postProcessAfterInitialization(new ThymeleafProperties(), "thymeleafProperties")).getSuffix());
	}

	@Test
	void tomcatDefaultsApply() {
		// Set by the library's defaults, not by this test's properties.
		assertEquals("true", environment.getProperty("server.http2.enabled"));
	}

	@Test
	void restTemplateTimesOut() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/slow", exchange -> {
			try {
				// Three seconds exceeds the one-second read timeout, so the client gives up first.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				// Restores the interrupt flag that catching the exception cleared.
				Thread.currentThread().interrupt();
			}
			// Status 204 with length -1 sends no body.
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		server.start();
		try {
			assertThrows(ResourceAccessException.class, () -> restTemplate
					.getForObject("http://127.0.0.1:" + server.getAddress().getPort() + "/slow", String.class));
		} finally {
			// Stopping in finally frees the port even when the assertion fails.
			server.stop(0);
		}
	}
}
