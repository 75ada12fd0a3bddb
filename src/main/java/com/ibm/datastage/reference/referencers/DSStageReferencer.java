/*
 * Links a stage to up to seven targets by names held in its own attributes: shared container, data
 * connection, data quality specs, job, machine profile, IMS viewset and stage type. Each link has
 * a reference, a target cache and a previous-name field. primeRef fills all seven previous names,
 * and setRef passes each current name with its previous name, then clears that field. Quality
 * specs are a separator-joined list and go through setRefs instead of setRef. After the stage type
 * link, setRef fills the stage's cached active flag from the linked stage type. The container link
 * comes last and is set only for a non-empty container name.
 */
package com.ibm.datastage.reference.referencers;

import DataStageX.DSStage;
import DataStageX.DSStageType;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.reference.ReferencerManager;
import com.ibm.datastage.reference.referencers.cache.ReferencerCache;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import org.eclipse.emf.ecore.EReference;

public class DSStageReferencer extends ForwardReferencerBase
{
  private EReference m_hasContainerDef;
  private ReferencerCache m_dsSharedContainerDefTargets;
  /**
   * Container name from primeRef; it is used only when setRef finds a non-empty container name.
   */
  private String m_prevContainerName;

  private EReference m_usesDataConnection;
  private ReferencerCache m_dsDataConnectionTargets;
  private String m_prevDataConnectionName;

  private EReference m_usesDataQualitySpec;
  private ReferencerCache m_dsDataQualitySpecTargets;
  /**
   * The whole separator-joined spec list from primeRef, kept as one string rather than split.
   */
  private String m_prevQualitySpecNames;

  private EReference m_runsDSJobDef;
  private ReferencerCache m_dsJobDefTargets;
  private String m_prevJobDefName;

  private EReference m_usesDSMachineProfile;
  private ReferencerCache m_dsMachineProfileTargets;
  private String m_prevMachineProfileName;

  private EReference m_usesDSIMSViewset;
  private ReferencerCache m_dsIMSViewsetTargets;
  private String m_prevViewsetName;

  private EReference m_ofStageType;
  private ReferencerCache m_dsStageTypeTargets;
  private String m_prevStageTypeName;

  /**
   * Separator for the rule assembly list, so "A|B" names two specs. It is used in the dangling
   * definition and in setRefs, so both must stay the same.
   */
  private static final String QSNAME_SEPARATOR = "|";


  /**********************************************************
  / Name     constructor
  / Function 
  /*********************************************************/
  public DSStageReferencer(ReferencerManager referencerManager) throws DSException
  {
    super(dsPackage.getDSStage(), referencerManager);

    m_hasContainerDef = asPackage.getStage_Has_ContainerDef();
    // Each getMainCache call gets the cache for one target type, which is later passed to setRef
    // for that link.
    m_dsSharedContainerDefTargets = getMainCache(dsPackage.getDSSharedContainerDef());
    m_prevContainerName = "";

    m_usesDataConnection = dsPackage.getDSStage_Uses_DSDataConnection();
    m_dsDataConnectionTargets = getMainCache(dsPackage.getDSDataConnection());
    m_prevDataConnectionName = "";

    m_usesDataQualitySpec = asPackage.getStage_Uses_DataQualitySpec();
    m_dsDataQualitySpecTargets = getMainCache(dsPackage.getDSDataQualitySpec());
    m_prevQualitySpecNames = "";

    m_runsDSJobDef = dsPackage.getDSStage_Runs_DSJobDef();
    m_dsJobDefTargets = getMainCache(dsPackage.getDSJobDef());
    m_prevJobDefName = "";

    m_usesDSMachineProfile = dsPackage.getDSStage_Uses_DSMachineProfile();
    m_dsMachineProfileTargets = getMainCache(dsPackage.getDSMachineProfile());
    m_prevMachineProfileName = "";

    m_usesDSIMSViewset = dsPackage.getDSStage_Uses_DSIMSViewset();
    m_dsIMSViewsetTargets = getMainCache(dsPackage.getDSIMSViewset());
    m_prevViewsetName = "";

    m_ofStageType = asPackage.getStage_Of_StageType();
    m_dsStageTypeTargets = getMainCache(dsPackage.getDSStageType());
    m_prevStageTypeName = "";
  }


  /**********************************************************
  / Name     declareDanglingRefDefs
  / Function 
  /*********************************************************/
  protected DanglingRefDef[] declareDanglingRefDefs()
  {
    // Seven definitions, one per link, in the same order as the reference fields.
    DanglingRefDef[] refDefs = new DanglingRefDef[7];

    refDefs[0] =
      new DanglingRefDef(this,
                         dsPackage.getDSStage(),
                         dsPackage.getDSStage_ContainerName(),
                         m_hasContainerDef,
                         dsPackage.getDSSharedContainerDef(),
                         asPackage.getMainObject_Name());

    refDefs[1] =
      new DanglingRefDef(this,
                         dsPackage.getDSStage(),
                         dsPackage.getDSStage_DataConnection(),
                         m_usesDataConnection,
                         dsPackage.getDSDataConnection(),
                         asPackage.getMainObject_Name());

    // Only this definition takes a separator, matching the list handling of the quality spec link
    // in setRef.
    refDefs[2] =
      new DanglingRefDef(this,
                         dsPackage.getDSStage(),
                         dsPackage.getDSStage_QSRuleAssemblies(),
                         m_usesDataQualitySpec,
                         dsPackage.getDSDataQualitySpec(),
                         asPackage.getMainObject_Name(),
                         QSNAME_SEPARATOR);

    refDefs[3] =
      new DanglingRefDef(this,
                         dsPackage.getDSStage(),
                         dsPackage.getDSStage_Jobname(),
                         m_runsDSJobDef,
                         dsPackage.getDSJobDef(),
                         asPackage.getMainObject_Name());

    refDefs[4] =
      new DanglingRefDef(this,
                         dsPackage.getDSStage(),
                         dsPackage.getDSStage_MachineProfile(),
                         m_usesDSMachineProfile,
                         dsPackage.getDSMachineProfile(),
                         asPackage.getMainObject_Name());

    refDefs[5] =
      new DanglingRefDef(this,
                         dsPackage.getDSStage(),
                         dsPackage.getDSStage_Viewset(),
                         m_usesDSIMSViewset,
                         dsPackage.getDSIMSViewset(),
                         asPackage.getMainObject_Name());

    // Stage type definition; its source attribute is the same StageType name read in primeRef and
    // setRef.
    refDefs[6] =
      new DanglingRefDef(this,
                         dsPackage.getDSStage(),
                         dsPackage.getDSStage_StageType(),
                         m_ofStageType,
                         dsPackage.getDSStageType(),
                         asPackage.getMainObject_Name());

    return refDefs;
  }


