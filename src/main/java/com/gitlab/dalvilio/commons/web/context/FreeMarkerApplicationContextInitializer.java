/*
 * Registers, at context startup, a post-processor that overwrites Spring Boot's FreeMarker
 * properties bean with the template-resource settings held in WebProperties once that bean has
 * been initialized. The location, suffix, charset and cache flag are copied over. A blank suffix
 * falls back to ".ftl", which is also written back into the template settings. Two optional keys
 * in the props map feed the request-context attribute and the FreeMarker number_format setting,
 * and any other bean passes through unchanged.
 */
package com.gitlab.dalvilio.commons.web.context;

import com.gitlab.dalvilio.commons.web.configure.WebProperties;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.boot.autoconfigure.freemarker.FreeMarkerProperties;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * ¸ø·þÎñÆ÷½øÐÐ³õÊ¼»¯Ê±£¬Æô¶¯freemarkerµÄ¶¯Ì¬»¯ÅäÖÃ
 *
 */
public class FreeMarkerApplicationContextInitializer
		implements ApplicationContextInitializer<ConfigurableApplicationContext> {
	
	private final static String DEFAULT_SUFFIX = ".ftl";

	public FreeMarkerApplicationContextInitializer() {
	}

	@Override
	public void initialize(final ConfigurableApplicationContext applicationContext) {
		// The post-processor is added to the bean factory before beans are created, so it can see
		// the FreeMarkerProperties bean.
		applicationContext.getBeanFactory().addBeanPostProcessor(new BeanPostProcessor() {

			@Override
			public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
				if (bean instanceof FreeMarkerProperties) {
					// WebProperties is looked up only when the FreeMarker bean appears, so it must
					// be a bean in this context or getBean throws.
					WebProperties webProperties = applicationContext.getBean(WebProperties.class);
					WebProperties.TemplateResource templateResources = webProperties.getTemplateResource();
					FreeMarkerProperties freeMarkerProperties = (FreeMarkerProperties) bean;
					// The single location replaces any configured loader path list.
					freeMarkerProperties.setTemplateLoaderPath(new String[] { templateResources.getLocation() });
					if (StringUtils.isNotBlank(templateResources.getSuffix())) {
						freeMarkerProperties.setSuffix(templateResources.getSuffix());
					}
					else {
						// Storing the default back means later readers of WebProperties also see
						// ".ftl" rather than a blank suffix.
						freeMarkerProperties.setSuffix(DEFAULT_SUFFIX);
						templateResources.setSuffix(DEFAULT_SUFFIX);
					}
					freeMarkerProperties.setCharset(templateResources.getEncoding());
					freeMarkerProperties.setCache(templateResources.isCache());
					Map<String, String> props = templateResources.getProps();
					if (MapUtils.isNotEmpty(props)) {
						// setSettings is called only if a setting was added, so an empty map never
						// replaces existing settings.
						Map<String, String> settings = new HashMap<String, String>(0);
						if (props.containsKey("request-context-attribute")) {
							String requestContextAttribute = props.get("request-context-attribute");
							if (StringUtils.isNotBlank(requestContextAttribute)) {
								freeMarkerProperties.setRequestContextAttribute(requestContextAttribute);
							}
						}
						// A present but blank value is skipped; for example "0.##" becomes
						// settings {number_format=0.##}.
						if (props.containsKey("number-format")) {
							String numberFormat = props.get("number-format");
							if (StringUtils.isNotBlank(numberFormat)) {
								settings.put("number_format", numberFormat);
							}
						}
						if (MapUtils.isNotEmpty(settings)) {
							freeMarkerProperties.setSettings(settings);
						}
					}
					return freeMarkerProperties;
				}
				return bean;
			}
		});
	}

}
