/*
 * Maps a DataField column to and from an editing-side MetaColumn by passing each call to the
 * DataItemBaseDelegateMapper overload that matches the argument types, copying no field of its
 * own. Any change to how these columns are mapped therefore belongs in the superclass.
 */
package com.ibm.datastage.mapping.delegates.dstage.common;

import ASCLModel.DataField;

import EditServ.MetaColumn;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;

public class DataFieldDelegateMapper extends DataItemBaseDelegateMapper{

	public DataFieldDelegateMapper(Mapper mapper) throws DSException {
		super(mapper);
	}

	/* =================================
	 * Delegate Main -> Product
	   ================================= */  
	
	protected void fromPersistentModel(MetaColumn toCopy, DataField fromCopy) throws DSException {
		super.fromPersistentModel(toCopy, fromCopy);	
	}
	

	/* =================================
	 * Delegate Product Main -> Product
	   ================================= */  

	protected void toPersistentModel(DataField toCopy, MetaColumn fromCopy) throws DSException {
		super.toPersistentModel(toCopy, fromCopy);	
	}


	
}
