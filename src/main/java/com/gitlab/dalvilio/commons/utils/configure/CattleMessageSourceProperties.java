/*
 * Spring Boot fills this holder through its setter from properties under the prefix below.
 */
package com.gitlab.dalvilio.commons.utils.configure;

import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 国际化消息配置
 */

@ConfigurationProperties(prefix = CattleMessageSourceProperties.PREFIX)
public class CattleMessageSourceProperties {

	/**
	 * Used by the annotation, so entries are written as cattle.i18n.base-name.<key>=<value>.
	 */
	public static final String PREFIX = "cattle.i18n";

	/**
	 * 基础国际化消息配置文件名集合
	 */
	private Map<String, String> baseName;

	public Map<String, String> getBaseName() {
		// Returns null when no matching properties were bound.
		return baseName;
	}

	public void setBaseName(Map<String, String> baseName) {
		this.baseName = baseName;
	}

}
