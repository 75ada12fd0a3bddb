/*
 * Copies the fields of a DataItemBase across the editing types that carry them (tables, columns,
 * types, routine arguments, stage properties, job parameters and stage variables), with one
 * overload per type and direction. For columns, types and routine arguments, nullability goes
 * through a NullableHandler fetched from the mapper on each call: fromCMToES when loading,
 * fromESToCM when saving. Some property names differ between the models, so defaultValue becomes
 * default or initialValue, and displaySize becomes width where the editing type uses those names.
 */
package com.ibm.datastage.mapping.delegates.dstage.common;

import ASCLModel.DataItemBase;

import EditServ.BaseColumn;
import EditServ.MetaTable;
import EditServ.NameType;
import EditServ.Parameters;
import EditServ.RtnArgument;
import EditServ.StagePropType;
import EditServ.StageVar;
import EditServ.Type;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.mapping.util.NullableHandler;

public class DataItemBaseDelegateMapper extends MainObjectDelegateMapper {

	public DataItemBaseDelegateMapper(Mapper mapper) throws DSException {
		super(mapper);
	}

	/* =================================
	 * Delegate Main -> Product
	   ================================= */  
	
	protected void fromPersistentModel(MetaTable toCopy, DataItemBase fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);	
	}
	
	/**
	 * The NullableHandler runs after the superclass copy and before the column fields; it is
	 * looked up through mapper.getInstance each time, so the class used is whichever one is
	 * registered under NullableHandlerPath.
	 */
	protected void fromPersistentModel(BaseColumn toCopy, DataItemBase fromCopy) throws DSException {
		super.fromPersistentModel(toCopy, fromCopy);	
		
		((NullableHandler) m_mapper
				.getInstance(
						MapperFullyQualifiedClassName.NullableHandlerPath,
						new Object[] { m_mapper })).fromCMToES(fromCopy, toCopy);

	    toCopy.setDisplaySize(fromCopy.getDisplaySize());
		// The persistent nullValue goes into colNull here; the save overload maps colNull back
		// into nullValue through MappingHandler.nullIfEmpty.
		toCopy.setColNull(fromCopy.getNullValue());
		toCopy.setNativeType(fromCopy.getNativeType());

	}	
	
	/**
	 * Beyond the superclass fields, the Type overloads copy only nullability and displaySize.
	 */
	protected void fromPersistentModel(Type toCopy, DataItemBase fromCopy) throws DSException {
		super.fromPersistentModel(toCopy, fromCopy);	
		
		((NullableHandler) m_mapper
				.getInstance(
						MapperFullyQualifiedClassName.NullableHandlerPath,
						new Object[] { m_mapper })).fromCMToES(fromCopy, toCopy);

		toCopy.setDisplaySize(fromCopy.getDisplaySize());
	}	

	
	/* =================================
	 * Delegate Product Main -> Product
	   ================================= */
	
	protected void toPersistentModel(DataItemBase toCopy, MetaTable fromCopy) {
		super.toPersistentModel(toCopy, fromCopy);	
	}

	protected void toPersistentModel(DataItemBase toCopy, BaseColumn fromCopy) throws DSException {
		super.toPersistentModel(toCopy, fromCopy);	
		
		((NullableHandler) m_mapper
				.getInstance(
						MapperFullyQualifiedClassName.NullableHandlerPath,
						new Object[] { m_mapper })).fromESToCM(fromCopy, toCopy);

		toCopy.setDisplaySize(fromCopy.getDisplaySize());
		// When saving, colNull and nativeType pass through MappingHandler.nullIfEmpty before
		// storage, whereas the load overload copies the persistent strings unchanged.
		toCopy.setNullValue(MappingHandler.nullIfEmpty(fromCopy.getColNull()));
		toCopy.setNativeType(MappingHandler.nullIfEmpty(fromCopy.getNativeType()));
		
	}
		
	protected void toPersistentModel(DataItemBase toCopy, Type fromCopy) throws DSException {
		super.toPersistentModel(toCopy, fromCopy);	
		
		((NullableHandler) m_mapper
				.getInstance(
						MapperFullyQualifiedClassName.NullableHandlerPath,
						new Object[] { m_mapper })).fromESToCM(fromCopy, toCopy);

		toCopy.setDisplaySize(fromCopy.getDisplaySize());
		
	}
		
	
	/* ==================================================
	 * Supertype Delegate Main NameType -> Product 
	   ================================================== */

	protected void fromPersistentModel(NameType toCopy, DataItemBase fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);	
	}
	

	/* ==================================================
	 * Supertype Delegate Product Main NameType -> Product 
	   ================================================== */  
	
	protected void toPersistentModel(DataItemBase toCopy, NameType fromCopy) {
		super.toPersistentModel(toCopy, fromCopy);	
	}

	/* =================================================
	 * Supertype Delegate Main RtnArgument -> Product 
	   ================================================= */ 

	protected void fromPersistentModel(RtnArgument toCopy, DataItemBase fromCopy) throws DSException {
		// Unlike the column overloads, routine arguments copy nullValue and nativeType under the
		// same names on both sides, and displaySize is not copied.
		super.fromPersistentModel(toCopy, fromCopy);	
		
		((NullableHandler) m_mapper
				.getInstance(
						MapperFullyQualifiedClassName.NullableHandlerPath,
						new Object[] { m_mapper })).fromCMToES(fromCopy, toCopy);

		toCopy.setNullValue(fromCopy.getNullValue());
		toCopy.setNativeType(fromCopy.getNativeType());
	}

	/* =================================================
	 * Supertype Delegate Product Main -> RtnArgument  
	   ================================================= */ 
	
	protected void toPersistentModel(DataItemBase toCopy, RtnArgument fromCopy) throws DSException {
		super.toPersistentModel(toCopy, fromCopy);	
		
		((NullableHandler) m_mapper
				.getInstance(
						MapperFullyQualifiedClassName.NullableHandlerPath,
						new Object[] { m_mapper })).fromESToCM(fromCopy, toCopy);

		// Saving applies nullIfEmpty here too, matching the column overload.
		toCopy.setNullValue(MappingHandler.nullIfEmpty(fromCopy.getNullValue()));
		toCopy.setNativeType(MappingHandler.nullIfEmpty(fromCopy.getNativeType()));
	}
	
	
	/* ========================================================
	 * Supertype Delegate Main -> Product StagePropType 
	   ========================================================== */ 

	protected void fromPersistentModel(StagePropType toCopy, DataItemBase fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);

		// StagePropType keeps the default value as default and the display size as width; for
		// example, a displaySize of 20 becomes width 20, and the save overload maps width back
		// into displaySize.
		toCopy.setDefault(fromCopy.getDefaultValue());
		toCopy.setWidth(fromCopy.getDisplaySize());
	}	
	
	protected void toPersistentModel(DataItemBase toCopy, StagePropType fromCopy){
		super.toPersistentModel(toCopy, fromCopy);

		toCopy.setDefaultValue(fromCopy.getDefault());
		toCopy.setDisplaySize(fromCopy.getWidth());
	}	
	
	
	/* ============================================================
	 * Supertype Delegate Main -> Product for Parameters 
	   =========================================================== */ 

	protected void fromPersistentModel(Parameters toCopy, DataItemBase fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);

		// Beyond the superclass fields, job parameters carry over only the default value.
		toCopy.setDefault(fromCopy.getDefaultValue());
	}	
	
	protected void toPersistentModel(DataItemBase toCopy, Parameters fromCopy){
		super.toPersistentModel(toCopy, fromCopy);

		toCopy.setDefaultValue(fromCopy.getDefault());
	}
	

	
	/* ========================================================
	 * Supertype Delegate Main -> Product StVar 
	   ========================================================== */ 

	protected void fromPersistentModel(StageVar toCopy, DataItemBase fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);

		// A stage variable's initial value is stored in the persistent defaultValue, and the save
		// overload reads it back from there.
		toCopy.setInitialValue(fromCopy.getDefaultValue());
	}	
	
	protected void toPersistentModel(DataItemBase toCopy, StageVar fromCopy){
		super.toPersistentModel(toCopy, fromCopy);

		toCopy.setDefaultValue(fromCopy.getInitialValue());
	}		

}
