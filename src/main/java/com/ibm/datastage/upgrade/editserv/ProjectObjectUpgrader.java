package com.ibm.datastage.upgrade.editserv;

import EditServ.EditServFactory;
import EditServ.EditServPackage;

import com.ibm.datastage.g11n.Messages;

import java.text.MessageFormat;

/**
 * The base class for all project object upgrade classes.
 */
public class ProjectObjectUpgrader
{
	/**
	 * Shared package and factory instances, used for feature lookups in log entries and for
	 * creating child objects.
	 */
	protected EditServPackage m_esPackage = EditServPackage.eINSTANCE;

	protected EditServFactory m_esFactory = EditServFactory.eINSTANCE;

	protected UpgradeLogger m_upgradeLogger;

	// Set by the subclass constructor    
	/**
	 * Version of the current supported meta project object.
	 */
	private int m_currentSupportedVersion;

	/**
	 * Minimum required version for this upgrader.
	 */
	private int m_minimumSupportedVersion;

	/**
	 * Type of object to upgrade.
	 */
	private String m_objectTypeName;

	/**
	 * Full object version and ID, as known by editor client.
	 */
	private String m_objectFullName;

	/**
	 * Full project object version.
	 */
	private String m_objectFullVersion;

	/**
	 * Version of a project object before upgrade, as known by EditServ.
	 */
	protected int m_objectVersionNumber;

	/**
	 * Constructor.
	 */
	protected ProjectObjectUpgrader (String objectTypeName,
								  	 int currentVersion,
								  	 int minimumSupportedVersion)
	{
		m_upgradeLogger = new UpgradeLogger();
		m_objectTypeName = objectTypeName;
		m_currentSupportedVersion = currentVersion;
		m_minimumSupportedVersion = minimumSupportedVersion;
		return;
	}

	/**
	 * Check a project object to determine if an upgrade is required.
	 * The actual upgrade must be done after this method call.
	 * @param fullVersion the full project object version
	 * @return <code>true</code> if the upgrade is required, <code>false</code> otherwise
	 */
	protected final boolean needsUpgrading(String fullVersion)
	{
		// Stores the parsed version and the full version string on this instance. The upgrader
		// therefore holds state for one object at a time: needsUpgrading, upgradeSupported,
		// upgradeStarted and upgradeVersionToCurrent must all run for one object before the next
		// is started.
		parseVersionNumber(fullVersion);
		// upgrade required if object is older or newer than the current version
		return (m_objectVersionNumber != m_currentSupportedVersion);
	}

	/**
	 * Prepare to upgrade a project object.
	 * The actual upgrade must be done after this method call.
	 * @param objectName the object name
	 * @param objectProjectName the project object is being upgraded in
	 * @return <code>true</code> if the upgrade is supported, <code>false</code> otherwise
	 */
	protected final boolean upgradeSupported(String objectName,String objectProjectName)
	{
		// m_objectFullName is built here, and upgradeStarted and upgradeNotSupported log it, so
		// this must be called before either of them.
		m_objectFullName = MessageFormat.format(Messages.getString("ProjectObjectUpgrader_VERSION"),
											 	new Object[] {m_objectTypeName,
														   objectName,
														   objectProjectName,
														   new Integer(m_objectVersionNumber).toString()});
		// An unparseable version becomes -1. That is below the minimum of 0 used by every upgrader
		// shown, so it is rejected.
		return (m_objectVersionNumber >= m_minimumSupportedVersion);
	}

	/**
	 * Called when an upgrade operation is starting.
	 */
	protected final void upgradeStarted()
	{
		m_upgradeLogger.logStarted(m_objectFullName);
		return;
	}

	/**
	 * Creates and throws the exception used when an object cannot be upgraded.
	 * The reason for this is the object version is not supported or no longer available
	 * for use.
	 * @throws UpgradeNotSupportedException with reason 1
	 */
	protected final void upgradeNotSupported()
	throws UpgradeNotSupportedException
	{
		UpgradeNotSupportedException unsException = new  UpgradeNotSupportedException(m_objectFullName,
																					  m_minimumSupportedVersion);
		unsException.setReason(1);
		// The warning is logged before the throw, so the failure is recorded even if the caller
		// catches the exception.
		m_upgradeLogger.logWarning(unsException.getMessage(),m_objectFullName);
		throw unsException;
	}

	/**
	 * Returns a string representing the version of the object after a successful upgrade.
	 * @return the upgraded version number
	 */
	protected final String upgradeVersionToCurrent()
	{
		// Keeps everything from the first dot of the old version. With a current version of 9,
		// "7.3.1" becomes "9.3.1", "7" becomes "9", and a null version, stored as "0", becomes
		// "9".
		String newVersion = String.valueOf(m_currentSupportedVersion);
		int pos = m_objectFullVersion.indexOf(".");
		if (pos >= 0)
			newVersion += m_objectFullVersion.substring(pos);
		return newVersion;
	}
	
	/**
	 * Returns the name of the object being upgraded.
	 * @return the object name string
	 */
	protected final String getObjectFullName()
	{
		return m_objectFullName;
	}

	/**
	 * Returns the version number of the object being upgraded.
	 * @return the version number
	 */
	protected final int getObjectVersionNumber()
	{
		return m_objectVersionNumber;
	}

	/**
	 * Given a full version of a project object, parses the version
	 * and stores the result in the given data member. The full version
	 * number should be correctly formed (i.e. major version correctly placed
	 * before the first dot).
	 * @param fullVersion the full version number (major version on left of first dot)
	 */
	private void parseVersionNumber(String fullVersion)
	{
		String versionNumberString = "0";

		// A null or empty version parses as 0. A non-numeric major part, e.g. "abc.1" or "7x",
		// gives -1.
		if (fullVersion != null && fullVersion.length() > 0)
		{
			m_objectFullVersion = fullVersion;
			int pos = fullVersion.indexOf(".");
			if (pos < 0)
				versionNumberString = fullVersion;
			else
				versionNumberString = fullVersion.substring(0,pos);
		}
		else
		{
			m_objectFullVersion = versionNumberString;
		}

		try
		{
			m_objectVersionNumber = Integer.parseInt(versionNumberString);
		}
		catch (NumberFormatException e)
		{
			m_objectVersionNumber = -1;
		}
		return;
	}
}
