/*
 * Auto-configuration that loads web.properties, binds WebProperties, enables web security and
 * registers a strict HTTP firewall and a rejection handler, each only when the application has not
 * defined its own. It also registers a template post-processor for FreeMarker or Thymeleaf when
 * their classes are present; both receive the same WebProperties. Creating either processor sets a
 * JVM-wide system property to "true", which other code can read to learn that page templates are
 * in use.
 */
package com.gitlab.dalvilio.commons.web.configure;

import com.gitlab.dalvilio.commons.web.config.FreeMarkerBeanPostProcessor;
import com.gitlab.dalvilio.commons.web.config.ThymeleafBeanPostProcessor;
import com.gitlab.dalvilio.commons.web.constants.WebConstants;

import freemarker.template.Configuration;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.PropertySource;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.web.firewall.HttpFirewall;
import org.springframework.security.web.firewall.HttpStatusRequestRejectedHandler;
import org.springframework.security.web.firewall.RequestRejectedHandler;
import org.springframework.security.web.firewall.StrictHttpFirewall;
import org.springframework.ui.freemarker.FreeMarkerConfigurationFactory;
import org.thymeleaf.spring6.SpringTemplateEngine;
import org.thymeleaf.templatemode.TemplateMode;

@AutoConfiguration
@PropertySource(value = { "classpath:/com/gitlab/dalvilio/commons/web/configure/web.properties" })
@EnableConfigurationProperties({ WebProperties.class })
@EnableWebSecurity
public class WebAutoConfiguration {

	@Bean
	@ConditionalOnMissingBean
	public HttpFirewall httpFirewall(WebProperties webProperties) {
		StrictHttpFirewall firewall = new StrictHttpFirewall();
		// A null or empty list keeps the StrictHttpFirewall's built-in allowed methods instead of
		// blocking every method.
		if (CollectionUtils.isNotEmpty(webProperties.getAllowedHttpMethods())) {
			firewall.setAllowedHttpMethods(webProperties.getAllowedHttpMethods());
		}
		return firewall;
	}

	@Bean
	@ConditionalOnMissingBean
	public RequestRejectedHandler requestRejectedHandler() {
		// Rejected requests get an HTTP error status, 400 by default for this handler, instead of
		// an exception propagating out of the filter chain.
		return new HttpStatusRequestRejectedHandler();
	}

	@Bean
	@ConditionalOnClass({ Configuration.class, FreeMarkerConfigurationFactory.class })
	public FreeMarkerBeanPostProcessor freeMarkerBeanPostProcessor(WebProperties webProperties) {
		// Side effect on global JVM state, set when this bean method runs; the value is the string
		// "true".
		System.setProperty(WebConstants.PAGE_USE_TEMPLATE, BooleanUtils.toStringTrueFalse(true));
		return new FreeMarkerBeanPostProcessor(webProperties);
	}

	@Bean
	@ConditionalOnClass({ TemplateMode.class, SpringTemplateEngine.class })
	public ThymeleafBeanPostProcessor thymeleafBeanPostProcessor(WebProperties webProperties) {
		// Same system property as the FreeMarker processor, so it is "true" if either template
		// engine is present.
		System.setProperty(WebConstants.PAGE_USE_TEMPLATE, BooleanUtils.toStringTrueFalse(true));
		return new ThymeleafBeanPostProcessor(webProperties);
	}

}
