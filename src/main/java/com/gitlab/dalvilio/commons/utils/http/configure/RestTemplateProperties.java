package com.gitlab.dalvilio.commons.utils.http.configure;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "cattle.rest-template")
public class RestTemplateProperties {

	/**
	 * Connect and read timeout of the RestTemplate, in whole seconds.
	 */
	private long timeout = 30;

	public long getTimeout() {
		return timeout;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}
}
