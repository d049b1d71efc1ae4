/*
 * Adjusts Spring Boot's FreeMarker settings once the FreeMarkerProperties bean is initialized,
 * copying template location, suffix, charset, cache flag and two optional extras from the shared
 * WebProperties template resource. Any other bean is passed through unchanged. A blank or null
 * source value leaves the bound FreeMarker value as it was, except the suffix, which falls back to
 * .ftl, and the cache flag, which is copied even when false.
 */
package com.gitlab.dalvilio.commons.web.config;

import com.gitlab.dalvilio.commons.web.configure.WebProperties;
import com.gitlab.dalvilio.commons.web.constants.FreeMarkerConstants;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.boot.autoconfigure.freemarker.FreeMarkerProperties;

public class FreeMarkerBeanPostProcessor implements BeanPostProcessor {
	/**
	 * Used whenever the configured suffix is blank, so the bound Spring Boot suffix is always
	 * replaced.
	 */
	private static final String DEFAULT_SUFFIX = ".ftl";

	private WebProperties webProperties;

	public FreeMarkerBeanPostProcessor(WebProperties webProperties) {
		this.webProperties = webProperties;
	}

	@Override
	public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
		if (bean instanceof FreeMarkerProperties) {
			WebProperties.TemplateResource templateResource = webProperties.getTemplateResource();
			FreeMarkerProperties freeMarkerProperties = FreeMarkerProperties.class.cast(bean);
			if (StringUtils.isNotBlank(templateResource.getLocation())) {
				// Several loader paths can be given in one string: "classpath:/a/;classpath:/b/"
				// becomes two template loader paths, tried in that order.
				freeMarkerProperties.setTemplateLoaderPath(templateResource.getLocation().split(";"));
			}

			if (StringUtils.isNotBlank(templateResource.getSuffix())) {
				freeMarkerProperties.setSuffix(templateResource.getSuffix());
			} else {
				freeMarkerProperties.setSuffix(DEFAULT_SUFFIX);
			}

			if (templateResource.getEncoding() != null) {
				freeMarkerProperties.setCharset(templateResource.getEncoding());
			}

			// Copied unconditionally, so a false value here turns caching off even if the
			// FreeMarker properties enabled it.
			freeMarkerProperties.setCache(templateResource.isCache());

			Map<String, String> props = templateResource.getProps();
			if (MapUtils.isNotEmpty(props)) {
				// Only the number-format key feeds this map, so it holds at most one entry.
				Map<String, String> settings = new HashMap<>(0);

				if (props.containsKey(FreeMarkerConstants.REQUEST_CONTEXT_ATTRIBUTE)) {
					String requestContextAttribute = props.get(FreeMarkerConstants.REQUEST_CONTEXT_ATTRIBUTE);
					// A key present with a blank value is ignored, just like a missing key.
					if (StringUtils.isNotBlank(requestContextAttribute)) {
						freeMarkerProperties.setRequestContextAttribute(requestContextAttribute);
					}
				}

				if (props.containsKey(FreeMarkerConstants.NUMBER_FORMAT)) {
					String numberFormat = props.get(FreeMarkerConstants.NUMBER_FORMAT);
					if (StringUtils.isNotBlank(numberFormat)) {
						// The hyphenated props key is translated to FreeMarker's own setting name,
						// which uses an underscore.
						settings.put("number_format", numberFormat);
					}
				}

				// Skipped when no setting was collected, so existing settings are not touched when
				// the props map holds only unrelated keys.
				if (MapUtils.isNotEmpty(settings)) {
					freeMarkerProperties.setSettings(settings);
				}
			}

			// The same instance that came in, now mutated, is handed back to the container.
			return freeMarkerProperties;
		}
		return bean;
	}

}
