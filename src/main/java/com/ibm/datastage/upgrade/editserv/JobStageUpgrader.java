package com.ibm.datastage.upgrade.editserv;

import EditServ.ContainerStage;
import EditServ.ContainerView;
import EditServ.CustomInput;
import EditServ.CustomOutput;
import EditServ.CustomProperty;
import EditServ.CustomStage;
import EditServ.DB2LRFFStage;
import EditServ.DelimFFStage;
import EditServ.EditServFactory;
import EditServ.EditServPackage;
import EditServ.ExtRoutineStage;
import EditServ.FixedWidthFFStage;
import EditServ.HashedFileStage;
import EditServ.HashedOutput;
import EditServ.JobObject;
import EditServ.JobStage;
import EditServ.LookupStage;
import EditServ.MetaProperty;
import EditServ.MultiFormatFFStage;
import EditServ.ODBCOutput;
import EditServ.ODBCStage;
import EditServ.OutputColumn;
import EditServ.SeqFileStage;
import EditServ.StageInputPin;
import EditServ.StageOutputFlowPin;
import EditServ.StagePin;
import EditServ.StdOutput;
import EditServ.TeradataExportStage;
import EditServ.TeradataLoadStage;
import EditServ.TransformerStage;
import EditServ.TrxInput;
import EditServ.TrxOutput;
import EditServ.UDT6Output;
import EditServ.UDT6Stage;
import EditServ.UniDataStage;
import EditServ.UvStage;

import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.util.StringEscapeHelper;
import com.ibm.iis.isf.util.security.DSEncryption;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

public class JobStageUpgrader {

    //
    // Upgrade jobs that are based upon this version
    //
    private static final int MINIMUM_FULLY_SUPPORTED_VERSION = 8;

    //
    // Class/instance Variables
    //
    private ViewUpgrader                m_parentUpgrader;
    private UpgradeLogger               m_upgradeLogger;
    private Hashtable                   m_stageMap;
    private Hashtable                   m_stageTypeIDMap;
	//
	// Key list is keyed by lookups stage keys.
	// Maps key name to key name - a way to say whether a particular name is in the list
	//
	private Hashtable                   m_keyList;

    private EditServPackage             m_esPackage = EditServPackage.eINSTANCE;
    private EditServFactory             m_esFactory = EditServFactory.eINSTANCE;

    private static final String OLD_SAP_STAGETYPE_NAME = "SAPDSS36";
    private static final String NEW_SAP_STAGETYPE_NAME = "EXT_PACK_for_R3";

    //
    // Property Key/Value Match Markers
    //
    private static final String DS_COMPLEXMARKER_1 = "";
    private static final String DS_COMPLEXMARKER_2 = "";
    private static final String DS_COMPLEXMARKER_3 = "";


    private static final String DS_COMPLEXMARKER_1_NEW = "\\(01)";
    private static final String DS_COMPLEXMARKER_2_NEW = "\\(02)";
    private static final String DS_COMPLEXMARKER_3_NEW = "\\(03)";

    //
    // Constructor, used by the parent view upgrader
    protected JobStageUpgrader(ViewUpgrader parentUpgrader) {
        m_parentUpgrader        = parentUpgrader;
        m_upgradeLogger         = m_parentUpgrader.getLogger();
    }

    //
    // Upgrades a particular job stage to the current version schema.
    // Throws an UpgradeNotSupportedException if the upgrade cannot be
    // made because of an unsupported feature
    protected void upgrade(JobStage jobStage)
        throws UpgradeNotSupportedException
    {

        int parentVersion               = m_parentUpgrader.getObjectVersionNumber();
        String stageType                = MappingHandler.safelyGet(jobStage.getStageType());


        //
        // Filter code on the basis of stage type
        //
        if (jobStage instanceof TransformerStage) {
            if (parentVersion < 36)
                doSetTrxSortOrderProperty((TransformerStage)jobStage, stageType);
            if (parentVersion < 50)
                doMovePKeyParsed((TransformerStage) jobStage);
            if (parentVersion < 55)
                doSetOldNullHandling((TransformerStage) jobStage);
        } else if (jobStage instanceof UvStage) {
            if (parentVersion < 15)
                upgradeStageNotSupported(jobStage, 15);
            if (parentVersion < 20)
                upgradeStageNotSupported(jobStage, 20);
            if (parentVersion == 51) {
                String val = ((UvStage)jobStage).getPassword();
                // check if value is encrypted
                //	if value is not longer than 96 characters, then it is not encrypted, so skip it.
                //	else the value must be encrypted, so migrate it.
                if (val != null && val.length() > 96) {
                    ((UvStage)jobStage).setPassword(
                          m_parentUpgrader.getUpgradeHelper().upgradeEncryption(val));
                }
            }

        } else if (jobStage instanceof ODBCStage) {
            if (parentVersion < 12)
                upgradeStageNotSupported(jobStage, 12);
            if (parentVersion < 15)
               upgradeStageNotSupported(jobStage, 15);
             if (parentVersion == 51) {
                String val = ((ODBCStage)jobStage).getPassword();
                if (val != null && val.length() > 96) {
                    ((ODBCStage)jobStage).setPassword(
                           m_parentUpgrader.getUpgradeHelper().upgradeEncryption(val));
                }
            }
        	} else if (jobStage instanceof UDT6Stage) {
            if (parentVersion == 51) {
                String val = ((UDT6Stage)jobStage).getPassword();
                if (val != null && val.length() > 96) {
                    ((UDT6Stage)jobStage).setPassword(
                          m_parentUpgrader.getUpgradeHelper().upgradeEncryption(val));
                }
            }
        } else if (jobStage instanceof UniDataStage) {
                if (parentVersion == 51) {
                    String val = ((UniDataStage)jobStage).getPassword();
                    if (val != null && val.length() > 96) {
                        ((UniDataStage)jobStage).setPassword(
                                m_parentUpgrader.getUpgradeHelper().upgradeEncryption(val));
                    }
                }
        } else if (jobStage instanceof TeradataLoadStage) {
            if (parentVersion == 51) {
                String val = ((TeradataLoadStage)jobStage).getPassword();
                if (val != null && val.length() > 96) {
                    ((TeradataLoadStage)jobStage).setPassword(
                            m_parentUpgrader.getUpgradeHelper().upgradeEncryption(val));
                }
            }
        } else if (jobStage instanceof TeradataExportStage) {
            if (parentVersion == 51) {
                String val = ((TeradataExportStage)jobStage).getPassword();
                if (val != null && val.length() > 96) {
                    ((TeradataExportStage)jobStage).setPassword(
                            m_parentUpgrader.getUpgradeHelper().upgradeEncryption(val));
                }
            }
        } else if (jobStage instanceof CustomStage) {
            if (stageType.equals("BCPLOAD")) {
                if (parentVersion < 20)
                    upgradeStageNotSupported(jobStage, 20, stageType);
                if (parentVersion < 50)
                    doUpdateBCPLoadClient((CustomStage)jobStage);
            } else if (stageType.equals("ORABULK")) {
                if (parentVersion < 20)
                    upgradeStageNotSupported(jobStage, 20, stageType);
            } else if (stageType.equals("PxOracle") || stageType.equals("PxTeradata") || stageType.equals("") ) {
                if (parentVersion < 35)
                    doEncryptPXDBPassword((CustomStage)jobStage);
            } else if (stageType.equals("PxFunnel")) {
                if (parentVersion < 36)
                    doUpdateFunnelOption((CustomStage)jobStage);
            } else if (stageType.equals(OLD_SAP_STAGETYPE_NAME)) {
                if (parentVersion < 36)
                    doFixSAPStageType((CustomStage)jobStage);
            } else if (stageType.equals("PxColumnGenerator")) {
                if (parentVersion < 36)
                    doUpdateGeneratedColumn((CustomStage)jobStage, "Generate");
            } else if (stageType.equals("PxColumnImport")) {
                if (parentVersion < 36)
                    doUpdateGeneratedColumn((CustomStage)jobStage, "ColumnImport");
            } else if (stageType.equals("PxColumnExport")) {
                if (parentVersion < 36)
                    doUpdateGeneratedColumn((CustomStage)jobStage, "ColumnExport");
            }

            if (stageType.equals("PxLookup")) {
                if (parentVersion < 50) {
                    doMoveLookupKeyFields((CustomStage) jobStage);
                }
            } else if (stageType.equals("PxJoin")) {
                if (parentVersion < 50) {
                    doVerifyJoinDerivations((CustomStage) jobStage);
                }
            } else if (stageType.equals("PxSequentialFile")) {
                if (parentVersion < 55) {
                    doMakeFilePatternComplex((CustomStage) jobStage);
                }
            }
            else if (stageType.equals("")) {
                if (parentVersion < 55) {
                    doUpdateCFFColumns((CustomStage) jobStage);
                }
            }

            if (stageType.equals("PxNetezza")) {
                if(parentVersion < 55) {
                    doUpdateNZOptions((CustomStage) jobStage);
                }
            }
            if (parentVersion == 51) {
                doUpdateCustomStageEncryptedValues((CustomStage) jobStage);
            }
        } else if (jobStage instanceof HashedFileStage) {
            if (parentVersion < 15)
                upgradeStageNotSupported(jobStage, 15);
        } else if (jobStage instanceof SeqFileStage) {
            if (parentVersion < 13 || parentVersion == 14)
                upgradeStageNotSupported(jobStage, 15);
        } else if (jobStage instanceof ExtRoutineStage) {
            if (parentVersion < 20)
                upgradeStageNotSupported(jobStage, 20);
        } else if (jobStage instanceof FixedWidthFFStage) {
            if (parentVersion < 25)
                upgradeStageNotSupported(jobStage, 25);
        } else if (jobStage instanceof DelimFFStage) {
            if (parentVersion < 25)
                upgradeStageNotSupported(jobStage, 25);
        } else if (jobStage instanceof DB2LRFFStage) {
            if (parentVersion < 25)
                upgradeStageNotSupported(jobStage, 25);
        } else if (jobStage instanceof MultiFormatFFStage) {
            if (parentVersion < 25)
                upgradeStageNotSupported(jobStage, 25);
        } else if (jobStage instanceof LookupStage) {
            if (parentVersion < 20)
                upgradeStageNotSupported(jobStage, 20);
        } else if (jobStage instanceof ContainerStage) {
            if (parentVersion <= 20) {
                upgradeStageNotSupported(jobStage, 21);
            }
        }

        //
        // Check upgrades common to all stage types
        //
        if (parentVersion < 46) {
            doUpgradeStageTypeProperty(jobStage);
        }

    }

