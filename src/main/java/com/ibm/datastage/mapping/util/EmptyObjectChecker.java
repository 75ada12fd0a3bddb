/*
 * Decides whether an EMF object holds only default values for one class. The constructor walks
 * every attribute of the given class, including inherited ones, and builds a checker for each
 * string, integer or boolean attribute whose name does not start with "_". Other attribute types
 * are logged and skipped, so they never affect the result. isEmpty then asks each checker in turn.
 */
package com.ibm.datastage.mapping.util;

import com.ibm.datastage.jlog.DSJulLogger;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class EmptyObjectChecker 
{
	/**
	 * Built once per owner class and reused for every isEmpty call, so isEmpty must only be given
	 * objects of that class or a subclass.
	 */
	private Vector mAttributeCheckers;
	private DSJulLogger m_logger;

	public EmptyObjectChecker(EClass eOwnerClass, DSJulLogger logger)
	{
		m_logger = logger;

		mAttributeCheckers = new Vector();

		Iterator iter = eOwnerClass.getEAllAttributes().iterator();

		while (iter.hasNext()) {
			EAttribute eAttr = (EAttribute)iter.next();

			if (! eAttr.getName().startsWith("_")) {
				String attrTypeName = eAttr.getEType().getName();

				// Types are matched by data type name, and XMetaText values are cast to String
				// when checked.
				if (attrTypeName.equals("EString") || attrTypeName.equals("XMetaText"))
					mAttributeCheckers.add(new StringEAttributeChecker(eAttr));
				else
				if (attrTypeName.equals("EIntegerObject"))
					mAttributeCheckers.add(new IntegerEAttributeChecker(eAttr));
				else
				if (attrTypeName.equals("EBooleanObject"))
					mAttributeCheckers.add(new BooleanEAttributeChecker(eAttr));
				else
					m_logger.error("DefaultChecker constructor - unhandled attribute type " + attrTypeName + " for " + eOwnerClass.getName() + "." + eAttr.getName());
			}
		}
	}

	/**
	 * Stops at the first attribute that is not default. With no checkers, for example when every
	 * attribute was skipped, any object counts as empty.
	 */
	public boolean isEmpty(EObject eObj)
	{
		Iterator iter = mAttributeCheckers.iterator();

		while (iter.hasNext()) {
			EAttributeChecker attrChecker = (EAttributeChecker)iter.next();

			if (! attrChecker.isDefault(eObj))
				return false;
		}

		return true;
	}


	private abstract class EAttributeChecker {
		protected EAttribute mAttr;

		protected EAttributeChecker(EAttribute eAttr)
		{
			mAttr = eAttr;
		}

		protected abstract boolean isDefault(EObject eObj);

		protected String getAttrName()
		{
			return mAttr.getName();
		}
	}

	private class StringEAttributeChecker extends EAttributeChecker {

		protected StringEAttributeChecker(EAttribute eAttr)
		{
			super(eAttr);
		}

		@Override
		protected boolean isDefault(EObject eObj)
		{
			String s = (String)eObj.eGet(mAttr);

			if (s == null)
				return true;
			if (s.equals(""))
				return true;
				
			return false;
		}
	}

	private class IntegerEAttributeChecker extends EAttributeChecker {

		protected IntegerEAttributeChecker(EAttribute eAttr)
		{
			super(eAttr);
		}

		@Override
		protected boolean isDefault(EObject eObj)
		{
			// An integer counts as default when it is null or 0, so an explicit 0 is treated as
			// unset.
			Integer i = (Integer)eObj.eGet(mAttr);

			if (i == null)
				return true;
			if (i.intValue() == 0)
				return true;
				
			return false;
		}
	}

	private class BooleanEAttributeChecker extends EAttributeChecker {

		protected BooleanEAttributeChecker(EAttribute eAttr)
		{
			super(eAttr);
		}

		@Override
		protected boolean isDefault(EObject eObj)
		{
			Boolean b = (Boolean)eObj.eGet(mAttr);

			if (b == null)
				return true;
			// The null check above comes first, so unboxing here cannot throw; false counts as
			// default just like null.
			if (! b)
				return true;
				
			return false;
		}
	}
}
