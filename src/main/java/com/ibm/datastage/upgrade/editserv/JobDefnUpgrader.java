package com.ibm.datastage.upgrade.editserv;

import EditServ.ContainerStage;
import EditServ.ContainerView;
import EditServ.JobDefn;
import EditServ.JobStage;

import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.upgrade.UpgradeHelper;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;

/**
 * Upgrades a Job Definition to the current supported version.
 */
public class JobDefnUpgrader extends ViewUpgrader
{
	/**
	 * Constructor.
	 * @param ugHelper the upgrade helper
	 */
	public JobDefnUpgrader(UpgradeHelper ugHelper)
	{
		super(ugHelper,"Job");
		return;
	}

	/**
	 * Start the upgrade process for the job definition.
	 * @param jobDefn a job definition object to upgrade
	 * @throws UpgradeNotSupportedException if this project object cannot be upgraded
	 */
	public void upgrade(JobDefn jobDefn)
	throws UpgradeNotSupportedException
	{
		if (!needsUpgrading(jobDefn.getJobVersion()))
			return;
		if (upgradeSupported(jobDefn.getName(),jobDefn.getDSNameSpace()))
		{
			setCurrentViewObject(jobDefn);
			doUpgrade(jobDefn);
			jobDefn.setJobVersion(upgradeVersionToCurrent());
		}
		else
		{
			upgradeNotSupported();
		}
		return;
	}

	/**
	 * Perform the upgrade of a job definition.
	 * @param jobDefn a job definition object to upgrade
	 * @throws UpgradeNotSupportedException if this project object cannot be upgraded
	 */
	private void doUpgrade(JobDefn jobDefn)
	throws UpgradeNotSupportedException
	{
		upgradeStarted();
		int jobType = MappingHandler.safelyGet(jobDefn.getJobType());
		
		// Both thresholds test the version from before the upgrade, so the steps add up. A
		// version-19 job gets the <20 and the <35 steps, while a version-30 job gets only the <35
		// steps.
		if (m_objectVersionNumber < 20) {
			doRemoveServerPlatformType(jobDefn);
		}

		if (m_objectVersionNumber < 35) {
			doRemoveCollationSequenceFile(jobDefn);
			// The job type was read once above. Removing the platform type does not change it, so
			// it is still valid here.
			doSetDefaultCopyLibPrefix(jobDefn, jobType);
		}
		JobStageUpgrader jobStageUpgrader = new JobStageUpgrader(this);
		// now check all the views and stages
		TreeIterator iterator = jobDefn.eAllContents();
		while (iterator.hasNext())
		{
			EObject jobObject = (EObject)iterator.next();
			// A single pass over all descendants, and each object takes at most one branch. A
			// ContainerStage is handled only here and is never passed to the JobStageUpgrader.
			// Container views are converted whatever the old version is.
			if (jobObject instanceof ContainerView)
			{
				convertContainerViewStageTypes((ContainerView)jobObject);
			}
			else if (jobObject instanceof ContainerStage)
			{
				if (m_objectVersionNumber < 20) {
					doUpdateContainerType((ContainerStage)jobObject);
				}
			}
			else if (jobObject instanceof JobStage)
			{
				jobStageUpgrader.upgrade((JobStage)jobObject);
			}
		}
		return;
	}

