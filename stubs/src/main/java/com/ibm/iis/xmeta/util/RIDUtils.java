// Stand-in for the metadata repository's client: RIDs made on the client.
package com.ibm.iis.xmeta.util;

import org.eclipse.emf.ecore.EObject;

import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;
import com.ibm.iis.xmeta.client.impl.Repository;

public class RIDUtils {

	/** Gives a new object its RID before it is saved. */
	public static void assignNewRidToEObject(EObject object) throws InvalidUsageException {
		if (object.eClass().getEStructuralFeature("_xmeta_repos_object_id") == null) {
			throw new InvalidUsageException("Not a repository object: " + object.eClass().getName());
		}
		try {
			object.eSet(object.eClass().getEStructuralFeature("_xmeta_repos_object_id"), Repository.get().newRid(object.eClass()));
		} catch (ServiceException e) {
			throw new InvalidUsageException(e.getMessage(), e);
		}
	}
}
