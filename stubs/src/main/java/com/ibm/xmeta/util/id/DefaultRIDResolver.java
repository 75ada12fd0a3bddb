// Stand-in for the metadata repository: reads the package-and-class code that RIDs carry. A RID is
// <package code>.<class name>.<number>.
package com.ibm.xmeta.util.id;

import org.eclipse.emf.ecore.EClass;

import com.ibm.iis.xmeta.client.exception.usage.RIDException;
import com.ibm.iis.xmeta.client.impl.Repository;

public class DefaultRIDResolver {

	public static String getPackageAndClassCodeFromRid(String rid) throws RIDException {
		if (rid == null || rid.lastIndexOf('.') < 0) {
			throw new RIDException("Not a RID: " + rid);
		}
		return rid.substring(0, rid.lastIndexOf('.'));
	}

	public static String getIdentifierCodeForClass(EClass eClass) throws RIDException {
		if (eClass.getEStructuralFeature("_xmeta_repos_object_id") == null) {
			throw new RIDException("Not a class of repository objects: " + eClass.getName());
		}
		return Repository.code(eClass);
	}
}
