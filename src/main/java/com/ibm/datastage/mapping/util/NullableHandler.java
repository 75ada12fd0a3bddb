/*
 * Converts nullability between the ES model's integer code and the CM model's Boolean isNullable,
 * for columns, types and routine arguments. Each fromESToCM overload reads the ES integer and
 * hands it to toDataItemBase, and each fromCMToES overload stores the integer built by
 * fromDataItemBase.
 */
package com.ibm.datastage.mapping.util;

import ASCLModel.DataItemBase;

import EditServ.BaseColumn;
import EditServ.RtnArgument;
import EditServ.Type;

import com.ibm.datastage.mapping.Mapper;

@SuppressWarnings("nls")
public class NullableHandler extends MappingHandler {

	private final static int SQL_NO_NULLS			= 0;
	private final static int SQL_NULLABLE			= 1;
	private final static int SQL_NULLABLE_UNKNOWN	= 2;

	public NullableHandler(Mapper mapper) {
		super(mapper);
	}

	public void fromESToCM (BaseColumn esColumn, DataItemBase cmDataItem) {
		toDataItemBase (esColumn.getNullable(), cmDataItem);
	}

	public void fromESToCM (Type esType, DataItemBase cmDataItem) {
		toDataItemBase (esType.getNullable(), cmDataItem);
	}

	public void fromESToCM (RtnArgument esRtnArgument, DataItemBase cmDataItem) {
		toDataItemBase (esRtnArgument.getNullable(), cmDataItem);
	}

	public void fromCMToES (DataItemBase cmDataItem, BaseColumn esColumn) {
		esColumn.setNullable(fromDataItemBase (cmDataItem));
	}

	public void fromCMToES (DataItemBase cmDataItem, Type esType) {
		esType.setNullable(fromDataItemBase (cmDataItem));
	}

	public void fromCMToES (DataItemBase cmDataItem, RtnArgument esRtnArgument) {
		esRtnArgument.setNullable(fromDataItemBase (cmDataItem));
	}

	/**
	 * A null code means not nullable, and any code other than 0 or 2 is read as nullable; for
	 * example, 5 sets true.
	 */
	private void toDataItemBase(Integer n_value, DataItemBase cmDataItem) {
		if (n_value == null) {
			// Can be undefined, in which case it is not nullable.
			cmDataItem.setIsNullable(false);
		} else {
			switch (n_value) {
			case SQL_NO_NULLS:
				cmDataItem.setIsNullable(false);
				break;
			case SQL_NULLABLE_UNKNOWN:
				// The CM model uses null for UNKNOWN
				cmDataItem.setIsNullable(null);
				break;
			default:
				// SQL_NULLABLE
				cmDataItem.setIsNullable(true);
			}
		}
	}

	/**
	 * Codes 0, 1 and 2 survive a round trip, but a null ES code comes back as 0 and a code such as
	 * 5 comes back as 1.
	 */
	private Integer fromDataItemBase(DataItemBase cmDataItem) {
		Boolean b_value = cmDataItem.getIsNullable();
		if (b_value == null) {
			// The CM model uses null for UNKNOWN
			return new Integer(SQL_NULLABLE_UNKNOWN);
		} else {
			return new Integer(b_value.booleanValue() ? SQL_NULLABLE : SQL_NO_NULLS);
		}
	}

}
