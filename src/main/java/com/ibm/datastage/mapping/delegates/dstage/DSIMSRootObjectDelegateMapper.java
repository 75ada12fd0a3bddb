/*
 * Base mapper for IMS root objects such as databases. After MainObjectDelegateMapper's own
 * mapping, it copies the identifier, category and namespace in both directions, so subclasses get
 * these attributes by calling super first.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSIMSRootObject;

import EditServ.IMSRootObject;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.delegates.dstage.common.MainObjectDelegateMapper;

public class DSIMSRootObjectDelegateMapper extends
				MainObjectDelegateMapper {


	// constructors

	public DSIMSRootObjectDelegateMapper (
					Mapper mapper
					)
					throws DSException
	{

		super (mapper);

	}


	// mapping

	public void fromPersistentModel (
					IMSRootObject toCopy,
					DSIMSRootObject fromCopy
					)
	{

		// inheritance, i.e. super class
		super.fromPersistentModel(toCopy, fromCopy);

		// The persistent InternalID becomes the transient ID, and toPersistentModel reverses this.
		// Category and namespace keep the same names in both models.
		toCopy.setID(
			fromCopy.getInternalID());

		toCopy.setCategory(
			fromCopy.getCategory());
		toCopy.setDSNameSpace(
			fromCopy.getDSNameSpace());

	}


	public void toPersistentModel (
					DSIMSRootObject toCopy,
					IMSRootObject fromCopy
					)
	{

		// inheritance, i.e. super class
		super.toPersistentModel(toCopy, fromCopy);

		toCopy.setInternalID(
			fromCopy.getID());

		// Category and namespace are copied after the identifier, mirroring the order used in
		// fromPersistentModel.
		toCopy.setCategory(
			fromCopy.getCategory());
		toCopy.setDSNameSpace(
			fromCopy.getDSNameSpace());

	}


}