    //
    // Logs and throws an UpgradeNotSupportedException for a stage that cannot be upgraded
    private void upgradeStageNotSupported(JobStage jobStage, int minVersion, String stageType)
                    throws UpgradeNotSupportedException {
        String fullStageType    = jobStage.eClass().getName();

        if (stageType != null)
            fullStageType       = fullStageType + "/" + stageType;

        UpgradeNotSupportedException unsException
                    = new UpgradeNotSupportedException(m_parentUpgrader.getObjectFullName(), minVersion);

        unsException.setReason(2,
                                        jobStage.getName(),
                                        fullStageType);

        m_upgradeLogger.logWarning(unsException.getMessage());
        throw unsException;
    }
    private void upgradeStageNotSupported(JobStage jobStage, int minVersion)
        throws UpgradeNotSupportedException {
        upgradeStageNotSupported(jobStage, minVersion, null);
    }


    //
    // Add SortOrderPreserved property if missing (server jobs only)
    //
    private void doSetTrxSortOrderProperty(TransformerStage trxStage, String stageType) {
        //
        // Parallel jobs don't have the SortOrderPreserved property on the Transformer
        //
        if (m_parentUpgrader.getJobType() != 3
            || stageType.equals("PxSVTransformer")) {
            return;
        }
        Iterator iter = trxStage.getHasOutputs().iterator();
        while (iter.hasNext()) {
            TrxOutput   trxOutput   = (TrxOutput) iter.next();
            boolean     metaPropertyFound   = false;
            EList       metaProperties      = trxOutput.getMetaBag();
            Iterator    metaIter            = metaProperties.iterator();
            //
            // Scan list of MetaProperty objects for SortOrderPreserved match
            //
            while (metaIter.hasNext()) {
                MetaProperty metaProperty   = (MetaProperty) metaIter.next();
                String  owner               = MappingHandler.safelyGet(metaProperty.getOwner());
                String  name                = MappingHandler.safelyGet(metaProperty.getName());


                if (owner.equals("")
                    && name.equals("SortOrderPreserved")) {
                    metaPropertyFound       = true;
                    break;
                }
            }
            if (!metaPropertyFound) {
                MetaProperty newMetaProperty    = m_esFactory.createMetaProperty();
                newMetaProperty.setOwner("");
                newMetaProperty.setName("SortOrderPreserved");
                //
                // This is the value that equates with FALSE from the DS UI
                //
                newMetaProperty.setValue("0");
                metaProperties.add(newMetaProperty);
                m_upgradeLogger.logAddedMetaProperty(trxStage, trxStage.getID(), newMetaProperty);
            }
        }
    }

    /**
    * Upgrades keyParsed on server jobs to pkeyParsed on parallel jobs
    * @param trxStage the transformer stage to be upgraded.
    */
    private void doMovePKeyParsed(TransformerStage trxStage)
    {
        // check if we need to do any work
        if (m_parentUpgrader.getJobType() != 0)
            return;

        StagePin            outputPin       = null;
        //
        // Scan through all input pins looking for lookup links
        //
        Iterator pinIter = trxStage.getHasInputs().iterator();
        while (pinIter.hasNext()) {
            TrxInput trxInput       = (TrxInput) pinIter.next();
            int linkType            = MappingHandler.safelyConvert(trxInput.getLinkType());
            if (linkType != 2)
                continue;
            //
            // Find partner pin
            //
            outputPin = followLink(trxInput);
            if (outputPin == null) {
                m_upgradeLogger.logWarning("Can't find partner pin for " + trxInput.getID());
                continue;
            }
            //
            // Get list of columns from output pin
            //
            EList columnsList = null;
            if (outputPin instanceof ODBCOutput) {
                columnsList = ((ODBCOutput) outputPin).getColumns();
            } else if (outputPin instanceof HashedOutput) {
                columnsList = ((HashedOutput) outputPin).getColumns();
            } else if (outputPin instanceof CustomOutput) {
                columnsList = ((CustomOutput) outputPin).getColumns();
            } else if (outputPin instanceof StdOutput) {
                columnsList = ((StdOutput) outputPin).getColumns();
            } else if (outputPin instanceof UDT6Output) {
                columnsList = ((UDT6Output) outputPin).getColumns();
            }

           //
           // If columns list found, scan it, looking derivation fields to update
           //
           if (columnsList != null) {
                Iterator colIter = columnsList.iterator();
                while (colIter.hasNext()) {
                    OutputColumn outputColumn   = (OutputColumn) colIter.next();
                        if (!(MappingHandler.safelyConvert(outputColumn.getKeyPosition())>0)){
						continue;
                        }
						if (MappingHandler.isEmptyString(outputColumn.getKeyExpression()))
							continue;
					outputColumn.setPKeyParsedDerivation(outputColumn.getParsedDerivation());
					outputColumn.setPKeySourceColumn(outputColumn.getSourceColumn());
					outputColumn.setPKeyTransform(outputColumn.getTransform());
                }
            }
        }
    }

