package com.ibm.datastage.upgrade.datastagex;

import ASCLModel.MainObject;
import ASCLModel.ParameterVal;

import DataStageX.DSInputPin;
import DataStageX.DSJobDef;
import DataStageX.DSLocalContainerDef;
import DataStageX.DSMetaBag;
import DataStageX.DSOutputPin;
import DataStageX.DSSharedContainerDef;
import DataStageX.DSStage;
import DataStageX.DataStageXFactory;

import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.IMapper;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.mapping.util.SourceColumnHandler;
import com.ibm.datastage.repository.JobGraphDeflator;
import com.ibm.datastage.upgrade.UpgradeHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Utility class to upgrade the DataStageXModel.
 */
public class DataStageXUpgrade
{
 	// Member variables
 	private UpgradeHelper m_ugHelper;
 	private JobGraphDeflator m_deflator;
 	private SourceColumnHandler m_sourceColumnHandler;	

	/**
	 * Constructor
	 * 
	 * @param dsAccess an IDSAccess instance, required for JobGraphDeflator
	 */
	public DataStageXUpgrade(IDSAccess dsAccess) throws DSException
	{
    this(dsAccess, true);
	}
	
  /**
   * Constructor
   * 
   * @param dsAccess an IDSAccess instance, required for JobGraphDeflator
   * @param useXMetaChangeTrackingFactory if true, the mapper's DataStageX factory is used when available.
   *          Otherwise the default factory is used
   */
  public DataStageXUpgrade(IDSAccess dsAccess, boolean useXMetaChangeTrackingFactory) throws DSException
  {
		m_ugHelper = new UpgradeHelper(dsAccess);
    m_useXMetaChangeTrackingFactory = useXMetaChangeTrackingFactory;

    // Prefer the mapper's factory, fall back to the default one
    IMapper mapper = dsAccess.getMapper();
    if (useXMetaChangeTrackingFactory) {
      m_dataStageXFactory = mapper instanceof Mapper ? ((Mapper) mapper).getDataStageXFactory() : null;
    }
    if (m_dataStageXFactory == null ) {
      // disable change tracking, use standard factory
      m_dataStageXFactory = DataStageXFactory.eINSTANCE;
    }
		
    m_sourceColumnHandler = new SourceColumnHandler(m_dataStageXFactory);    
		
		
		// Create the JobGraphDeflator for reuse
	  m_deflator = new JobGraphDeflator(dsAccess);		
	}
	
