/*
 * Typed get and set wrappers around EObject.eGet and eSet, one feature at a time. Strings are
 * escaped through StringEscapeHelper on write and unescaped on read, and dates are rendered as
 * yyyy/MM/dd HH:mm:ss. Null booleans and numbers read back as false or zero.
 */
package com.ibm.datastage.ecore;

import com.ibm.datastage.util.StringEscapeHelper;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class StructuralFeatureAccessor {
	/**
	 * SimpleDateFormat keeps mutable state while formatting, so concurrent use of one accessor
	 * needs outside synchronisation.
	 */
	private SimpleDateFormat date_formatter;
	
	public StructuralFeatureAccessor() {
		date_formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"); //$NON-NLS-1$
	}
	
	/**
	 * Reads with the resolve flag false, so the result may be an unresolved proxy; a value that is
	 * not an EObject raises ClassCastException. eGetEList reads the same way.
	 */
	public EObject eGetEObject(EObject eobj, EStructuralFeature feat) {
		Object obj = eobj.eGet(feat, false);
		return (EObject)obj;
	}

	public EList eGetEList(EObject eobj, EStructuralFeature feat) {
		Object obj = eobj.eGet(feat, false);
		return (EList)obj;
	}

	/**
	 * Chooses a rendering by runtime type. A Date goes through the formatter, a String is
	 * unescaped, and a repository object becomes its class name and id, e.g. class Job with id x1
	 * gives "Job(x1)". Anything else goes through String.valueOf. Unlike the EObject and EList
	 * getters, this eGet call resolves proxies.
	 */
	public String eGetString(EObject eobj, EStructuralFeature feat) {
		String result = null;
		
		Object obj = eobj.eGet(feat);
		if (obj == null) {
			return null;
		}

		if (obj instanceof Date)
			result = date_formatter.format((Date)obj);
		else if (obj instanceof String) 
			result = StringEscapeHelper.unescape((String)obj);
		else if (obj instanceof XMetaRepositoryObject)
			result = ((XMetaRepositoryObject)obj).eClass().getName() + "(" + ((XMetaRepositoryObject)obj).get_xmeta_repos_object_id() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		else
			result = String.valueOf(obj);
		
		return result;
	}

	/**
	 * Null reads as false, and a value that is not a Boolean raises ClassCastException; eGetInt
	 * treats null and non-Integer values the same way, giving 0 and ClassCastException.
	 */
	public boolean eGetBoolean(EObject eobj, EStructuralFeature feat) {
		Object obj = eobj.eGet(feat);
		
		if (obj != null) {
			return ((Boolean)obj).booleanValue();
		}
		else {
			return false;
		}
	}
	
	/**
	 * Null reads as a Long of 0, so an unset value cannot be told apart from a stored zero.
	 */
	public Long eGetLong(EObject eobj, EStructuralFeature feat) {
		Object obj = eobj.eGet(feat);
		
		if (obj != null) {
			return (Long)obj;
		}
		else {
			return new Long(0);
		}
	}
	
	public int eGetInt(EObject eobj, EStructuralFeature feat) {
		Object obj = eobj.eGet(feat);
		
		if (obj != null) {
			return ((Integer)obj).intValue();
		}
		else {
			return 0;
		}
	}
	
	public void eSetEObject(EObject eobj, EStructuralFeature feat, EObject value) {
		eobj.eSet(feat, value);
	}

	public void eSetEList(EObject eobj, EStructuralFeature feat, EList value) {
		eobj.eSet(feat, value);
	}

	/**
	 * The value is stored escaped; eGetString applies StringEscapeHelper.unescape when reading it
	 * back.
	 */
	public void eSetString(EObject eobj, EStructuralFeature feat, String value) {
		eobj.eSet(feat, StringEscapeHelper.escape(value));
	}

	/**
	 * Primitive values are boxed here and in eSetInt because eSet takes an Object.
	 */
	public void eSetBoolean(EObject eobj, EStructuralFeature feat, boolean value) {
		eobj.eSet(feat, new Boolean(value));
	}

	public void eSetLong(EObject eobj, EStructuralFeature feat, Long value) {
		eobj.eSet(feat, value);
	}
	
	public void eSetInt(EObject eobj, EStructuralFeature feat, int value) {
		eobj.eSet(feat, new Integer(value));
	}	
	
}