    /**
     * Sets the hidden property OldNullHandling=true on server jobs,
     * when converted to parallel. (Matches old Pivot Stage)
    * @param trxStage the transformer stage to be upgraded.
    */
    private void doSetOldNullHandling(TransformerStage trxStage)
    {
        // check if we need to do any work
        if (m_parentUpgrader.getJobType() != 3)
            return;

        boolean     metaPropertyFound   = false;

        EList       metaProperties      = trxStage.getMetaBag();
        Iterator    metaIter            = metaProperties.iterator();

        //
        // Scan list of MetaProperty objects for OldNullHandling match
        //
        while (metaIter.hasNext()) {
            MetaProperty metaProperty   = (MetaProperty) metaIter.next();
            String  owner               = MappingHandler.safelyGet(metaProperty.getOwner());
            String  name                = MappingHandler.safelyGet(metaProperty.getName());

            if (owner.equals("")
                && name.equals("OldNullHandling")) {
                metaPropertyFound       = true;
                break;
            }
        }
        if (!metaPropertyFound) {
            MetaProperty newMetaProperty    = m_esFactory.createMetaProperty();
            newMetaProperty.setOwner("");
            newMetaProperty.setName("OldNullHandling");
            //
            // This is the value that equates with the functionality of the old pivot stage
            //
            newMetaProperty.setValue("1");
            metaProperties.add(newMetaProperty);
            m_upgradeLogger.logAddedMetaProperty(trxStage, trxStage.getID(), newMetaProperty);
        }
    }

    //
    // Shares the logic for upgrading of stage type
    //
    private void doUpgradeStageTypeProperty(JobStage jobStage) {
        if (MappingHandler.isEmptyString(jobStage.getStageType())) {
            String newStageType            = getStageTypeIDFor(jobStage);
            if (!MappingHandler.isEmptyString(newStageType))
            {
                jobStage.setStageType(newStageType);
                m_upgradeLogger.logAttributeChange(jobStage,
                                                jobStage.getID(),
                                                m_esPackage.getJobStage_StageType(),
                                                "",
                                                newStageType);
            }
        }
    }

    //
    // BCPLOAD client library upgrade for incorrect default library name
    private void doUpdateBCPLoadClient(CustomStage customStage) {
        //
        // The API does not allows us to programmatically get the machine type
        //
        String machineType = "????";
        m_upgradeLogger.logWarning("Can't do BCPLOAD upgrade without knowing machine type of DS Server");

        if (machineType.equals("Solaris") || machineType.equals("IBMrios")) {
            CustomProperty clientLibraryProperty    = findCustomPropertyByName(customStage, "ClientLibrary");
            CustomProperty packetSizeProperty       = findCustomPropertyByName(customStage, "PacketSize");
            if (clientLibraryProperty != null) {
                if (MappingHandler.safelyGet(clientLibraryProperty.getValue()).equals("")) {
                    setCustomPropertyNewValue(customStage, clientLibraryProperty, "SYBCTLIB");
                    setCustomPropertyNewValue(customStage, packetSizeProperty, "512");
                }
            }
        }
    }

    //
    // Password insertion/encryption logic for parallel stages
    private void doEncryptPXDBPassword(CustomStage customStage) {
        Iterator iter;
        iter = customStage.getHasInputs().iterator();
        while (iter.hasNext()) {
            CustomInput     customInput         = (CustomInput) iter.next();
            doEncryptPXPinPassword(customStage, customInput.getProperties());
        }
        Iterator outputIter = customStage.getHasOutputs().iterator();
        while (outputIter.hasNext()) {
            CustomOutput    customOutput    = (CustomOutput) outputIter.next();
            doEncryptPXPinPassword(customStage, customOutput.getProperties());
        }
    }

    //
    // Workhorse function for above
    private void doEncryptPXPinPassword(CustomStage customStage, EList customPropertiesList) {
        //
        // Look for interesting property
        //
        CustomProperty      dboptionsselProperty    = findCustomPropertyByName(customPropertiesList, "dboptionssel");
        boolean             dboptionsselAutoSet     = false;
        if (dboptionsselProperty != null) {
            String passwordMatch        = "";

            String propValue            = MappingHandler.safelyGet(dboptionsselProperty.getValue());
            int passwordPos             = propValue.indexOf(passwordMatch);
            if (passwordPos >= 0) {
                //
                // Pull apart property into three parts
                // - firstPart:     Start of property up to start of password token
                // - PasswordValue: the value we might want to encrypt
                // - lastPart:      everything beyond the password value String
                //
                String      firstPart           = propValue.substring(0, passwordPos);
                String      lastPart            = propValue.substring(passwordPos + passwordMatch.length());
                int         nextSepPos          = lastPart.indexOf(DS_COMPLEXMARKER_2);
                if (nextSepPos >= 0) {
                    String passwordValue        = lastPart.substring(0, nextSepPos);
                    String  encryptedFlag       = lastPart.substring(nextSepPos + 1, nextSepPos + 2);
                    //
                    // If the parameter is embedded within #xxx#, then leave it as it is.
                    // If the stage is already encrypted, then leave it alone,
                    // otherwise encrypt, and add encrypted flag.
                    //
                    if (!encryptedFlag.equals("1")
                        && !m_parentUpgrader.isParameterName(passwordValue)) {
                        String encryptedValue   = encryptIt(passwordValue);
                        String newPropValue     = firstPart
                                                + passwordMatch
                                                + encryptedValue
                                                + DS_COMPLEXMARKER_2
                                                + "1"
                                                + lastPart.substring(nextSepPos + 2);
                        //
                        // Set new property value
                        //
                        setCustomPropertyNewValue(customStage, dboptionsselProperty, newPropValue);
                        //
                        // Remember whether the marker was present - if so, the dboptions property is cleared
                        //
                        dboptionsselAutoSet = contains(propValue, "");
                    }
                }
            }
        }
        if (dboptionsselAutoSet) {
            CustomProperty dboptionsProperty    = findCustomPropertyByName(customPropertiesList, "dboptions");
            if (dboptionsProperty != null) {
                setCustomPropertyNewValue(customStage, dboptionsProperty, "");
            }
        }
    }


    //
    // Upgrades the Funnel "FunnelType" custom property
    //
    private void doUpdateFunnelOption(CustomStage customStage) {
        //
        // Watch out for old setting - update to new setting
        //
        CustomProperty      funnelProperty  = findCustomPropertyByValue(customStage, "funnel -asAvailable");
        if (funnelProperty != null) {
            setCustomPropertyNewValue(customStage, funnelProperty, "funnel");
        }
    }