	/**
	 * Utility to perform upgrading on job objects.
	 * i.e. this method checks the type of object and upgrades the relevant stage properties in 2 ways:
	 * 	1. Decrypting old .Net passwords
	 *  2. Setting OldNullHandling if needed
	 * 
	 * @param eObject the DSE job object to be checked for upgradable stage properties
	 * 
	 */
  public void upgradeDataStageXEObject(MainObject eObject) throws DSException {
    // Only supports upgrade for job defs, shared container defs and local container defs (not local containers in stages though)
    if (eObject instanceof DSJobDef) {
      // Obtain the job type and version as needed for upgrades
      DSJobDef dsJobDef = (DSJobDef) eObject;
      int jobType = dsJobDef.getJobType().getValue();

      String existingJobVersion = dsJobDef.getVersion();
      int jobVersion = parseVersionNumber(existingJobVersion);

      // Migrate old source columns and sub-links to pseudo columns for jobs with a version <= 51
      if (jobVersion <= VERSION_801) {
        m_sourceColumnHandler.clearCache();
        m_sourceColumnHandler.migrateSourceColumns(dsJobDef);
        m_sourceColumnHandler.clearCache();
        m_deflator.deflateJobGraph(dsJobDef, m_useXMetaChangeTrackingFactory, m_useXMetaChangeTrackingFactory);
      }

      // Note: Relationships between objects in the job object graph will typically change with upgrade so inflate/deflate is
      // required to ensure the interface tables on all job objects are updated.

      // Transformer stage - upgrade needed?
      if (jobVersion < VERSION_85_ERP) {
          EList jobObjects = dsJobDef.getContains_JobObject();
          for (int i = 0; i < jobObjects.size(); i++) {
            EObject jobObject = (EObject) jobObjects.get(i);

            // If retrieved object is a stage, check whether it needs to be upgraded
            if (jobObject instanceof DSStage) {
              upgradeDSStage(jobVersion, jobType, (DSStage) jobObject);
            } else if (jobObject instanceof DSLocalContainerDef){
              EList lcdObjects = ((DSLocalContainerDef)jobObject).getContains_JobObject();
              if (null != lcdObjects) {
                 // look for the stages of local container and upgrade it
                 Iterator lcdObjs = lcdObjects.iterator();
                 while(lcdObjs.hasNext())
                 {
                 EObject lcdObj = (EObject) lcdObjs.next(); 
                 if (lcdObj instanceof DSStage)
                 {
                     upgradeDSStage(jobVersion, jobType, (DSStage) lcdObj);
                 }
              }
            } 
          }
      }
    }
      else if (jobVersion == VERSION_85_ERP) {
        //Currently we need to only deflate and inflate the job definition
        m_deflator.inflateDeflateJobGraph(dsJobDef);
    }

      // If we get here and version indicates a previous one, upgrade the version to the current one
      if (jobVersion < VERSION_85) {
        dsJobDef.setVersion(upgradeVersionToCurrent(existingJobVersion));
      }

    } else if (eObject instanceof DSSharedContainerDef) {
      // Obtain the job type and version as needed for upgrades
      DSSharedContainerDef dsSharedContainerDef = (DSSharedContainerDef) eObject;
      int jobType = dsSharedContainerDef.getJobType().getValue();
      String existingSharedContainerVersion = dsSharedContainerDef.getVersion();
      int sharedContainerVersion = parseVersionNumber(existingSharedContainerVersion);

      // Migrate old source columns and sub-links to pseudo columns for jobs with a version <= 51
      if (sharedContainerVersion <= VERSION_801) {
        m_sourceColumnHandler.clearCache();
        m_sourceColumnHandler.migrateSourceColumns(dsSharedContainerDef);
        m_sourceColumnHandler.clearCache();
        m_deflator.deflateJobGraph(dsSharedContainerDef, m_useXMetaChangeTrackingFactory, m_useXMetaChangeTrackingFactory);
      }

      // Get each of the stage definitions 
      if (sharedContainerVersion < VERSION_85_ERP) {
        EList sharedContainerDefObjects = dsSharedContainerDef.getContains_JobObject();
        for (int i = 0; i < sharedContainerDefObjects.size(); i++) {
          EObject sharedContainerDefObject = (EObject) sharedContainerDefObjects.get(i);

          // If retrieved object is a stage, check whether it needs to be upgraded
          if (sharedContainerDefObject instanceof DSStage) {
            upgradeDSStage(sharedContainerVersion, jobType, (DSStage) sharedContainerDefObject);
          } else if (sharedContainerDefObject instanceof DSLocalContainerDef){
            EList lcdObjects = ((DSLocalContainerDef)sharedContainerDefObject).getContains_JobObject();
            if (null != lcdObjects) {
               // look for the stages of local container and upgrade it
               Iterator lcdObjs = lcdObjects.iterator();
               while(lcdObjs.hasNext())
               {
               EObject lcdObj = (EObject) lcdObjs.next(); 
               if (lcdObj instanceof DSStage)
               {
                   upgradeDSStage(sharedContainerVersion, jobType, (DSStage) lcdObj);
               }
            }
          } 
        }
      }
    } 
    else if (sharedContainerVersion == VERSION_85_ERP) {
      m_deflator.inflateDeflateJobGraph(dsSharedContainerDef);
    }
      // If we get here and version indicates a previous one, upgrade the version to the current one
      if (sharedContainerVersion < VERSION_85) {
        dsSharedContainerDef.setVersion(upgradeVersionToCurrent(existingSharedContainerVersion));
      }
    } 
  }

