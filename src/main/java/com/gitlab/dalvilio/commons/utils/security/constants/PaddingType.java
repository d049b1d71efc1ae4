package com.gitlab.dalvilio.commons.utils.security.constants;

/**
 * 填充类型枚举
 *
 */
public enum PaddingType {

	/**
	 * PKCS5填充
	 */
	PKCS5Padding, /**
	 * PKCS7填充
	 */
	PKCS7Padding;

}
