package com.gitlab.dalvilio.commons.db.configure;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "cattle.db")
public class DbProperties {

	/**
	 * Checks the tables against the entity classes at start-up.
	 */
	private boolean generate;

	public boolean isGenerate() {
		return generate;
	}

	public void setGenerate(boolean generate) {
		this.generate = generate;
	}
}