  private void upgradeDSStage(int jobVersion, int jobType, DSStage dsStage) {
    // 1. Decrypt old .Net password if needed
    if (jobVersion == VERSION_801) {
      // Get the properties map, building it if it is not loaded
      HashMap hm = m_ugHelper.getEncryptedPropsMap(true);

      // Get the parameter definitions for this stage type and check for encrypted properties
      Object propStr = hm.get(dsStage.getStageType());
      if (propStr != null) {
        String encProps = propStr.toString();

        // Check the stage properties list
        upgradeEncValsInPropList(encProps, dsStage.getHas_ParameterVal());

        // Now check the properties list for input pins
        EList pinList = dsStage.getHas_InputPin();
        if (pinList != null) {
          Iterator pins = pinList.iterator();
          while (pins.hasNext()) {
            DSInputPin dsPin = (DSInputPin) pins.next();
            upgradeEncValsInPropList(encProps, dsPin.getIsTargetOf_Link().getHas_ParameterVal());
          }
        }

        // Now check the properties list for output pins
        pinList = dsStage.getHas_OutputPin();
        if (pinList != null) {
          Iterator pins = pinList.iterator();
          while (pins.hasNext()) {
            DSOutputPin dsPin = (DSOutputPin) pins.next();
            upgradeEncValsInPropList(encProps, dsPin.getIsSourceOf_Link().getHas_ParameterVal());
          }
        }
      }
    }
    
    // 2. If we get here, check to see if we must set preserve null metabag property
    if(dsStage.getStageTypeClassName().equals("TransformerStage") && (jobVersion < VERSION_85_ERP)){
      setOldNullHandling(jobType, dsStage);  
    }
  }

  /**
   * Get the encrypted properties map which contains Stage Type Ids as keys and a list of encrypted properties as values
   * 
   * @return the map or null if not loaded
   */
  public HashMap getEncryptedPropsMap() {
    return m_ugHelper.getEncryptedPropsMap(false);
  }

  /**
   * Set the encrypted properties map which contains Stage Type Ids as keys and a list of encrypted properties as values
   * 
   */
  public void setEncryptedPropsMap(HashMap encryptedPropsMap) {
    m_ugHelper.setEncryptedPropsMap(encryptedPropsMap);
  }

  /**
   * Utility to check if a stages property list contains encrypted properties, if so, then decrypt.
   * 
   * @param encProps The encrypted properties (delimited by name)
   * @param propList The parameter values for a particular stage/pin
   */
  private void upgradeEncValsInPropList(String encProps, EList propList) {
    if (propList != null) {
      // Only values longer than OLDENCRYPT_OK_MAXLEN are re-encrypted
      Iterator props = propList.iterator();
      while (props.hasNext()) {
        ParameterVal prop = (ParameterVal) props.next();

        // Only upgrade encrypted props
        if (encProps.contains(UpgradeHelper.ENCPROPMAP_NAME_SEP + prop.getParameterName() + UpgradeHelper.ENCPROPMAP_NAME_SEP)) {
          String val = prop.getValueExpression();
          if (val != null && val.length() > UpgradeHelper.OLDENCRYPT_OK_MAXLEN)
          {
            prop.setValueExpression(m_ugHelper.upgradeEncryption(val));
          }
        }
      }
    }
  }