  /**********************************************************
  / Name     primeRef
  / Function 
  /*********************************************************/
  public void primeRef(XMetaRepositoryObject fromObj)
  {
    DSStage dsStage = (DSStage)fromObj;

    // Every previous name is captured here, including the container name that setRef may skip.
    m_prevContainerName = MappingHandler.safelyGet(dsStage.getContainerName());
    m_prevDataConnectionName = MappingHandler.safelyGet(dsStage.getDataConnection());
    m_prevQualitySpecNames = MappingHandler.safelyGet(dsStage.getQSRuleAssemblies());
    m_prevJobDefName = MappingHandler.safelyGet(dsStage.getJobname());
    m_prevMachineProfileName = MappingHandler.safelyGet(dsStage.getMachineProfile());
    m_prevViewsetName = MappingHandler.safelyGet(dsStage.getViewset());
    m_prevStageTypeName = MappingHandler.safelyGet(dsStage.getStageType());
  }


  /**********************************************************
  / Name     setRef
  / Function 
  /*********************************************************/
  public void setRef(XMetaRepositoryObject fromObj) throws DSException
  {
    DSStage dsStage = (DSStage)fromObj;

    // Each block below reads the current name, calls setRef with the matching reference, cache and
    // previous name, then clears that previous name.
    String dataConnectionName = MappingHandler.safelyGet(dsStage.getDataConnection());

    setRef(dsStage,
           m_usesDataConnection,
           m_dsDataConnectionTargets,
           dataConnectionName, m_prevDataConnectionName);
    m_prevDataConnectionName = "";


    String dataQualitySpecNames = MappingHandler.safelyGet(dsStage.getQSRuleAssemblies());
    // setRefs takes the joined list together with the separator, so one attribute can name several
    // specs; the previous list is passed whole.
    setRefs(dsStage,
            m_usesDataQualitySpec,
            m_dsDataQualitySpecTargets,
            dataQualitySpecNames, QSNAME_SEPARATOR, m_prevQualitySpecNames);
    m_prevQualitySpecNames = "";


    String jobDefName = MappingHandler.safelyGet(dsStage.getJobname());
    setRef(dsStage,
           m_runsDSJobDef,
           m_dsJobDefTargets,
           jobDefName, m_prevJobDefName);
    m_prevJobDefName = "";


    String machineProfileName = MappingHandler.safelyGet(dsStage.getMachineProfile());

    setRef(dsStage,
           m_usesDSMachineProfile,
           m_dsMachineProfileTargets,
           machineProfileName, m_prevMachineProfileName);
    m_prevMachineProfileName = "";


    String viewsetName = MappingHandler.safelyGet(dsStage.getViewset());

    setRef(dsStage,
           m_usesDSIMSViewset,
           m_dsIMSViewsetTargets,
           viewsetName, m_prevViewsetName);
    m_prevViewsetName = "";


    // The stage type link must be set before setStageTypeActiveFlag runs, because that method
    // reads the linked stage type.
    String stageTypeName = MappingHandler.safelyGet(dsStage.getStageType());

    setRef(dsStage,
           m_ofStageType,
           m_dsStageTypeTargets,
           stageTypeName, m_prevStageTypeName);
    m_prevStageTypeName = "";

    // Set the stage type's active flag if it isn't yet set.
    //
    setStageTypeActiveFlag(dsStage);


    // The container reference is set last, after all other references.
    //
    String containerName = MappingHandler.safelyGet(dsStage.getContainerName());

    // An empty container name skips the call, so no container reference is touched for that stage;
    // the previous name is still cleared below.
    if (containerName.equals("") == false)
    {
      setRef(dsStage,
             m_hasContainerDef,
             m_dsSharedContainerDefTargets,
             containerName, m_prevContainerName);
    }
    // Cleared even when the call was skipped, so the next stage starts with no previous container
    // name.
    m_prevContainerName = "";
  }


  /**********************************************************
  / Name     setStageTypeActiveFlag
  / Function 
  /*********************************************************/
  private void setStageTypeActiveFlag(DSStage dsStage)
  {
    // Fills the flag only once. A flag that is already set is kept, and with no linked stage type
    // it stays null, so a later call can fill it.
    if (dsStage.getStageTypeIsActive() == null)
    {
      // getOf_StageType reads the reference that setRef set just before calling this method, cast
      // to the stage type class.
      DSStageType dsStageType = (DSStageType)dsStage.getOf_StageType();

      if (dsStageType != null)
      {
        int active = MappingHandler.safelyGet(dsStageType.getActive());
        // An active value of 1 gives TRUE; any other value, such as 0 or 2, gives FALSE.
        dsStage.setStageTypeIsActive(new Boolean(active == 1));
      }
    }
  }
}
