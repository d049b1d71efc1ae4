/*
 * Binds the cattle.web properties: the HTTP methods a firewall allows, and a template-resource
 * group. As the web test shows, that group is copied onto FreeMarker and Thymeleaf settings.
 */
package com.gitlab.dalvilio.commons.web.configure;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "cattle.web")
public class WebProperties {

	/**
	 * HTTP methods the firewall lets through.
	 */
	private List<String> allowedHttpMethods;

	/**
	 * Created up front so nested template-resource properties bind into an existing object.
	 */
	private TemplateResource templateResource = new TemplateResource();

	public List<String> getAllowedHttpMethods() {
		// Null when the property is unset.
		return allowedHttpMethods;
	}

	public void setAllowedHttpMethods(List<String> allowedHttpMethods) {
		this.allowedHttpMethods = allowedHttpMethods;
	}

	public TemplateResource getTemplateResource() {
		return templateResource;
	}

	public void setTemplateResource(TemplateResource templateResource) {
		this.templateResource = templateResource;
	}

	/**
	 * Where FreeMarker and Thymeleaf views are found, and how they are read.
	 */
	public static class TemplateResource {
		/**
		 * Becomes FreeMarker's template loader path and Thymeleaf's prefix, e.g.
		 * classpath:/views/.
		 */
		private String location;

		/**
		 * A blank suffix leaves each engine its default, .ftl or .html.
		 */
		private String suffix;

		/**
		 * Bound from a charset name such as ISO-8859-1.
		 */
		private Charset encoding;

		private boolean cache;

		/**
		 * Extra FreeMarker settings; a key such as number-format arrives as number_format.
		 */
		private Map<String, String> props;

		public String getLocation() {
			return location;
		}

		public void setLocation(String location) {
			this.location = location;
		}

		public String getSuffix() {
			return suffix;
		}

		public void setSuffix(String suffix) {
			this.suffix = suffix;
		}

		public Charset getEncoding() {
			return encoding;
		}

		public void setEncoding(Charset encoding) {
			this.encoding = encoding;
		}

		public boolean isCache() {
			return cache;
		}

		public void setCache(boolean cache) {
			this.cache = cache;
		}

		public Map<String, String> getProps() {
			return props;
		}

		public void setProps(Map<String, String> props) {
			this.props = props;
		}
	}
}