	/**
	 * Convert container view stage types.
	 */
	private void convertContainerViewStageTypes(ContainerView containerView)
	{
		// The list holds pipe-separated numeric codes 601 to 613, which become type names. Any
		// other entry is copied unchanged, e.g. "601|999|603" becomes
		// "IDPALETTELINK|999|CTransformerStage". Codes 604 and 611 both map to CCustomStage.
		String stageTypeList = MappingHandler.safelyGet(containerView.getStageTypes());
		String newStageTypeList = "";
		// An empty list is neither written nor logged.
		if (!stageTypeList.equals(""))
		{
			// A limit of -1 keeps trailing empty fields, so the separators survive, e.g. "601|"
			// becomes "IDPALETTELINK|".
			String[] stageTypes = stageTypeList.split("\\|",-1);
			for (int n = 0; n < stageTypes.length; n++)
			{
				if (n > 0)
					newStageTypeList += "|";
				String stageType = stageTypes[n];
				if (stageType.equals("601"))
					newStageTypeList += "IDPALETTELINK";
				else if (stageType.equals("602"))
					newStageTypeList += "ID_PALETTECONTAINER";
				else if (stageType.equals("603"))
					newStageTypeList += "CTransformerStage";
				else if (stageType.equals("604"))
					newStageTypeList += "CCustomStage";
				else if (stageType.equals("605"))
					newStageTypeList += "CODBCStage";
				else if (stageType.equals("606"))
					newStageTypeList += "CHashedFileStage";
				else if (stageType.equals("607"))
					newStageTypeList += "CSeqFileStage";
				else if (stageType.equals("608"))
					newStageTypeList += "ID_PALETTELABEL";
				else if (stageType.equals("609"))
					newStageTypeList += "ID_PALETTEINPUT";
				else if (stageType.equals("610"))
					newStageTypeList += "ID_PALETTEOUTPUT";
				else if (stageType.equals("611"))
					newStageTypeList += "CCustomStage";
				else if (stageType.equals("612"))
					newStageTypeList += "CUvStage";
				else if (stageType.equals("613"))
					newStageTypeList += "CUniDataStage";
				else
					newStageTypeList += stageType;
			}
			containerView.setStageTypes(newStageTypeList);
			// Logged for every non-empty list, even when no entry was mapped.
			m_upgradeLogger.logAttributeChange(containerView,
											containerView.getName(),
											m_esPackage.getContainerView_StageTypes(),
											stageTypeList,
											newStageTypeList);
		}		
		return;
	}
	
	/**
	 * Updates a shared container stage to be a local container.
	 */
	private void doUpdateContainerType(ContainerStage containerStage)
	{
		// shared (0) -> local (1)
		containerStage.setContainerType(new Integer(1));
		// Logs the value read back after the set, which is always 1.
		m_upgradeLogger.logAttributeSet(containerStage,
										containerStage.getID(),
										m_esPackage.getContainerStage_ContainerType(),
										containerStage.getContainerType().intValue());
		return;
	}
	
	/**
	 * Remove embedded platform type from non-mainframe jobs.
	 * A non-mainframe job which has embedded platform type set should have it removed.
	 */
	private void doRemoveServerPlatformType(JobDefn jobDefn)
	{
		int jobType = MappingHandler.safelyGet(jobDefn.getJobType());
		String platformType = MappingHandler.safelyGet(jobDefn.getPlatformType());
		// Remove the platform type if it is not a mainframe job
		if (jobType != 1 && !platformType.equals(""))
		{
			jobDefn.setPlatformType("");
			m_upgradeLogger.logAttributeSet(jobDefn,
									 		jobDefn.getID(),
									 		m_esPackage.getJobDefn_PlatformType(),
									 		jobDefn.getPlatformType());
		}
		return;
	}

	/**
	 * Remove embedded collation sequence file from jobs
	 */
	private void doRemoveCollationSequenceFile(JobDefn jobDefn)
	{
		// Cleared and logged unconditionally, even when it is already empty.
		jobDefn.setOSHCollatingSequence("");
		m_upgradeLogger.logAttributeSet(jobDefn,
								 		jobDefn.getID(),
								 		m_esPackage.getJobDefn_OSHCollatingSequence(),
								 		jobDefn.getOSHCollatingSequence());
		return;
	}

	/**
	 * Set default COBOL library name for mainframe jobs
	 */
	private void doSetDefaultCopyLibPrefix(JobDefn jobDefn, int jobType)
	{	
		// Only mainframe jobs get the prefix, and an existing prefix is overwritten.
		if (jobType != 1)
			return;
		jobDefn.setCopyLibPrefix("ARDT");
		m_upgradeLogger.logAttributeSet(jobDefn,
								 		jobDefn.getID(),
								 		m_esPackage.getJobDefn_CopyLibPrefix(),
								 		jobDefn.getCopyLibPrefix());
		return;
	}
}
