package com.gitlab.dalvilio.commons.security.ssl;

/**
 * Ssl keystore type.
 *
 */
public enum SslKeyStoreType {
	/**
	 * PKCS#12.
	 */
	PKCS12
}
