/*
 * Contract for storing and reading objects under string keys.
 */
package com.gitlab.dalvilio.commons.utils.cache;

/**
 * 缓存管理器
 */
public interface CacheManager {

	void put(String key, Object value);

	Object get(String key);
}
