package com.gitlab.dalvilio.commons.db.constants;

/**
 * Column data types, named after the Java field types they map.
 */
public enum DataType {
	String, Integer, Long, Double, BigDecimal, Boolean, Timestamp
}
