package com.ibm.datastage.upgrade.editserv;

import EditServ.ContainerDefn;
import EditServ.ContainerView;
import EditServ.JobDefn;
import EditServ.Parameters;

import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.upgrade.UpgradeHelper;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

/**
 * Version upgrade for View objects.
 */
public class ViewUpgrader extends ProjectObjectUpgrader {

	private static final int CURRENT_VERSION        = 56;
	private static final int MINIMUM_SUPPORTED_VERSION = 11;

	private UpgradeHelper   m_ugHelper;
	private int             m_jobType;
	private ContainerView   m_containerView;

	private EList m_Parameters;

	/**
	 * Constructor.
	 * 
	 * @param ugHelper the upgrade helper
	 * @param objectTypeName a name for the View object type
	 */
	protected ViewUpgrader(UpgradeHelper ugHelper, String objectTypeName) {

		// Passes the version this upgrader produces and the oldest version it accepts, 56 and 11.
		super(objectTypeName, CURRENT_VERSION, MINIMUM_SUPPORTED_VERSION);
		m_ugHelper = ugHelper;
	}

	/**
	 * Return this object's UpgradeHelper.
	 */
	protected final UpgradeHelper getUpgradeHelper() {

		return m_ugHelper;
	}

	/**
	 * Tell this object which JobDefn object its View is associated with.
	 * 
	 * @param jobDefn a JobDefn object
	 */
	protected final void setCurrentViewObject(JobDefn jobDefn) {

		m_jobType = MappingHandler.safelyConvert(jobDefn.getJobType());
		m_containerView = jobDefn.getHasView();
		// One of the setCurrentViewObject overloads must run before isParameterName, which
		// iterates m_Parameters.
		m_Parameters=jobDefn.getParameters();
	}

	/**
	 * Tell this object which ContainerDefn object its View is associated with.
	 * 
	 * @param containerDefn a ContainerDefn object
	 */
	protected final void setCurrentViewObject(ContainerDefn containerDefn) {

		m_jobType = MappingHandler.safelyConvert(containerDefn.getJobType());
		m_containerView = containerDefn.getHasView();
		m_Parameters=containerDefn.getParameters();
	}


	/**
	 * Return this View's job type.
	 */
	protected final int getJobType() {

		return m_jobType;
	}

	/**
	 * Return this View's container view object.
	 */
	protected final ContainerView getView() {

		return m_containerView;
	}
	
	
	
	/**
	 *  method to determine if this string is the name of a Parameter
	 *  (rather than a semantically identical literal string) 
	 */
	protected final boolean isParameterName(String value)
	{
		// Must be longer than 2 characters, and start and end with a "#".
		if (value.length() < 3)
			return false;

		if (!value.startsWith("#"))
			return false;

		if (!value.endsWith("#"))
			return false;


		// Strips the enclosing "#" pair, e.g. "#TargetDir#" becomes "TargetDir". The length check
		// guarantees at least one character remains.
		String checkName = value.substring(1, value.length()-1);

		// OK, might be a parameter, so check them.


		Iterator iter = m_Parameters.iterator();

		while (iter.hasNext())
		{
			Parameters parameter = (Parameters)iter.next();

			String paramName = MappingHandler.safelyGet(parameter.getName());

			// An exact, case-sensitive match against a defined parameter name; a "#...#" value
			// naming no parameter counts as a literal.
			if (paramName.equals(checkName))
				return true;
		}

		// No match found, so no.
		return false;
	}

	/**
	 * Return this object's logger.
	 */
	protected final UpgradeLogger getLogger() {

		// m_upgradeLogger is inherited from ProjectObjectUpgrader.
		return m_upgradeLogger;
	}
}
