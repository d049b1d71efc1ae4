package com.gitlab.dalvilio.commons.aop.utils;

import com.gitlab.dalvilio.commons.utils.reflect.ReflectionsUtils;

import java.util.List;

/**
 * Hands the packages named by @PackageScan to the class scan.
 */
public class PackagesExtractor {

	public List<String> getAllPackagesList() {
		return ReflectionsUtils.getPackages();
	}
}
