/*
 * Maps an IMS segment source's name and description in both directions, between the superclass
 * mapping and the mapper's common mapping.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSIMSSegmentSource;

import EditServ.IMSSegmentSource;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;

public class DSIMSSegmentSourceDelegateMapper extends
				DSIMSSubObjectDelegateMapper {


	// constructors

	public DSIMSSegmentSourceDelegateMapper (
					Mapper mapper
					)
					throws DSException
	{

		super (mapper);

	}


	// mapping

	public void fromPersistentModel (
					IMSSegmentSource toCopy,
					DSIMSSegmentSource fromCopy
					)
	{

		// inheritance, i.e. super class
		super.fromPersistentModel(toCopy, fromCopy);

		// The name is copied unchanged here, so a null persistent name stays null. Only
		// toPersistentModel replaces null with an empty string.
		toCopy.setName(
			fromCopy.getName());
		toCopy.setDescription(
			fromCopy.getLongDescription());
		// common mapping
		m_mapper.mapCommon(toCopy, fromCopy);

	}


	public void toPersistentModel (
					DSIMSSegmentSource toCopy,
					IMSSegmentSource fromCopy
					)
	{

		// inheritance, i.e. super class
		super.toPersistentModel(toCopy, fromCopy);

		// A null transient name becomes an empty string, so the persistent name is never null. A
		// source with no name, for example, is stored with the name "".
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
