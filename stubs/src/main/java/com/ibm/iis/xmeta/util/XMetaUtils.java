// Stand-in for the metadata repository's client: helpers on repository objects.
package com.ibm.iis.xmeta.util;

import java.util.Objects;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;
import com.ibm.iis.xmeta.client.impl.Repository;

public class XMetaUtils {

	/** The RID of a repository object (null before its first save), or the RID a proxy stands for. */
	public static String getRid(EObject object) throws InvalidUsageException {
		if (!object.eIsProxy() && object.eClass().getEStructuralFeature("_xmeta_repos_object_id") == null) {
			throw new InvalidUsageException("Not a repository object: " + object.eClass().getName());
		}
		return Repository.rid(object);
	}

	public static boolean isProxy(EObject object) {
		return object.eIsProxy();
	}

	/** The attribute that names objects of a class in query results: name, else Name (null when it has neither). */
	public static EAttribute getDisplaysEAttribute(EClass eClass) {
		for (String name : new String[] { "name", "Name" }) {
			if (eClass.getEStructuralFeature(name) instanceof EAttribute) {
				return (EAttribute) eClass.getEStructuralFeature(name);
			}
		}
		return null;
	}

	public static boolean isEquals(Object a, Object b) {
		return Objects.equals(a, b);
	}
}
