/*
 * Copies a foreign key's column, referenced table and referenced column between the edit-service
 * ForeignKey and the persistent DSForeignKeyDef in both directions. The persistent direction
 * primes the referencer before copying and calls setRef after it. Both directions log the object's
 * name through the tracer.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSForeignKeyDef;

import EditServ.ForeignKey;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.delegates.dstage.common.XMetaRepositoryObjectDelegateMapper;
import com.ibm.datastage.reference.ReferencerFullyQualifiedClassName;
import com.ibm.datastage.reference.referencers.DSForeignKeyDefReferencer;

public class DSForeignKeyDefDelegateMapper extends XMetaRepositoryObjectDelegateMapper
{
	private DSForeignKeyDefReferencer m_ForeignKeyDefReferencer;
	
	public DSForeignKeyDefDelegateMapper(Mapper mapper) throws DSException
	{
		super(mapper);
		
		if (m_ForeignKeyDefReferencer == null) {
			Object[] args = {mapper.getReferencer()};
			// The referencer is created reflectively from the mapper's referencer and initialised
			// once, before any mapping call uses it.
			m_ForeignKeyDefReferencer = (DSForeignKeyDefReferencer)mapper.getInstance(ReferencerFullyQualifiedClassName.DSForeignKeyDefReferencerPath, args);
			m_ForeignKeyDefReferencer.init();
		}
	}
	
	public void toPersistentModel(DSForeignKeyDef toCopy, ForeignKey fromCopy) throws DSException
	{
		m_ForeignKeyDefReferencer.primeRef(toCopy);
		
		super.toPersistentModel(toCopy, fromCopy);
		
		toCopy.setColumn(fromCopy.getColumn());
		toCopy.setReferencedTable(fromCopy.getReferencedTable());
		toCopy.setReferencedColumn(fromCopy.getReferencedColumn());
		
		// setRef runs only after all three attributes are set, so the referencer receives the
		// completed object.
		m_ForeignKeyDefReferencer.setRef(toCopy);
		
		m_objectTracer.logToPersistentName(toCopy);
	}
	
	public void fromPersistentModel(ForeignKey toCopy, DSForeignKeyDef fromCopy)
	{
		super.fromPersistentModel(toCopy, fromCopy);
		
		toCopy.setColumn(fromCopy.getColumn());
		toCopy.setReferencedTable(fromCopy.getReferencedTable());
		toCopy.setReferencedColumn(fromCopy.getReferencedColumn());
		
		m_objectTracer.logFromPersistentName(fromCopy);
	}
}