    //
    // Old version of SAP Stage did not have correct stage type
    private void doFixSAPStageType(CustomStage customStage) {
        //
        // Fix Stage type.  Simple enough.
        //
        customStage.setStageType(NEW_SAP_STAGETYPE_NAME);
        m_upgradeLogger.logAttributeChange(customStage,
                                    customStage.getID(),
                                    m_esPackage.getJobStage_StageType(),
                                    OLD_SAP_STAGETYPE_NAME,
                                    NEW_SAP_STAGETYPE_NAME);
        //
        // Fix stage name that looks like old stage, if appropriate
        //
        String oldStageName     = customStage.getName();
        if (oldStageName.startsWith(OLD_SAP_STAGETYPE_NAME)) {
            String newStageName     = NEW_SAP_STAGETYPE_NAME
                        + oldStageName.substring(OLD_SAP_STAGETYPE_NAME.length());
            customStage.setName(newStageName);
            m_upgradeLogger.logAttributeChange(customStage,
                                        customStage.getID(),
                                        m_esPackage.getJobObject_Name(),
                                        oldStageName,
                                        newStageName);
        }
    }

    //
    // Upgrade InputString option in column export, etc
    //
    private void doUpdateGeneratedColumn(CustomStage customStage, String functionName) {
        //
        // Locate each OutputColumn object for each pin and fix the derivation field
        //
        Iterator pinIter = customStage.getHasOutputs().iterator();
        while (pinIter.hasNext()) {

            CustomOutput        outputPin   = (CustomOutput) pinIter.next();
            Iterator colIter                = outputPin.getColumns().iterator();
            while (colIter.hasNext()) {
                OutputColumn outputColumn   = (OutputColumn) colIter.next();
                //
                // OK, where it was the wrong format - strip first fully qualified column name out and replace
                //
                String  derivation          = MappingHandler.safelyGet(outputColumn.getDerivation());
                if (derivation.startsWith(functionName)) {
                    String newDerivation        = "";
                    int lastDot                 = derivation.lastIndexOf(".");
                    if (lastDot >= 0) {
                        String firstPart        = derivation.substring(0, lastDot);
                        String lastPart         = derivation.substring(lastDot+1);
                        //
                        // At this point - we have the stuff before and after the place
                        // we want to strip out
                        //
                        //
                        // Step forward until you find comma, trim stuff, and come back
                        //
                        int lastComma           = firstPart.lastIndexOf(",");
                        if (lastComma >= 0) {
                            firstPart               = firstPart.substring(0, lastComma+1);
                            newDerivation           = firstPart + lastPart;
                        } else {
                            //
                            // No commas, look for open bracket
                            //
                            int lastBracket         = firstPart.lastIndexOf("(");
                            if (lastBracket >= 0) {
                                firstPart               = firstPart.substring(0, lastBracket+1);
                                newDerivation           = firstPart + lastPart;
                            }
                        }
                    }
                    //
                    // Update if appropriate
                    //
                    if (!newDerivation.equals("")) {
                        outputColumn.setDerivation(newDerivation);
                        m_upgradeLogger.logAttributeChange(outputPin,
                                                    outputPin.getID() + "." + outputColumn.getName(),
                                                    m_esPackage.getOutputColumn_Derivation(),
                                                    derivation,
                                                    newDerivation);
                        outputColumn.setParsedDerivation(newDerivation);
                    }
                }
            }
        }
    }

