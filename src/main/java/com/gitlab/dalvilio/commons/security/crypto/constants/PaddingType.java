package com.gitlab.dalvilio.commons.security.crypto.constants;

/**
 * Padding type.
 *
 */
public enum PaddingType {
	/**
	 * PKCS5Padding.
	 */
	PKCS5Padding,
	/**
	 * PKCS7Padding.
	 */
	PKCS7Padding
}
