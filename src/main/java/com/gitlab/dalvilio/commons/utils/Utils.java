/*
 * Fetches the shared CacheManager through GuiceUtils and throws a CommonRuntimeException instead
 * of returning null when the lookup yields nothing.
 */
package com.gitlab.dalvilio.commons.utils;

import com.gitlab.dalvilio.commons.aop.utils.GuiceUtils;
import com.gitlab.dalvilio.commons.exception.CommonRuntimeException;
import com.gitlab.dalvilio.commons.utils.cache.CacheManager;

/**
 * 工具类
 */
public class Utils {

    /**
     * 获取缓存管理器
     *
     * @return 缓存管理器
     */
    public static CacheManager getCacheManager() {
        CacheManager cacheManager = GuiceUtils.getInstance(CacheManager.class);
        // Failing here means callers can use the returned manager without their own null checks.
        if (cacheManager == null) {
            throw new CommonRuntimeException("缓存管理器实现类为空");
        }
        return cacheManager;
    }

}
