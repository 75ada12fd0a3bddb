/*
 * Extends the data-item mapping with definition-level fields for tables and types. When saving,
 * isTypeDef records which editing type a persistent DataItemDef came from: false for a MetaTable,
 * true for a Type. The table overloads also carry the quote character and owner, stored as
 * nameQuotingChar and nameQualifier.
 */
package com.ibm.datastage.mapping.delegates.dstage.common;

import ASCLModel.DataItemDef;

import EditServ.MetaTable;
import EditServ.Type;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;

public class DataItemDefDelegateMapper extends DataItemBaseDelegateMapper {

	public DataItemDefDelegateMapper(Mapper mapper) throws DSException {
		super(mapper);
	}

	/* =================================
	 * Delegate Main -> Product
	   ================================= */  
	
	protected void fromPersistentModel(MetaTable toCopy, DataItemDef fromCopy) {
		// A null target is replaced by a new MetaTable so that the superclass call and the setters
		// below run on a non-null object.
		if (null==toCopy) {
			toCopy = m_esFactory.createMetaTable();
		}
		super.fromPersistentModel(toCopy, fromCopy);	
		
		toCopy.setQuoteChar((fromCopy.getNameQuotingChar()));
		toCopy.setOwner((fromCopy.getNameQualifier()));
	}
	
	protected void fromPersistentModel(Type toCopy, DataItemDef fromCopy) throws DSException {
		super.fromPersistentModel(toCopy, fromCopy);	
	}


	/* =================================
	 * Delegate Product Main -> Product
	   ================================= */  
	
	protected void toPersistentModel(DataItemDef toCopy, MetaTable fromCopy){
		super.toPersistentModel(toCopy, fromCopy);	
		
		Boolean isTypeDef = new Boolean(false);
		toCopy.setIsTypeDef(isTypeDef);
		toCopy.setNameQuotingChar((fromCopy.getQuoteChar()));
		toCopy.setNameQualifier((fromCopy.getOwner()));
	}

	protected void toPersistentModel(DataItemDef toCopy, Type fromCopy) throws DSException {
		super.toPersistentModel(toCopy, fromCopy);	
		
		Boolean isTypeDef = new Boolean(true);
		toCopy.setIsTypeDef(isTypeDef);
	}



}
