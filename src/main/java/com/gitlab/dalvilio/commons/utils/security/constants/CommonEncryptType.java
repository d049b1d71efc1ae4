/*
 * Enumerates common symmetric encryption algorithms, named as in standard Java cryptography.
 */
package com.gitlab.dalvilio.commons.utils.security.constants;

/**
 * 常用加密类型枚举类
 *
 */
public enum CommonEncryptType {

	/**
	 * DESede is triple DES.
	 */
	AES, DES, DESede;

}
