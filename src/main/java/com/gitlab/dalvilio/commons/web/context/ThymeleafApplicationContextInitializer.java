/*
 * Registers, at context startup, a post-processor that overwrites Spring Boot's Thymeleaf
 * properties with the template-resource settings from WebProperties: the location becomes the view
 * prefix, alongside suffix, encoding and cache flag. A blank suffix falls back to ".html", which
 * is also stored back into the template settings. Other beans are returned untouched.
 */
package com.gitlab.dalvilio.commons.web.context;

import com.gitlab.dalvilio.commons.web.configure.WebProperties;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.boot.autoconfigure.thymeleaf.ThymeleafProperties;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * ¸ø·þÎñÆ÷½øÐÐ³õÊ¼»¯Ê±£¬Æô¶¯Thymeleaf¶¯Ì¬»¯ÅäÖÃ
 *
 */
public class ThymeleafApplicationContextInitializer
		implements ApplicationContextInitializer<ConfigurableApplicationContext> {
	
	private final static String DEFAULT_SUFFIX = ".html";

	@Override
	public void initialize(final ConfigurableApplicationContext applicationContext) {
		applicationContext.getBeanFactory().addBeanPostProcessor(new BeanPostProcessor() {

			@Override
			public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
				if (bean instanceof ThymeleafProperties) {
					// WebProperties must be a bean in this context; it is fetched only when the
					// Thymeleaf bean is processed.
					WebProperties webProperties = applicationContext.getBean(WebProperties.class);
					WebProperties.TemplateResource templateResources = webProperties.getTemplateResource();
					ThymeleafProperties thymeleafProperties = (ThymeleafProperties) bean;
					// The location is used as the prefix placed before view names, so it needs its
					// own trailing separator.
					thymeleafProperties.setPrefix(templateResources.getLocation());
					if (StringUtils.isNotBlank(templateResources.getSuffix())) {
						thymeleafProperties.setSuffix(templateResources.getSuffix());
					}
					else {
						// Writing the default back keeps WebProperties and Thymeleaf agreeing on
						// ".html".
						thymeleafProperties.setSuffix(DEFAULT_SUFFIX);
						templateResources.setSuffix(DEFAULT_SUFFIX);
					}
					thymeleafProperties.setEncoding(templateResources.getEncoding());
					thymeleafProperties.setCache(templateResources.isCache());
					return thymeleafProperties;
				}
				return bean;
			}
		});
	}

}
