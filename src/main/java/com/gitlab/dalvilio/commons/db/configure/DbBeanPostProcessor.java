/*
 * After Spring initializes any bean that is a Dialect, runs the database structure check from
 * DbUtils against that dialect, but only when DbProperties has generation enabled; every other
 * bean passes through unchanged.
 */
package com.gitlab.dalvilio.commons.db.configure;

import com.gitlab.dalvilio.commons.aop.context.SpringContext;
import com.gitlab.dalvilio.commons.db.DbUtils;
import com.gitlab.dalvilio.commons.db.dialect.Dialect;
import com.gitlab.dalvilio.commons.exception.CommonException;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.context.ApplicationContextException;
import org.springframework.stereotype.Component;

@Component
public class DbBeanPostProcessor implements BeanPostProcessor {
	@Override
	public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
		if (bean instanceof Dialect) {
			try {
				executeStartup((Dialect)bean);
			} catch (CommonException e) {
				// Wrapping the checked CommonException in ApplicationContextException lets it
				// leave the post-processor and stop the context from starting.
				throw new ApplicationContextException(e.getMessage(), e);
			}
		}
		return bean;
	}

	private void executeStartup(Dialect dialect) throws CommonException {
		// DbProperties is fetched through SpringContext each time a Dialect bean is processed, so
		// it must already be obtainable at that point.
		DbProperties dbProperties = SpringContext.getBean(DbProperties.class);
		if (dbProperties.isGenerate()) {
			DbUtils.getDbStruct().check(dialect, dbProperties);
		}
	}
}
