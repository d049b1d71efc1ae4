package com.gitlab.dalvilio.commons.security.crypto.constants;

/**
 * Common encrypt type.
 *
 */
public enum CommonEncryptType {
	/**
	 * AES.
	 */
	AES,
	/**
	 * DES.
	 */
	DES,
	/**
	 * DESede.
	 */
	DESede,
}
