/*
 * Holds the details of one repository object in public fields, and offers a deep copy and two text
 * forms. Clone copies each field, gives the alias list its own ArrayList and clones the container
 * details recursively. toString builds a short label that nests the labels of its containers.
 * toStringDetailsFormat builds a pipe-separated record whose display name, job type and subtype
 * are derived from the class name.
 */
package com.ibm.datastage.repository;

import ASCLModel.JobTypeEnum;

import EditServ.EditServPackage;

import com.ibm.datastage.mapping.util.JobTypeConverter;
import com.ibm.datastage.mapping.util.MappingHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReposObjectDetails implements Serializable {
	
	private static final long serialVersionUID = -1399479961367203847L;
	
	public String rid_;
	public String dataStageId_;
	public String className_;
	public String containingFolderPath_;
	public boolean isReadOnly_;
	public String shortDescription_;
	public String createdDateTime_;
	public String createdByUser_;
	public String lastModifiedDateTime_;
	public String lastModifiedByUser_;
	/**
	 * Starts at -1 so that an unset job type shows as "-1" in the details record for classes that
	 * use this field.
	 */
	public int jobType_ = -1;
	public String platformType_;
	public boolean isWebServiceEnabled_;
	public String accessType_;

	public String extSubType_;
	public String stageInfo_;
	public String stageTypeClassName_;
	/**
	 * Clone copies these containers recursively instead of sharing them, and toString nests their
	 * labels.
	 */
	public ReposObjectDetails immediateContainer_;
	public ReposObjectDetails rootContainer_;
	public String displayName_;
	/**
	 * Raw list; Clone gives the copy a new ArrayList holding the same elements.
	 */
	public List aliasNames_;
	
	//if created from DC
	public String registrationTimestamp_;
	/**
	 * When non-null, toStringDetailsFormat writes the three catalogue-related fields; otherwise it
	 * leaves them out.
	 */
	public String createdFromDC_;
	public String datetimeModifiedDC_;
	public String stageOLEType_;
	public int active_;
	public String superIconName_;
	public String superIconDefaultPriority_;
	public String dependentDLLs_;
	public String smallBitmap_;
	public String largeBitmap_;

	public ReposObjectDetails Clone() {
		ReposObjectDetails ret = new ReposObjectDetails();
		ret.rid_ = rid_;
		ret.dataStageId_ = dataStageId_;
		ret.className_ = className_;
		ret.containingFolderPath_ = containingFolderPath_;
		ret.isReadOnly_ = isReadOnly_;
		ret.shortDescription_ = shortDescription_;
		ret.createdDateTime_ = createdDateTime_;
		ret.createdByUser_ = createdByUser_;
		ret.lastModifiedDateTime_ = lastModifiedDateTime_;
		ret.lastModifiedByUser_ = lastModifiedByUser_;
		ret.jobType_ = jobType_;
		ret.platformType_ = platformType_;
		ret.isWebServiceEnabled_ = isWebServiceEnabled_;
		ret.accessType_ = accessType_;
		ret.extSubType_ = extSubType_;
		ret.stageInfo_ = stageInfo_;
		ret.stageTypeClassName_ = stageTypeClassName_;
		ret.displayName_ = displayName_;
		
		// A null alias list stays null in the copy.
		if (aliasNames_ != null) {
			ret.aliasNames_ = new ArrayList(aliasNames_);
		}
		ret.stageOLEType_ = stageOLEType_;
		ret.active_ = active_;
		ret.superIconName_ = superIconName_;
		ret.superIconDefaultPriority_ = superIconDefaultPriority_;
		ret.dependentDLLs_ = dependentDLLs_;
		ret.smallBitmap_ = smallBitmap_;
		ret.largeBitmap_ = largeBitmap_;

		if (rootContainer_ != null) { 
			ret.rootContainer_ = rootContainer_.Clone(); 
		}

		if (immediateContainer_ != null) {
			ret.immediateContainer_ = immediateContainer_.Clone();
		}

		ret.registrationTimestamp_ = registrationTimestamp_;
		ret.createdFromDC_ = createdFromDC_;
		ret.datetimeModifiedDC_ = datetimeModifiedDC_;
		
		return ret;
	}

	public String toString() {
		String containerText = "", rootText = "";
		if (immediateContainer_ != null) {
			containerText = " (immediate container " + immediateContainer_.toString() + ")";
		}
		if (rootContainer_ != null) {
			rootText = " (root container: " + rootContainer_.toString() + ")";
		}
		// For example, id "Job1" with class "JobDef" gives "Job1 JobDef", while a null or empty id
		// gives "(Unnamed JobDef)".
		if (dataStageId_ == null || dataStageId_.length() <= 0) {
			return "(Unnamed " + className_ + ")" + containerText + rootText;
		} else {
			return dataStageId_ + " " + className_ + containerText + rootText;
		}
	}

	/**
	 * Field order is fixed by the appends below, and MappingHandler.safelyGet wraps each string
	 * field; the only conditional segment is the three catalogue fields.
	 */
	public String toStringDetailsFormat() {

		String dataStageIdUI = "";
		String jobType;
		String extSubType = "";		
		int qsSepPos = -1;
		int tableSepPos = -1;

		// className_ is dereferenced here, so it must be non-null; dataStageId_ must also be
		// non-null for the QS rule assembly and meta table branches.
		if (className_.equals(EditServPackage.eINSTANCE.getQSRuleAssembly().getName())) {
			// 46 is the character code of '.'. For example, "Rules.Sub" gives the display name
			// "Rules" and, further down, the subtype "Sub". A dot in the first position leaves
			// both values empty.
			qsSepPos = dataStageId_.indexOf(46);
			if (qsSepPos > 0) {
				dataStageIdUI = dataStageId_.substring(0, qsSepPos);
			}
		} else if (className_.equals(EditServPackage.eINSTANCE.getStageType().getName()) ||
				className_.equals(EditServPackage.eINSTANCE.getJobStage().getName()) ||
				className_.equals(EditServPackage.eINSTANCE.getStagePin().getName())) {
			if (displayName_ != null) {
				dataStageIdUI = displayName_;
			}
		} else if (className_.equals(EditServPackage.eINSTANCE.getMetaTable().getName())) {
			// 92 is the character code of '\'. For example, "A\B\T" gives the display name "T"; an
			// id with no backslash leaves it empty.
			tableSepPos = dataStageId_.lastIndexOf(92);
			if (tableSepPos != -1) {
				dataStageIdUI = dataStageId_.substring(tableSepPos + 1);
			}
		}
		// For these class groups the job type is fixed by the class, and jobType_ is ignored.
		if (className_.equals(EditServPackage.eINSTANCE.getIMSDatabase().getName()) ||
				className_.equals(EditServPackage.eINSTANCE.getIMSViewset().getName()) ||
				className_.equals(EditServPackage.eINSTANCE.getMachineProfile().getName())) {

			jobType = String.valueOf(JobTypeConverter.fromCMToES(JobTypeEnum.MAINFRAME_LITERAL));
		} else if (className_.equals(EditServPackage.eINSTANCE.getType().getName()) || 
				className_.equals(EditServPackage.eINSTANCE.getTransform().getName())) {

			jobType = String.valueOf(JobTypeConverter.fromCMToES(JobTypeEnum.SERVER_LITERAL));
		} else if (className_.equals(EditServPackage.eINSTANCE.getQSRuleAssembly().getName())) {

			jobType = String.valueOf(JobTypeConverter.fromCMToES(JobTypeEnum.PARALLEL_LITERAL));
			if (qsSepPos > 0) {
				extSubType = dataStageId_.substring(qsSepPos + 1);
			}
		} else {

			// Any other class uses the stored job type and subtype as they are.
			jobType = String.valueOf(jobType_);
			extSubType = extSubType_;
		}		
		
		StringBuffer sb = new StringBuffer(512);
		sb.append(MappingHandler.safelyGet(dataStageId_));
		sb.append("|C");
		sb.append(MappingHandler.safelyGet(className_));
		sb.append("|");
		sb.append(MappingHandler.safelyGet(containingFolderPath_));
		sb.append("|");
		sb.append(MappingHandler.safelyGet(lastModifiedDateTime_));
		sb.append("|");
		sb.append(MappingHandler.safelyGet(lastModifiedByUser_));
		sb.append("|");
		sb.append(MappingHandler.safelyGet(createdDateTime_));
		sb.append("|");
		sb.append(MappingHandler.safelyGet(createdByUser_));
		sb.append("|");
		// Each boolean is written as 1 or 0, and its separator is appended in the same string.
		sb.append(isReadOnly_ ? "1|" : "0|");
		sb.append(MappingHandler.safelyGet(rid_));
		sb.append("|");
		sb.append(MappingHandler.safelyGet(jobType));
		sb.append("|");
		sb.append(isWebServiceEnabled_ ? "1|" : "0|");
		sb.append(MappingHandler.safelyGet(dataStageIdUI));
		sb.append("|");
		sb.append(MappingHandler.safelyGet(stageOLEType_));
		sb.append("|");
		sb.append(String.valueOf(active_));
		sb.append("|");
		sb.append(MappingHandler.safelyGet(superIconName_));
		sb.append("|");
		sb.append(MappingHandler.safelyGet(superIconDefaultPriority_));
		sb.append("|");
		sb.append(MappingHandler.safelyGet(extSubType));
		sb.append("|");
		// Writes 1 if either bitmap is non-empty, and 0 only when both are missing or empty.
		sb.append((MappingHandler.safelyGet(largeBitmap_).equals("") && MappingHandler.safelyGet(smallBitmap_).equals("")) ? "0|" : "1|");		
		sb.append(MappingHandler.safelyGet(platformType_));
		sb.append("|");
		// When these three optional fields are present, the description moves three positions
		// later, so a reader of the record must know whether createdFromDC_ was set.
		if (createdFromDC_ != null) {			
			sb.append(MappingHandler.safelyGet(registrationTimestamp_));
			sb.append("|");
			sb.append(MappingHandler.safelyGet(createdFromDC_));
			sb.append("|");
			sb.append(MappingHandler.safelyGet(datetimeModifiedDC_));
			sb.append("|");
		}
		// The description comes last and has no trailing separator.
		sb.append(MappingHandler.safelyGet(shortDescription_));
		return sb.toString();
	}
}
