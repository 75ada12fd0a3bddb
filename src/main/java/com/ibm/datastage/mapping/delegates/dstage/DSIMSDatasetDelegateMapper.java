/*
 * Copies an IMS dataset's description between the transient and persistent models in both
 * directions. The shared sub-object superclass mapping runs first and the mapper's common mapping
 * runs last; this class copies no name.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSIMSDataset;

import EditServ.IMSDataset;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;

public class DSIMSDatasetDelegateMapper extends
				DSIMSSubObjectDelegateMapper {


	// constructors

	public DSIMSDatasetDelegateMapper (
					Mapper mapper
					)
					throws DSException
	{

		super (mapper);

	}


	// mapping

	public void fromPersistentModel (
					IMSDataset toCopy,
					DSIMSDataset fromCopy
					)
	{

		// inheritance, i.e. super class
		super.fromPersistentModel(toCopy, fromCopy);

		// The transient Description and the persistent LongDescription hold the same text, and
		// toPersistentModel copies it back the other way.
		toCopy.setDescription(
			fromCopy.getLongDescription());
		// common mapping
		m_mapper.mapCommon(toCopy, fromCopy);

	}


	public void toPersistentModel (
					DSIMSDataset toCopy,
					IMSDataset fromCopy
					)
	{

		// inheritance, i.e. super class
		super.toPersistentModel(toCopy, fromCopy);

		toCopy.setLongDescription(
			fromCopy.getDescription());
		// common mapping
		m_mapper.mapCommon(toCopy, fromCopy);

	}


}
