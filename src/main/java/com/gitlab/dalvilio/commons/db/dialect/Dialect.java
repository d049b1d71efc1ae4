package com.gitlab.dalvilio.commons.db.dialect;

import com.gitlab.dalvilio.commons.db.configure.DbProperties;
import com.gitlab.dalvilio.commons.db.constants.DataType;
import com.gitlab.dalvilio.commons.exception.CommonException;

import java.util.EnumMap;
import java.util.Map;

public abstract class Dialect {
	protected final DbProperties dbProperties;

	private final Map<DataType, String> typeNames = new EnumMap<>(DataType.class);

	private final Map<DataType, String> typeDefinitions = new EnumMap<>(DataType.class);

	protected Dialect(DbProperties dbProperties) {
		this.dbProperties = dbProperties;
	}

	/**
	 * A later registration of the same data type replaces the earlier one.
	 *
	 * @param name       type name the database reports for an existing column, compared without case
	 * @param definition what DDL writes for a new column
	 */
	protected void registerColumnType(DataType dataType, String name, String definition) {
		typeNames.put(dataType, name);
		typeDefinitions.put(dataType, definition);
	}

	public String getTypeName(DataType dataType) throws CommonException {
		return getRegistered(typeNames, dataType);
	}

	public String getTypeDefinition(DataType dataType) throws CommonException {
		return getRegistered(typeDefinitions, dataType);
	}

	/**
	 * Suffix a create table statement ends with.
	 */
	public String getTableTypeString() {
		return "";
	}

	private String getRegistered(Map<DataType, String> types, DataType dataType) throws CommonException {
		String type = types.get(dataType);
		if (type == null) {
			throw new CommonException("No column type registered for " + dataType);
		}
		return type;
	}
}
