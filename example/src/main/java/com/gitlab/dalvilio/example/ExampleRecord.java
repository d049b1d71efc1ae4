/*
 * Entity for table example_record; the simple name of each field type must match a DataType
 * constant.
 */
package com.gitlab.dalvilio.example;

import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.sql.Timestamp;

@Table(name = "example_record")
public class ExampleRecord {
	@Id
	private Long id;

	private String name;

	private Timestamp createdAt;
}
