package com.ibm.datastage.upgrade.editserv;

import EditServ.ContainerDefn;
import EditServ.JobStage;

import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.upgrade.UpgradeHelper;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;

/**
 * Upgrades a Container Definition to the current supported version.
 */
public class ContainerDefnUpgrader extends ViewUpgrader
{
	/**
	 * Constructor.
	 * @param ugHelper the upgrade helper
	 */
	public ContainerDefnUpgrader(UpgradeHelper ugHelper)
	{
		super(ugHelper,"SharedContainer");
		return;
	}

	/**
	 * Start the upgrade process for the container definition.
	 * @param containerDefn a container definition object to upgrade
	 * @throws UpgradeNotSupportedException if this project object cannot be upgraded
	 */
	public void upgrade(ContainerDefn containerDefn)
	throws UpgradeNotSupportedException
	{
		// Parses the version into m_objectVersionNumber, which every later step reads, so it must
		// run first. A version newer than the current one also counts as needing an upgrade.
		if (!needsUpgrading(containerDefn.getVersion()))
			return;
		if (upgradeSupported(containerDefn.getName(),containerDefn.getDSNameSpace()))
		{
			setCurrentViewObject(containerDefn);
			doUpgrade(containerDefn);
			// The version is rewritten only after doUpgrade returns, so if a stage upgrade throws,
			// the container keeps its old version.
			containerDefn.setVersion(upgradeVersionToCurrent());
		}
		else
		{
			upgradeNotSupported();
		}
		return;
	}

	/**
	 * Perform the upgrade of a container definition.
	 * @param containerDefn a container definition object to upgrade
	 * @throws UpgradeNotSupportedException if this project object cannot be upgraded
	 */
	private void doUpgrade(ContainerDefn containerDefn)
	throws UpgradeNotSupportedException
	{
		upgradeStarted();
		int jobType = MappingHandler.safelyGet(containerDefn.getJobType());
		JobStageUpgrader jobStageUpgrader = new JobStageUpgrader(this);
		// now check all the stages
		TreeIterator iterator = containerDefn.eAllContents();
		while (iterator.hasNext())
		{
			EObject jobObject = (EObject)iterator.next();
			if (jobObject instanceof JobStage)
			{
				jobStageUpgrader.upgrade((JobStage)jobObject);
			}
		}
		return;
	}
}
