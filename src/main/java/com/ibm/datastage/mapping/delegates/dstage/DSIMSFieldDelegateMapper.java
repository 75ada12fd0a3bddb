/*
 * Maps an IMS field's name and description in both directions, after the shared sub-object mapping
 * and before the mapper's common mapping.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSIMSField;

import EditServ.IMSField;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;

public class DSIMSFieldDelegateMapper extends
				DSIMSSubObjectDelegateMapper {


	// constructors

	public DSIMSFieldDelegateMapper (
					Mapper mapper
					)
					throws DSException
	{

		super (mapper);

	}


	// mapping

	public void fromPersistentModel (
					IMSField toCopy,
					DSIMSField fromCopy
					)
	{

		// inheritance, i.e. super class
		super.fromPersistentModel(toCopy, fromCopy);

		toCopy.setName(
			fromCopy.getName());
		toCopy.setDescription(
			fromCopy.getLongDescription());
		// common mapping
		m_mapper.mapCommon(toCopy, fromCopy);

	}


	public void toPersistentModel (
					DSIMSField toCopy,
					IMSField fromCopy
					)
	{

		// inheritance, i.e. super class
		super.toPersistentModel(toCopy, fromCopy);

		// A null transient name is stored as an empty string in the persistent model, so the
		// persistent name is never null after this call. The reverse direction copies the name as
		// it is, so a round trip turns null into "".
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
