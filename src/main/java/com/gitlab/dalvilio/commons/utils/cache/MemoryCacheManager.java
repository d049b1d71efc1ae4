/*
 * Keeps entries in a ConcurrentHashMap. A later put replaces the value, get returns null for an
 * unknown key, and a null key or value throws NullPointerException.
 */
package com.gitlab.dalvilio.commons.utils.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache manager, named for CacheManager in META-INF/services.
 */
public class MemoryCacheManager implements CacheManager {
	private final Map<String, Object> cache = new ConcurrentHashMap<>();

	@Override
	public void put(String key, Object value) {
		cache.put(key, value);
	}

	@Override
	public Object get(String key) {
		return cache.get(key);
	}
}
