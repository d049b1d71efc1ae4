/*
 * Adjusts Spring Boot's Thymeleaf settings once the ThymeleafProperties bean is initialized,
 * copying template location, suffix, encoding and cache flag from the shared WebProperties
 * template resource. Other beans are passed through unchanged. Blank or null values keep the bound
 * value, except the suffix, which falls back to .html, and the cache flag, which is always copied.
 */
package com.gitlab.dalvilio.commons.web.config;

import com.gitlab.dalvilio.commons.web.configure.WebProperties;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.boot.autoconfigure.thymeleaf.ThymeleafProperties;

public class ThymeleafBeanPostProcessor implements BeanPostProcessor {
	private static final String DEFAULT_SUFFIX = ".html";

	private WebProperties webProperties;

	public ThymeleafBeanPostProcessor(WebProperties webProperties) {
		this.webProperties = webProperties;
	}

	@Override
	public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
		if (bean instanceof ThymeleafProperties) {
			WebProperties.TemplateResource templateResource = webProperties.getTemplateResource();
			ThymeleafProperties thymeleafProperties = ThymeleafProperties.class.cast(bean);
			if (StringUtils.isNotBlank(templateResource.getLocation())) {
				// The whole location string becomes one prefix; unlike the FreeMarker processor,
				// it is not split on ';'.
				thymeleafProperties.setPrefix(templateResource.getLocation());
			}

			if (StringUtils.isNotBlank(templateResource.getSuffix())) {
				thymeleafProperties.setSuffix(templateResource.getSuffix());
			} else {
				// Applied whenever the configured suffix is blank, replacing any suffix bound from
				// Spring Boot properties.
				thymeleafProperties.setSuffix(DEFAULT_SUFFIX);
			}

			if (templateResource.getEncoding() != null) {
				thymeleafProperties.setEncoding(templateResource.getEncoding());
			}

			// Copied even when false, so it can override a cache setting from the Thymeleaf
			// properties.
			thymeleafProperties.setCache(templateResource.isCache());

			return thymeleafProperties;
		}
		return bean;
	}

}
