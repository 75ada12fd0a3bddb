/*
 * Maps an IMS SenFld's name and description in both directions, after the shared sub-object
 * mapping and before the mapper's common mapping.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSIMSSenFld;

import EditServ.IMSSenFld;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;

public class DSIMSSenFldDelegateMapper extends
				DSIMSSubObjectDelegateMapper {


	// constructors

	public DSIMSSenFldDelegateMapper (
					Mapper mapper
					)
					throws DSException
	{

		super (mapper);

	}


	// mapping

	public void fromPersistentModel (
					IMSSenFld toCopy,
					DSIMSSenFld fromCopy
					)
	{

		// inheritance, i.e. super class
		super.fromPersistentModel(toCopy, fromCopy);

		// The name is copied as it is, while the persistent LongDescription becomes the transient
		// Description.
		toCopy.setName(
			fromCopy.getName());
		toCopy.setDescription(
			fromCopy.getLongDescription());
		// common mapping
		m_mapper.mapCommon(toCopy, fromCopy);

	}


	public void toPersistentModel (
					DSIMSSenFld toCopy,
					IMSSenFld fromCopy
					)
	{

		// inheritance, i.e. super class
		super.toPersistentModel(toCopy, fromCopy);

		// A null transient name is stored as an empty string, so the persistent name is never null
		// after this method.
		String tempName = fromCopy.getName();
		if (tempName == null) {
			tempName = ""; //$NON-NLS-1$
		}
		toCopy.setName(tempName);

		toCopy.setLongDescription(
			fromCopy.getDescription());
		// common mapping
		m_mapper.mapCommon(toCopy, fromCopy);

	}


}
