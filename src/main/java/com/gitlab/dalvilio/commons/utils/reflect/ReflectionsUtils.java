package com.gitlab.dalvilio.commons.utils.reflect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReflectionsUtils {
	private static final List<String> PACKAGES = new ArrayList<>();

	/**
	 * Keeps the packages of one @PackageScan class, beside those of the others, for the scan.
	 */
	public static synchronized void init(String[] packages) {
		PACKAGES.addAll(Arrays.asList(packages));
	}

	public static synchronized List<String> getPackages() {
		return new ArrayList<>(PACKAGES);
	}
}
