package com.ibm.datastage.upgrade;

import EditServ.ContainerDefn;
import EditServ.JobDefn;
import EditServ.MetaTable;
import EditServ.ProjectObject;
import EditServ.Routine;
import EditServ.Transform;

import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.upgrade.editserv.ContainerDefnUpgrader;
import com.ibm.datastage.upgrade.editserv.JobDefnUpgrader;
import com.ibm.datastage.upgrade.editserv.MetaTableUpgrader;
import com.ibm.datastage.upgrade.editserv.RoutineUpgrader;
import com.ibm.datastage.upgrade.editserv.TransformUpgrader;
import com.ibm.datastage.upgrade.editserv.UpgradeNotSupportedException;

import java.util.HashMap;

/**
 * Manager class for invoking the appropriate upgrade for a project object
 */
public class UpgradeManager 
{
	// Member variables
	private UpgradeHelper m_ugHelper;
 	private JobDefnUpgrader m_jobDefnUpgrader;
	private ContainerDefnUpgrader m_containerDefnUpgrader;
	private MetaTableUpgrader m_metaTableUpgrader;
	private TransformUpgrader m_transformUpgrader;
	private RoutineUpgrader m_routineUpgrader;
	
 	/**
 	 * Constructor
 	 * 
 	 * @param idsAccess an IDSAccess instance, used by the upgrade helper
 	 */
 	public UpgradeManager(IDSAccess idsAccess)
 	{
 		m_ugHelper = new UpgradeHelper(idsAccess);
 		m_jobDefnUpgrader = new JobDefnUpgrader(m_ugHelper);
 		m_containerDefnUpgrader = new ContainerDefnUpgrader(m_ugHelper);
 		m_metaTableUpgrader = new MetaTableUpgrader();
 		m_transformUpgrader = new TransformUpgrader();
 		m_routineUpgrader = new RoutineUpgrader();
	}
 	
 	public void upgrade(ProjectObject projectObject) throws UpgradeNotSupportedException
 	{
 		// Invoke the appropriate upgrade method based on the project object class
 		if (projectObject instanceof JobDefn) {
 			m_jobDefnUpgrader.upgrade((JobDefn) projectObject);
 		} else if (projectObject instanceof ContainerDefn) {
 			m_containerDefnUpgrader.upgrade((ContainerDefn) projectObject);
 		} else if (projectObject instanceof MetaTable) {
 			m_metaTableUpgrader.upgrade((MetaTable) projectObject);
 		} else if (projectObject instanceof Transform) {
 			m_transformUpgrader.upgrade((Transform) projectObject);
 		} else if (projectObject instanceof Routine) {
 			m_routineUpgrader.upgrade((Routine) projectObject);
 		}
 	}

  /**
   * Utility to obtain the encrypted properties map
   *
   * @return the map or null if not loaded
   */
  public HashMap getEncryptedPropsMap() {
    return m_ugHelper.getEncryptedPropsMap(false);
  }

  /**
   * Utility to set the encrypted properties map
   */
  public void setEncryptedPropsMap(HashMap encryptedPropsMap) {
    m_ugHelper.setEncryptedPropsMap(encryptedPropsMap);
  }

}