  /**
   * Add the OldNullHandling meta bag property to the stage if the job type is 4 and the property is not already present
   * @param jobType the job type
   * @param dsStage the transformer stage
   */
  private void setOldNullHandling(int jobType, DSStage dsStage) {
    
    // 1. Only perform for job type 4
    if(jobType == 4){
      boolean metaPropertyFound = false;

      // 2. Perform if bag does not contain OldNullHandling property
      DSMetaBag metaProperties = dsStage.getOf_DSMetaBag();
      
      // 3. Check if meta bag already contains OldNullHandling property, if so, don't add it (could already be set manually)
      String[] nameList,ownerList;
      if (metaProperties != null) {
        nameList = getFromDelimitedString(metaProperties.getNames());
        ownerList = getFromDelimitedString(metaProperties.getOwners());
        for (int i = 0; i < ownerList.length; i++) {
          String owner = ownerList[i];
          String name = nameList[i];
    
          if (owner.equals("") && name.equals("OldNullHandling")) {
            metaPropertyFound = true;
            break;
          }
        }
      }

      // 4. Construct and add bag property if not found
      if (!metaPropertyFound) {
        if (metaProperties == null) {
          metaProperties = m_dataStageXFactory.createDSMetaBag();
          dsStage.setOf_DSMetaBag(metaProperties);
        }

        StringBuffer nameListBuffer = createStringBuffer(metaProperties.getNames());
        StringBuffer ownerListBuffer = createStringBuffer(metaProperties.getOwners());
        StringBuffer conditionsListBuffer = createStringBuffer(metaProperties.getConditions());
        StringBuffer valuesListBuffer = createStringBuffer(metaProperties.getValues());

        boolean addDelim = nameListBuffer.length() > 0 ? true : false;
        addToDelimitedString(ownerListBuffer, "", addDelim);
        addToDelimitedString(nameListBuffer, "OldNullHandling", addDelim);
        addToDelimitedString(valuesListBuffer, "1", addDelim);
        addToDelimitedString(conditionsListBuffer, "", addDelim);
        
        metaProperties.setNames(nameListBuffer.toString());
        metaProperties.setOwners(ownerListBuffer.toString());
        metaProperties.setConditions(conditionsListBuffer.toString());
        metaProperties.setValues(valuesListBuffer.toString());
      }
    }
  }

  private StringBuffer createStringBuffer(String contents) 
  {
    // Add contents of string list if they exist
    StringBuffer stringBuffer = new  StringBuffer();

    if (contents != null) {
      stringBuffer.append(contents);
    }

    return stringBuffer;
  }
  
  private String[] getFromDelimitedString(String delimitedString)
  {
    return MappingHandler.safelyGet(delimitedString).split(LIST_SEP);
  }
  
  private void addToDelimitedString(StringBuffer list, String value, boolean addDelim)
  {
    if (addDelim) {
      list.append(LIST_SEP);
    }

    // Add the value if it exists - it can now have length 0
    if (value != null) {
      list.append(value);
    }
  }
  
  private int parseVersionNumber(String version)
  {
    int versionNumber = 0;
    String versionNumberString = null;

    if (version != null) {
      int pos = version.indexOf(".");

      if (pos < 0) {
        versionNumberString = version;
      } else {
        versionNumberString = version.substring(0, pos);
      }

      try {
        versionNumber = Integer.parseInt(versionNumberString);
      } catch (NumberFormatException e) {
      }
    }
    return versionNumber;
  }
  
  final private String upgradeVersionToCurrent(String existingVersion)
  {
    String newVersion = String.valueOf(CURRENT_VERSION);

    int pos = existingVersion != null ? existingVersion.indexOf(".") : -1;
    if (pos >= 0) {
      newVersion += existingVersion.substring(pos);
    }

    return newVersion;
  }
  
  private static String LIST_SEP = "";
  private static final int CURRENT_VERSION = 56;
  private static final int VERSION_81 = 50;
  private static final int VERSION_801 = 51;
  private static final int VERSION_85_ERP = 55;
  private static final int VERSION_85 = 56;

  private DataStageXFactory m_dataStageXFactory = null;  
  private boolean m_useXMetaChangeTrackingFactory = false;
}
