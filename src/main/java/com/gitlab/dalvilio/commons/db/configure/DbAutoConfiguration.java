/*
 * Binds the cattle.db properties into DbProperties and imports DbBeanPostProcessor; the class
 * itself declares no beans.
 */
package com.gitlab.dalvilio.commons.db.configure;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Import;

@AutoConfiguration
@EnableConfigurationProperties({ DbProperties.class })
@Import({ DbBeanPostProcessor.class })
public class DbAutoConfiguration {

}