    /**
     * Upgrade the lookup stage in parallel jobs
    * @param customStage the lookup stage to be upgraded
    */
    private void doMoveLookupKeyFields(CustomStage customStage) {

        StageOutputFlowPin  referenceOutputPin = null;

        //
        // Find lookup failure option, then set on all reference pins
        //
        String linkIfNotFound   = "fail";       // Default Value
        CustomProperty ifNotFoundProperty   = findCustomPropertyByName(customStage, "ifNotFound");
        if (ifNotFoundProperty != null)
            linkIfNotFound  = MappingHandler.safelyGet(ifNotFoundProperty.getValue());

        //
        // Make a list of the column names on the primary input link
        //
        Hashtable           colNameList         = new Hashtable();
        StageOutputFlowPin primaryOutputPin        = null;

        Iterator pinIter = customStage.getHasInputs().iterator();
        while (pinIter.hasNext()) {
            CustomInput     inputPin            = (CustomInput) pinIter.next();
            int linkType                        = MappingHandler.safelyConvert(inputPin.getLinkType());
            if (linkType == 2)                  { // Reference link
                continue;
            }
            primaryOutputPin                    = getOutputPinFor(inputPin);
            if (primaryOutputPin == null) {
                return;
            }
            //
            // Populate name list based on this link
            //
            EList columnsList                   = primaryOutputPin.getColumns();
            String linkName                     = primaryOutputPin.getName();

            Iterator colIter                    = columnsList.iterator();
            while (colIter.hasNext()) {
                String      colName         = ((OutputColumn) colIter.next()).getName();

                if (!colNameList.containsKey(colName)) {
                   colNameList.put(colName, linkName);
                }
            }
            break;
        }
        //
        // Now let's go back and look for reference pins
        //
        Iterator inputPinIter = customStage.getHasInputs().iterator();
        while (inputPinIter.hasNext()) {
            CustomInput     inputPin            = (CustomInput) inputPinIter.next();
            int linkType                        = MappingHandler.safelyConvert(inputPin.getLinkType());
            if (linkType != 2) {
                continue;   // this is not a reference input
            }
            //
            // Locate lookup pin to extract columns from
            //
            referenceOutputPin          = getOutputPinFor(inputPin);
            if (referenceOutputPin == null) {
                return;
            }
            //
            // At this point, we have a lookup input pin
            // If lookup table on the other end of the link is not via a PxLookupFileSet, or it is sparse, then we need to
            // Upgrade at this point.
            //
            boolean     keysValid       = true;
            boolean     sparseLookup    = false;
            if (referenceOutputPin instanceof CustomOutput) {
                CustomStage partnerStage        =  ((CustomOutput) referenceOutputPin).getOf_CustomStage_hasOutputs();
                String partnerStageType         = MappingHandler.safelyGet(partnerStage.getStageType());
                keysValid                       = !partnerStageType.equals("PxLookupFileSet");
            }
            //
            // If can't find information, assume it is not a lookup fileset
            //
            if (keysValid) {
                if (referenceOutputPin instanceof CustomOutput) {
                    CustomProperty lookupTypeProperty   = findCustomPropertyByName((CustomOutput) referenceOutputPin, "lookup\\type");
                    if (lookupTypeProperty != null) {
                        if (!MappingHandler.isEmptyString(lookupTypeProperty.getValue())) {
                            //
                            // Find selection property - which can only be "table" or "query"
                            //
                            CustomProperty selectionProperty    =
                                findCustomPropertyByName((CustomOutput) referenceOutputPin, "selection");
                            if (selectionProperty != null) {
                                String selectionPropertyValue   = MappingHandler.safelyGet(selectionProperty.getValue());
                                keysValid                       = selectionPropertyValue.equals("table");
                                sparseLookup                    = selectionPropertyValue.equals("query");
                            }
                        }
                    }
                }
            }
            //
            // Now make a list of keys from this reference link
            //
            clearKeyList();

            //
            // Only if we don't have a lookup fileset - do we need to do anything with the keys
            //
            if (keysValid) {
                //
                // Look at the reference link for the key and keypair pieces
                //  that we will then use to populate the input pin derivations.
                //
                Iterator    iter                    = inputPin.getProperties().iterator();
                while (iter.hasNext()) {
                    CustomProperty  customProperty  = (CustomProperty) iter.next();
                    if (MappingHandler.safelyGet(customProperty.getName()).equals("key")) {
                        String propValue        = MappingHandler.safelyGet(customProperty.getValue());
                        if (propValue.equals("")) {
                            continue;
                        }
                        String [] propValueItems  = StringEscapeHelper.unescape(propValue).split(DS_COMPLEXMARKER_1, -1);
                        for (int n=0; n<propValueItems.length; n++) {
                            String propValueItem    = propValueItems[n];
                            String thisKeyCol       = getPropValueItemRHS(propValueItem, "key");
                            if (thisKeyCol.equals("")) {
                                continue;
                            }
                            //
                            // We now have a reference key - find/create a column for it
                            //
                            OutputColumn    refColumn       = null;

                            if (thisKeyCol.startsWith("#")
                                && thisKeyCol.endsWith("#")) {
                                //
                                // We have to create a fake column
                                //
                                String newBaseColName   = thisKeyCol.substring(1,thisKeyCol.length()-1);

                                //
                                // First step is to find a good variant to use
                                //
                                thisKeyCol          = newBaseColName;
                                int genNo           = 1;
                                while (columnNameExists(referenceOutputPin, thisKeyCol)) {
                                    //
                                    // Add unique digit to name, incrementing as we need to
                                    //

                                    thisKeyCol      = newBaseColName + "_" + genNo;
                                    genNo++;
                                }
                                //
                                // Now a good column name is available
                                // - We have to add the column to the reference link
                                // - Add it to the key list also
                                //
                                createNewRefColumn(referenceOutputPin, thisKeyCol);
                                addToKeyList(thisKeyCol);
                            } else {
                                //
                                // If not found, have to go find in pre-lookup link
                                // - also assume its there as a key in this link already
                                //
                                String  pThisKeyCol             = "";
                                refColumn                  = findColumnByNameIgnoreCase(referenceOutputPin, thisKeyCol);
                                if (refColumn != null) {
                                    addToKeyList(refColumn.getName());
                                    OutputColumn primaryColumn = findColumnByNameIgnoreCase(primaryOutputPin, thisKeyCol);
                                    if (primaryColumn == null) {
                                        pThisKeyCol                 = refColumn.getName();
                                        createNewColumnFromReference(primaryOutputPin, refColumn);
                                    }
                                    else {
                                        //
                                        // If it exists in the primary link, then
                                        // we can use that to specify the case...
                                        //
                                        pThisKeyCol                 = primaryColumn.getName();
                                    }
                                } else {
                                    //
                                    // If not found in reference link -- look in primary link
                                    // Either way - add it to the keylist
                                    //
                                    OutputColumn primaryColumn = findColumnByNameIgnoreCase(primaryOutputPin, thisKeyCol);
                                    if (primaryColumn == null) {
                                        addToKeyList(thisKeyCol);
                                        pThisKeyCol     = thisKeyCol;
                                        createNewColumn(primaryOutputPin, thisKeyCol);
                                        primaryColumn   = findColumnByNameIgnoreCase(primaryOutputPin, thisKeyCol);
                                    } else {
                                        addToKeyList(primaryColumn.getName());
                                        pThisKeyCol     = primaryColumn.getName();
                                    }
                                    refColumn   = createNewColumnFromPrimary(referenceOutputPin, primaryColumn);
                                }
                                String primaryInputLinkAndCol = primaryOutputPin.getName() + "." + pThisKeyCol;
                                refColumn.setPKeyParsedDerivation(primaryInputLinkAndCol);
                                refColumn.setPKeySourceColumn(primaryInputLinkAndCol);
                                ((OutputColumn) refColumn).setKeyExpression(primaryInputLinkAndCol);
                                refColumn.setPKeyTransform("");

                                //
                                // HOWEVER in all cases - we need to set the key expression
                                //
                                m_upgradeLogger.logChangedOutputColumn(
                                                                    refColumn,
                                                                    referenceOutputPin,
                                                                    m_esPackage.getOutputColumn_KeyExpression());
                            }
                            //
                            // Last but not least - detect CI flag - and set on reference column
                            //
                            if (n + 1 < propValueItems.length) {
                                propValueItem           = propValueItems[n+1];
                                String ciMatcher        = "";
                                boolean isCaseless      = contains(propValueItem, ciMatcher);
                                if (isCaseless) {
                                    n++;
                                    //
                                    // Now set CI keyflag on reference column if we have one
                                    //
                                    if (refColumn != null) {
                                        refColumn.setPKeyIsCaseless(new Integer(1));
                                        m_upgradeLogger.logChangedOutputColumn(
                                                                            refColumn,
                                                                            referenceOutputPin,
                                                                            m_esPackage.getOutputColumn_PKeyIsCaseless());
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Loop through the reference columns and update the key position and metadata

            Iterator colIter                = referenceOutputPin.getColumns().iterator();
            while (colIter.hasNext()) {
                OutputColumn outputColumn   = (OutputColumn) colIter.next();
                String thisColName          = MappingHandler.safelyGet(outputColumn.getName());
                if (sparseLookup) {
                    //
                    // If sparse lookup, than all key selections are always meaningless, replacing key metadata in that case...
                    // So basically, we just skip over this step - we allowed the keyList check above to
                    // add the derivations sparsely
                    //
                } else {
                    if (isInKeyList(thisColName)) {
                        //
                        // Make sure KeyPosition is set for this key column
                        //
                        if (MappingHandler.safelyConvert(outputColumn.getKeyPosition()) == 0) {
                            outputColumn.setKeyPosition(new Integer(1));

                            m_upgradeLogger.logChangedOutputColumn(outputColumn,
                                                    referenceOutputPin,
                                                    m_esPackage.getBaseColumn_KeyPosition());
                        }
                    } else {
                        //
                        // Make sure KeyPosition is not set for this non-key column
                        //
                        if (MappingHandler.safelyConvert(outputColumn.getKeyPosition()) == 1) {
                            outputColumn.setKeyPosition(new Integer(0));

                            m_upgradeLogger.logChangedOutputColumn(outputColumn,
                                                    referenceOutputPin,
                                                    m_esPackage.getBaseColumn_KeyPosition());
                        }
                    }
                }
                //
                // Add column name to column derivation list if not found
                //
                if (!colNameList.containsKey(thisColName)) {
                    colNameList.put(thisColName, referenceOutputPin.getName());
                }
            }
            //
            // Store lookup failure action
            //
            inputPin.setLookupFail((String) linkIfNotFound);
            m_upgradeLogger.logAttributeSet(inputPin,
                                            inputPin.getID(),
                                            m_esPackage.getCustomInput_LookupFail(),
                                            (String) linkIfNotFound);
        }

        //
        // Update output link derivations from output columns list
        //
        Iterator outputPinIter = customStage.getHasOutputs().iterator();
        while (outputPinIter.hasNext()) {

            CustomOutput    outputPin           = (CustomOutput) outputPinIter.next();
            Iterator colIter                    = outputPin.getColumns().iterator();
            while (colIter.hasNext()) {
                OutputColumn    outputColumn    = (OutputColumn) colIter.next();
                String recThisCol               = MappingHandler.safelyGet(outputColumn.getName());
                if (MappingHandler.safelyGet(outputColumn.getDerivation()).equals("")
                    && colNameList.containsKey(recThisCol)) {
                    String derivationLinkAndCol = (String) colNameList.get(recThisCol) + "." + recThisCol;
                    outputColumn.setDerivation(derivationLinkAndCol);
                    outputColumn.setParsedDerivation(derivationLinkAndCol);
                    outputColumn.setSourceColumn(derivationLinkAndCol);

                    m_upgradeLogger.logChangedOutputColumn(outputColumn,
                                                            outputPin,
                                                            m_esPackage.getOutputColumn_Derivation());
                }
            }
        }
    }

    /**
     * Verifies state of derivation properties on parallel join links...
     * - assumes key values already correctly set.
    * @param customStage the join stage to be verified.
    */
    private void doVerifyJoinDerivations(CustomStage customStage)
    {
        //
        // Set containing all keys for the join
        //
        clearKeyList();

        Iterator    iter                    = customStage.getProperties().iterator();
        while (iter.hasNext()) {
            CustomProperty  customProperty  = (CustomProperty) iter.next();
            if (MappingHandler.safelyGet(customProperty.getName()).equals("key")) {
                String propValue        = MappingHandler.safelyGet(customProperty.getValue());
                if (propValue.equals("")) {
                    continue;
                }
                String [] propValueItems  = propValue.split(DS_COMPLEXMARKER_1, -1);
                for (int n=0; n<propValueItems.length; n++) {
                    String propValueItem    = propValueItems[n];
                    String thisKeyCol       = getPropValueItemRHS(propValueItem, "key");
                    if (thisKeyCol.equals("")) {
                        continue;
                    }
                    addToKeyList(thisKeyCol);
                }
            }
        }

        //
        // Get list of columns & names from primary input link
        //
        Hashtable primaryLinkColumnsList    = new Hashtable();
        Hashtable referenceLinkColumnsList  = new Hashtable();
        StageOutputFlowPin linkedOutputPin  = null;

        boolean firstLink                   = true;
        Iterator pinIter                    = customStage.getHasInputs().iterator();
        while (pinIter.hasNext()) {
            CustomInput     inputPin        = (CustomInput) pinIter.next();
            linkedOutputPin                 = getOutputPinFor(inputPin);
            if (linkedOutputPin == null) {
                return;
            }
            if (firstLink) {
                firstLink                   = false;
                //
                // Look at the primary link columns, make a list of names
                //
                Iterator colIter        = linkedOutputPin.getColumns().iterator();
                while (colIter.hasNext()) {
                    OutputColumn outputColumn   = (OutputColumn) colIter.next();
                    String recThisCol           = MappingHandler.safelyGet(outputColumn.getName());
                    if (!primaryLinkColumnsList.containsKey(recThisCol)) {
                        primaryLinkColumnsList.put(recThisCol, "");
                    }
                }
            } else {
                //
                // Look at the reference link columns and make a list of names
                //
                Iterator colIter                    = linkedOutputPin.getColumns().iterator();
                while (colIter.hasNext()) {
                    OutputColumn outputColumn       = (OutputColumn) colIter.next();
                    String recThisCol               = MappingHandler.safelyGet(outputColumn.getName());
                    if (!referenceLinkColumnsList.containsKey(recThisCol)) {
                        referenceLinkColumnsList.put(recThisCol, linkedOutputPin.getName());
                    }
                }
            }
        }
        //
        // Now we have the list of key columns, and their names, Let's scan the output columns
        // and add derivations where we need to.
        //
        Iterator outputPinIter              = customStage.getHasOutputs().iterator();
        while (outputPinIter.hasNext()) {
            CustomOutput    outputPin       = (CustomOutput) outputPinIter.next();
            Iterator colIter                = outputPin.getColumns().iterator();
            while (colIter.hasNext()) {
                OutputColumn    outputColumn        = (OutputColumn) colIter.next();
                String          derivation          = MappingHandler.safelyGet(outputColumn.getDerivation());
                if (!derivation.equals("")) {
                    //
                    // Extract column name from derivation, with the intent of using this to work out
                    // the original link and column, if necessary
                    //
                    String thisColDrvName       = getField(derivation, ".", 2);
                    if (!isInKeyList(thisColDrvName)
                        && !primaryLinkColumnsList.containsKey(thisColDrvName)
                        && referenceLinkColumnsList.containsKey(thisColDrvName)) {
                        String reqDerivation    = referenceLinkColumnsList.get(thisColDrvName) + "." + thisColDrvName;
                        if (!reqDerivation.equals(derivation)) {
                            outputColumn.setDerivation(reqDerivation);
                            outputColumn.setParsedDerivation(reqDerivation);
                            outputColumn.setSourceColumn(reqDerivation);

                            m_upgradeLogger.logChangedOutputColumn(
                                                            outputColumn,
                                                            outputPin,
                                                            m_esPackage.getOutputColumn_Derivation());
                        }
                    }
                }
            }
        }
    }


    //
    // Convert simple pattern for sequential file into complex pattern
    //
    private void doMakeFilePatternComplex(CustomStage customStage) {
        //
        // Locate all output pins
        //
        Iterator pinIter            = customStage.getHasOutputs().iterator();
        while (pinIter.hasNext()) {
            CustomOutput    outputPin           = (CustomOutput) pinIter.next();
            //
            // Locate file pattern property
            //
            CustomProperty    filePatternProperty = findCustomPropertyByName(outputPin, "filepattern");
            if (filePatternProperty != null) {
                //
                // Check if pattern has already been converted...
                //
                String oldFilePatternValue  = MappingHandler.safelyGet(filePatternProperty.getValue());
                if (!oldFilePatternValue.startsWith(DS_COMPLEXMARKER_2_NEW)) {
                    //
                    // Convert old file pattern value into 'complex' value
                    //
                    String newFilePatternValue  = DS_COMPLEXMARKER_2_NEW + DS_COMPLEXMARKER_2_NEW + "0";
                    newFilePatternValue         += DS_COMPLEXMARKER_1_NEW + DS_COMPLEXMARKER_3_NEW;
                    newFilePatternValue         += "filepattern" + DS_COMPLEXMARKER_2_NEW + oldFilePatternValue;
                    newFilePatternValue         += DS_COMPLEXMARKER_2_NEW + "0";
                    //
                    // Set new file pattern value
                    //
                    setCustomPropertyNewValue(customStage, filePatternProperty, newFilePatternValue);
                }
            }
        }
    }

    private void doUpdateCFFColumns(CustomStage customStage) {

        String newMFUpdateValue = "_stagecolumns_";
        Iterator pinIter = customStage.getHasOutputs().iterator();
        while(pinIter.hasNext()) {
            CustomOutput outPin = (CustomOutput)pinIter.next();
            Iterator colIter = outPin.getColumns().iterator();
            while(colIter.hasNext()) {
                OutputColumn outCol = (OutputColumn) colIter.next();
                String oldMFUpdateValue = MappingHandler.safelyGet(outCol.getMFUpdateValue());
                if(oldMFUpdateValue.equals("")) {
                    outCol.setMFUpdateValue(newMFUpdateValue);
                    m_upgradeLogger.logAttributeChange(outPin,
                            outPin.getID() +"."+outCol.getName(),
                            m_esPackage.getOutputColumn_MFUpdateValue(),
                            oldMFUpdateValue,
                            newMFUpdateValue);
                }
            }
        }
    }

    /**
     * Upgrade the name of Netezza parallel stage properties
     */
    private void doUpdateNZOptions(CustomStage customStage) {
        Iterator inputPinIter = customStage.getHasInputs().iterator();
        while (inputPinIter.hasNext()) {
            CustomInput inputPin = (CustomInput) inputPinIter.next();
            upgradeNZProps(customStage, inputPin.getProperties());
        }
        Iterator outputPinIter = customStage.getHasOutputs().iterator();
        while (outputPinIter.hasNext()) {
            CustomOutput outputPin = (CustomOutput) outputPinIter.next();
            upgradeNZProps(customStage, outputPin.getProperties());
        }
    }

    /**
     * Upgrade encrypted property values in custom stages
     */
    private void doUpdateCustomStageEncryptedValues(CustomStage customStage) {
        HashMap hm = m_parentUpgrader.getUpgradeHelper().getEncryptedPropsMap(true);
        Object propStr = hm.get(customStage.getStageType());
        if (propStr != null) {
        	String encProps = propStr.toString();
        	upgradeEncValsInCustPropList(customStage, customStage.getProperties(), encProps);
        	EList pinList = customStage.getHasInputs();
        	Iterator pins;
        	if ( pinList != null) {
        		pins = pinList.iterator();
        		while(pins.hasNext()) {
        			CustomInput cPin =(CustomInput)pins.next();
        			upgradeEncValsInCustPropList(customStage, cPin.getProperties(), encProps);
        			//Reference links handled through inputs
        		}
        	}
        	pinList = customStage.getHasOutputs();
        	if(pinList != null) {
        		pins = pinList.iterator();
        		while(pins.hasNext()) {
            		CustomOutput cPin = (CustomOutput) pins.next();
            		upgradeEncValsInCustPropList(customStage, cPin.getProperties(), encProps);
            	}
        	}
        }
    }

    //
    // Locate partner output pin for specified input pin - works across containers
    //
    private StageOutputFlowPin getOutputPinFor(StageInputPin inputPin) {
        StagePin outputPin     = followLink(inputPin);
        if (outputPin == null) {
            m_upgradeLogger.logWarning("Can't find partner pin for " + inputPin.getID());
            return null;
        }
        if (!(outputPin instanceof StageOutputFlowPin)) {
            m_upgradeLogger.logWarning("Partner pin " + outputPin.getID() + " for " + inputPin.getID()
                + " type=" + ((StagePin) outputPin).eClass().getName()
                + ", expecting StageOutputFlowPin");
            return null;
        }
        return (StageOutputFlowPin) outputPin;
    }

    /**
     * Finds the next pin for a specified pin - works across containers
     */
    private StagePin followLink(StagePin pin) {
        StagePin matchedPin                 = null;

        String pinName                      = pin.getName();
        String partnerStageID               = getField(pin.getPartner(), "|", 1);

        JobStage partnerStage               = findStage(partnerStageID, pin);

        //
        // If partner stage is found, then search for pin
        //
        if (partnerStage != null) {
            //
            // If partner is container, then try search container first
            // - converting stage pin to view pin
            //
            if (partnerStage instanceof ContainerStage) {
                ContainerStage containerStage   = (ContainerStage) partnerStage;
                ContainerView containerView     = (ContainerView) containerStage.getHasView();
                if (containerView != null) {
                    //
                    // Select view pin list
                    //
                    String thisPinListFeatureName   = (pin instanceof StageInputPin)
                                                ? "hasInputs" : "hasOutputs";
                    EReference eRef                 = (EReference) containerView.eClass().getEStructuralFeature(thisPinListFeatureName);
                    EList viewPinList               = (EList) containerView.eGet(eRef);

                    //
                    // Search for pin, recurse if found
                    //
                    StagePin viewPin                = getPinByName(viewPinList, pinName);
                    if (viewPin != null) {
                        return followLink(viewPin);
                    }
                }
            }
            //
            // Identify choice of pin lists
            //
            String otherPinListFeatureName  = (pin instanceof StageInputPin)
                                                ? "hasOutputs" : "hasInputs";
            EReference eRef                 = (EReference) partnerStage.eClass().getEStructuralFeature(otherPinListFeatureName);
            EList stagePinList              =  (EList) partnerStage.eGet(eRef);

            matchedPin                      = getPinByName(stagePinList, pinName);
        }
        return matchedPin;
    }

    //
    // Get nominated field from delimited String
    //
    private String getField(String text, String sep, int fieldNum) {

        int pos             = text.indexOf(sep);

        //
        // Separator not found -> return whole Strings
        //
        if (pos < 0) {
            return text;
        }
        //
        // Separator found - if first field, then return start of string
        //
        if (fieldNum == 1) {
            return text.substring(0, pos);
        }
        //
        // Return everything after the separator
        //
        return text.substring(pos + sep.length());
    }

    //
    // Locate a particular JobStage (Activity) object based on the view it
    // is actually defined within
    //
    private JobStage findStage(String stageID, JobObject caller) {
        if (m_stageMap == null) {
            m_stageMap = new Hashtable();
            addStagesToMap(m_parentUpgrader.getView());
        }
        JobStage targetStage = (JobStage) m_stageMap.get(stageID);
        if (targetStage == null) {
            m_upgradeLogger.logWarning("Can't find stageID=" + stageID + " for "
                    + caller.eClass().getName() + "=" + caller.getID());
        }
        return targetStage;
    }

    private void addStagesToMap(ContainerView view) {
        if (view != null) {
            Iterator iter = view.getHasStages().iterator();
            while (iter.hasNext()) {
                JobStage stage = (JobStage) iter.next();
                m_stageMap.put(stage.getID(), stage);
                if (stage instanceof ContainerStage) {
                    addStagesToMap(((ContainerStage) stage).getHasView());
                }
            }
        }
    }

    //
    // Look for eligible pin in specific pin list
    //
    private StagePin getPinByName(EList pinList, String pinName) {

        Iterator iter       = pinList.iterator();
        while (iter.hasNext()) {
            StagePin matchingPin    = (StagePin) iter.next();
            if (MappingHandler.safelyGet(matchingPin.getName()).equals(pinName)) {
                return matchingPin;
            }
        }
        return null;
    }

    //
    // Get the stage type for a job stage
    //
    private String getStageTypeIDFor(JobStage jobStage) {
        if (m_stageTypeIDMap == null) {
            m_stageTypeIDMap = new Hashtable();

            addStageTypeID(m_esPackage.getODBCStage());
            addStageTypeID(m_esPackage.getHashedFileStage());
            addStageTypeID(m_esPackage.getSeqFileStage());
            addStageTypeID(m_esPackage.getTransformerStage());
            addStageTypeID(m_esPackage.getUvStage());
            addStageTypeID(m_esPackage.getUniDataStage());
            addStageTypeID(m_esPackage.getUDT6Stage());

            //
            // Sequence activity stage types
            //
            addStageTypeID(m_esPackage.getJSJobActivity(), "CJobActivity");
            addStageTypeID(m_esPackage.getJSRoutineActivity(), "CRoutineActivity");
            addStageTypeID(m_esPackage.getJSMailActivity(), "CNotificationActivity");
            addStageTypeID(m_esPackage.getJSWaitFileActivity(), "CWaitForFileActivity");
            addStageTypeID(m_esPackage.getJSExecCmdActivity(), "CExecCommandActivity");
            addStageTypeID(m_esPackage.getJSSequencer(), "CSequencer");
            addStageTypeID(m_esPackage.getJSCondition(), "CCondition");
            addStageTypeID(m_esPackage.getJSExceptionHandler(), "CExceptionHandler");
        }
        String stageTypeID = (String) m_stageTypeIDMap.get(jobStage.eClass());
        return stageTypeID;
    }

    private void addStageTypeID(EClass eClass, String stageTypeId) {
        m_stageTypeIDMap.put(eClass, stageTypeId);
    }

    private void addStageTypeID(EClass eClass) {
        addStageTypeID(eClass, "" + eClass.getName());
    }

    //
    // Find a particular custom property (based only on name)
    //
    private CustomProperty findCustomPropertyByName(EList customPropertiesList, String name) {
        Iterator iter       = customPropertiesList.iterator();
        while (iter.hasNext()) {
            CustomProperty customProperty      = (CustomProperty) iter.next();
            if (MappingHandler.safelyGet(customProperty.getName()).equals(name)) {
                return customProperty;
            }
        }
        return null;
    }

    private CustomProperty findCustomPropertyByName(CustomStage customStage, String name) {
        return findCustomPropertyByName(customStage.getProperties(), name);
    }

    private CustomProperty findCustomPropertyByName(CustomOutput customOutput, String name) {
        return findCustomPropertyByName(customOutput.getProperties(), name);
    }

    //
    // Find a particular custom property (based only on value)
    //
    private CustomProperty findCustomPropertyByValue(CustomStage customStage, String value) {

        Iterator iter       = customStage.getProperties().iterator();
        while (iter.hasNext()) {
            CustomProperty customProperty       = (CustomProperty) iter.next();
            if (MappingHandler.safelyGet(customProperty.getValue()).equals(value)) {
                return customProperty;
            }
        }
        return null;
    }

    //
    // Set the value for a custom property - if not null
    //
    private void setCustomPropertyNewValue(CustomStage customStage, CustomProperty customProperty, String newValue) {
        if (customProperty != null) {
            m_upgradeLogger.logCustomPropertyChange(customStage,customProperty,customProperty.getValue(),newValue);
            customProperty.setValue(newValue);
        }
    }

    private void setCustomPropertyNewName(CustomStage customStage, CustomProperty customProperty, String newName) {
        if (customProperty != null) {
            m_upgradeLogger.logCustomPropertyNameChange(customStage, customProperty.getName(), newName);
            customProperty.setName(newName);
        }
    }
    
    //
    // Get RHS of property pair item
    //
    private String getPropValueItemRHS(String propValueItem, String label) {
        String value        = "";
        String labelMatcher = "" + label + "";

        int labelPos        = propValueItem.indexOf(labelMatcher);
        if (labelPos >= 0) {
            value           = propValueItem.substring(labelPos + labelMatcher.length());
            int markerPos   = value.indexOf(DS_COMPLEXMARKER_2);
            if (markerPos >= 0) {
                value           = value.substring(0, markerPos);
            }
        }
        return value;
    }

    //
    // Checks for column name existing (case sensitive)
    //
    private boolean columnNameExists(StageOutputFlowPin outputPin, String colName) {
        Iterator colIter        = outputPin.getColumns().iterator();
        while (colIter.hasNext()) {
            OutputColumn outputColumn       = (OutputColumn) colIter.next();
            if (MappingHandler.safelyGet(outputColumn.getName()).equals(colName)) {
                return true;
            }
        }
        return false;
    }

    //
    // Finds a columnName, ignoring the case
    //
    private OutputColumn findColumnByNameIgnoreCase(StageOutputFlowPin outputPin, String colName) {
        Iterator colIter        = outputPin.getColumns().iterator();
        while (colIter.hasNext()) {
            OutputColumn outputColumn       = (OutputColumn) colIter.next();
            if (MappingHandler.safelyGet(outputColumn.getName()).equalsIgnoreCase(colName)) {
                return outputColumn;
            }
        }
        return null;
    }

    //
    // Create a column on the pin, copying metadata from an existing column
    //
    private OutputColumn createNewColumnFromPrimary(StageOutputFlowPin outputPin, OutputColumn existingColumn) {
        OutputColumn newColumn      = m_esFactory.createOutputColumn();
        newColumn.setName(existingColumn.getName());
        newColumn.setSqlType(existingColumn.getSqlType());
        newColumn.setDataType(existingColumn.getDataType());
        newColumn.setPrecision(existingColumn.getPrecision());
        newColumn.setScale(existingColumn.getScale());
        newColumn.setNullable(existingColumn.getNullable());
        newColumn.setNLSMap(existingColumn.getNLSMap());
        outputPin.getColumns().add(newColumn);
        m_upgradeLogger.logAddedOutputColumn(newColumn, outputPin, existingColumn);
        return newColumn;
    }

    private void createNewColumnFromReference(StageOutputFlowPin outputPin, OutputColumn existingRefColumn) {
        createNewColumnFromPrimary(outputPin, existingRefColumn);
    }

    private void createNewColumn(StageOutputFlowPin outputPin, String colName) {
        OutputColumn newColumn    = m_esFactory.createOutputColumn();
        newColumn.setName(colName);
        newColumn.setSqlType(new Integer(0));
        newColumn.setNullable(new Integer(1));
        outputPin.getColumns().add(newColumn);

        m_upgradeLogger.logAddedOutputColumn(newColumn, outputPin);
    }

    private void createNewRefColumn(StageOutputFlowPin outputPin, String colName) {
        createNewColumn(outputPin, colName);
    }
    //
    // Key list manipulation routines - basically to avoid knowledge about
    // how the hashmap thing works while generating the joins
    //
    private void clearKeyList() {
        m_keyList                       = new Hashtable();
    }

    private void addToKeyList(String name) {
        m_keyList.put(name, name);
    }

    private boolean isInKeyList(String name) {
        return m_keyList.containsKey(name);
    }

    //
    // Simple boolean functions - for clarity
    //
    private boolean contains(String string, String substring) {
        return string.indexOf(substring) >= 0;
    }


    //
    // Encrypt a value using DSEncryption
    //
    private String encryptIt(String text)
    {
        return DSEncryption.encrypt(text);
    }

    /*
     * upgradeNZProps
     * Upgrades Netezza server/data_source property to dbserver/server
     */
    private void upgradeNZProps(CustomStage customStage,
                                       EList propList) {
        CustomProperty oldDataSourceProp =
                                       findCustomPropertyByName(propList, "data_source");
        CustomProperty oldServerProp =
                                findCustomPropertyByName(propList, "server");
        if(oldDataSourceProp != null) {
            setCustomPropertyNewName(customStage,
                                     oldDataSourceProp,
                                     "server");
            if (oldServerProp != null) {
                setCustomPropertyNewName(customStage,
                                         oldServerProp,
                                         "dbserver");
            }
        }
    }

    /*
     * upgradeEncValsInCustPropList
     * Upgrades encrypted values in given properties
     */
    private void upgradeEncValsInCustPropList(CustomStage customStage,
                                              EList propList,
                                              String encProps) {
        if(propList != null) {
            Iterator props = propList.iterator();
            while(props.hasNext()) {
                CustomProperty prop =(CustomProperty)props.next();
                String pName = prop.getName();
                if (encProps.contains( '|' + pName + '|')) {
                    String val = prop.getValue();
                    if(val != null && val.length() > 96) {
                        setCustomPropertyNewValue(customStage,
                                             prop,
                                             m_parentUpgrader.getUpgradeHelper().upgradeEncryption(val));
                    }
                }
            }
        }
    }
}
