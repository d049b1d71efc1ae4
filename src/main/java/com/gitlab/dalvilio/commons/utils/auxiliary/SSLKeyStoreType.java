package com.gitlab.dalvilio.commons.utils.auxiliary;

/**
 * SSL密钥库类型
 *
 */
public enum SSLKeyStoreType {

	/**
	 * PKCS12
	 */
	PKCS12;

}
