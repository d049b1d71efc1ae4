/*
 * Adds tomcat.properties from the classpath as a property source, only when the Tomcat and coyote
 * UpgradeProtocol classes are present; it declares no beans.
 */
package com.gitlab.dalvilio.commons.web.configure;

import org.apache.catalina.startup.Tomcat;
import org.apache.coyote.UpgradeProtocol;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.context.annotation.PropertySource;

@AutoConfiguration
@ConditionalOnClass({Tomcat.class, UpgradeProtocol.class})
@PropertySource(value = { "classpath:/com/gitlab/dalvilio/commons/web/configure/tomcat.properties" })
public class TomcatAutoConfiguration {

}
