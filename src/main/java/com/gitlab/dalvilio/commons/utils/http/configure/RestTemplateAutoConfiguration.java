/*
 * Builds the application's RestTemplate from bound RestTemplateProperties, backed by the Apache
 * HttpComponents request factory, only when no other RestTemplate bean exists.
 */
package com.gitlab.dalvilio.commons.utils.http.configure;

import java.time.Duration;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Lazy;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

@EnableConfigurationProperties({RestTemplateProperties.class})
public class RestTemplateAutoConfiguration {

    @Autowired
    private RestTemplateProperties restTemplateProperties;

    @Bean
    @Lazy
    @ConditionalOnMissingBean
    public RestTemplate restTemplate(RestTemplateBuilder restTemplateBuilder) {
        // The timeout property is read as whole seconds and one Duration serves as both the
        // connect and read limit, so a value of 5 allows 5 seconds to connect and another 5 for
        // each read.
        Duration timeoutDuration = Duration.ofSeconds(this.restTemplateProperties.getTimeout());
        return restTemplateBuilder.requestFactory(HttpComponentsClientHttpRequestFactory.class)
                                  .setConnectTimeout(timeoutDuration)
                                  .setReadTimeout(timeoutDuration)
                                  .build();
    }
}
