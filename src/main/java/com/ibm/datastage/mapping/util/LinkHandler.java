/*
 * Maps edit-side stage pins (StagePin) onto model links (DSLink) and keeps the link graph
 * consistent. During a mapping pass, initPinLists and initDeflateLinkList create the lookup maps
 * and the flow-link set. Each mapped pin is registered under a "containerID...name" key. findLink
 * looks up the partner pin registered under the partner's stage ID so that both ends share one
 * DSLink, and otherwise reuses or creates a link. Afterwards setPartners rewrites each pin's
 * "stageID|pinID" partner string, and removeOrphans deletes links and local containers that no
 * longer reach a DSJobDef or DSSharedContainerDef.
 */
package com.ibm.datastage.mapping.util;

import ASCLModel.ContainerDef;
import ASCLModel.InputPin;
import ASCLModel.JobComponent;
import ASCLModel.JobDef;
import ASCLModel.Link;
import ASCLModel.LinkTypeEnum;
import ASCLModel.OutputPin;

import DataStageX.DSInputPin;
import DataStageX.DSJobDef;
import DataStageX.DSLink;
import DataStageX.DSLocalContainerDef;
import DataStageX.DSOutputPin;
import DataStageX.DSSharedContainerDef;
import DataStageX.DSStage;
import DataStageX.DataStageXFactory;

import EditServ.JSActivityInput;
import EditServ.JobObject;
import EditServ.StageInputPin;
import EditServ.StageOutputFlowPin;
import EditServ.StageOutputPin;
import EditServ.StagePin;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.repository.ObjectTracer;
import com.ibm.iis.xmeta.util.XMetaUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class LinkHandler {
	private JobObjectClassInspector m_classInspector;
	private DescriptionHandler m_descriptionHandler;
	private ObjectTracer m_objectTracer;
	private DSJulLogger m_logger;
	private DataStageXFactory m_dsFactory;
	private Mapper m_mapper;
	
	/**
	 * Keyed by makePinKey strings. This is null until initPinLists runs and null again after
	 * clearPinLists, so register and find calls need the init call first. A second pin put under
	 * the same key replaces the first.
	 */
	private HashMap m_inputPinList;
	private HashMap m_outputPinList;
	/**
	 * Holds links whose source pin is a StageOutputFlowPin, each kept once, in insertion order. It
	 * is null outside initDeflateLinkList/clearDeflateLinkList, so getDeflateLinksIterator must be
	 * called between them.
	 */
	private LinkedHashSet m_deflateLinkList;
	
	/**
	 * Raw link-type codes read from an input pin's attribute. getESLinkType turns 2 into
	 * REFERENCE, 3 into REJECT, and 0, 1 or any other value into PRIMARY.
	 */
	private static final int DSR_PIN_UNKNOWN = 0;
	private static final int DSR_PIN_PRIMARY = 1;
	private static final int DSR_PIN_REFERENCE = 2;
	private static final int DSR_PIN_REJECT = 3;
	
	/**
	 * Joins stage name, type and class name in a link's stage info. parseStageInfoPart splits on
	 * it, and the subpart indexes below pick the part.
	 */
	private static final String STAGEINFO_INTERNAL_SEP = "="; // see also parse methods
	private static final int STAGEINFO_NAME_SUBPART = 0;
	private static final int STAGEINFO_TYPE_SUBPART = 1;
	private static final int STAGEINFO_CLASS_SUBPART = 2;
	
	/**
	 * Partner strings read "stageID|pinID". The split escapes this separator because a bare "|" is
	 * regex alternation.
	 */
	private static final String PARTNER_INTERNAL_SEP = "|";
	private static final int PARTNER_STAGEID_SUBPART = 0;
	private static final int PARTNER_PINID_SUBPART = 1;
	
	
	
	public LinkHandler(Mapper mapper) throws DSException {
		m_mapper = mapper;
		m_dsFactory = m_mapper.getDataStageXFactory();
		m_logger = DSJulLogger.getLogger();
		// Helpers are built through the mapper's getInstance. The ObjectTracer receives the
		// singleton factory as its one constructor argument.
		if (mapper != null) {
			m_classInspector = (JobObjectClassInspector)mapper.getInstance(MapperFullyQualifiedClassName.JobObjectClassInspectorPath);
			Object[] args = new Object[1];
			args[0] = mapper.getSingletonFactory();
			m_objectTracer = (ObjectTracer)mapper.getInstance(
					MapperFullyQualifiedClassName.ObjectTracerPath,
					args
			);
			m_descriptionHandler = (DescriptionHandler)mapper.getInstance(MapperFullyQualifiedClassName.DescriptionHandlerPath);
		}
	}// ctor
	
	
	public EList getJobObjectsList(InputPin inputPin) {
		return getJobObjectsList(inputPin.getOf_JobComponent());
	}

	
	public EList getJobObjectsList(OutputPin outputPin) {
		return getJobObjectsList(outputPin.getOf_JobComponent());
	}

	
	/**
	 * A shared container is its own owner, since its pins' component is the container itself; any
	 * other component takes the list of its eContainer. Returns null, after a warning, when that
	 * owner is neither a JobDef nor a ContainerDef.
	 */
	public EList getJobObjectsList(JobComponent component) {
		EList jobObjectsList = null;
		EObject dsOwnerObj = null;
		if (component instanceof DSSharedContainerDef) {
			dsOwnerObj = component;
		} else {
			dsOwnerObj = component.eContainer();
		}
		if (dsOwnerObj != null) {
			if (dsOwnerObj instanceof JobDef) {
				JobDef dsJobDef = (JobDef) dsOwnerObj;
				jobObjectsList = dsJobDef.getContains_JobObject();
			} else if (dsOwnerObj instanceof ContainerDef) {
				ContainerDef dsContainerDef = (ContainerDef) dsOwnerObj;
				jobObjectsList = dsContainerDef.getContains_JobObject();
			}
		}
		if (jobObjectsList == null) {
			if (dsOwnerObj != null) {
				m_logger.warn("getJobObjectsList(DSStage) - wrong owner class =" 
						+ dsOwnerObj.eClass().getName() + ", caller = " + component.eClass().getName());
			} else {
				m_logger.warn("getJobObjectsList(DSStage) - null owner class, caller=" 
						+ component.eClass().getName());
			}
		}
		return jobObjectsList;
	}// getJobObjectsList
	
	
	public void addStageInfo(DSLink dsLink, DSOutputPin dsPin) {
		EObject owner = dsPin.getOf_JobComponent();
		// Only a DSStage owner yields stage info; other owners leave the link's stage info
		// untouched. Example: stage "S1" of type "T" and class "C" stores "S1=T=C".
		if (owner instanceof DSStage) {
			DSStage dsStage = (DSStage)owner;
			String stageName = MappingHandler.safelyGet(dsStage.getName());
			String stageTypeName = MappingHandler.safelyGet(dsStage.getStageType());
			String stageTypeClassName = MappingHandler.safelyGet(dsStage.getStageTypeClassName());
			dsLink.setStageInfo(stageName + STAGEINFO_INTERNAL_SEP + stageTypeName + STAGEINFO_INTERNAL_SEP + stageTypeClassName);
		}
	}// addStageInfo
	
	
	public static String parseStageInfoForName(String stageInfo) {
		return parseStageInfoPart(stageInfo, STAGEINFO_NAME_SUBPART);
	}
	
	
	public static String parseStageInfoForType(String stageInfo) {
		return parseStageInfoPart(stageInfo, STAGEINFO_TYPE_SUBPART);
	}
	
	
	public static String parseStageInfoForClassName(String stageInfo) {
		return parseStageInfoPart(stageInfo, STAGEINFO_CLASS_SUBPART);
	}
	
	
	/**
	 * Example: "S1=T=C" with subpart 2 gives "C". "S1=T" gives "" for subpart 2, as does a null
	 * input.
	 */
	private static String parseStageInfoPart(String stageInfo, int subpartno) {
		if (stageInfo == null) return "";
		String[] subparts;
		subparts = stageInfo.split(STAGEINFO_INTERNAL_SEP);
		return subparts.length > subpartno ? subparts[subpartno] : "";
	}
	
	
	public void initPinLists() {
		m_inputPinList = new HashMap();
		m_outputPinList = new HashMap();
		m_logger.debug("Init pin lists");
	}
	
	
	public void clearPinLists() {
		m_inputPinList = null;
		m_outputPinList = null;
		m_logger.debug("Clear pin lists");
	}
	
	
	public void initDeflateLinkList() {
		m_deflateLinkList = new LinkedHashSet();
	}
	
	
	public void clearDeflateLinkList() {
		m_deflateLinkList = null;
	}
	
	
	public Iterator getDeflateLinksIterator() {
		return m_deflateLinkList.iterator();
	}


	/**
	 * A pin whose key can't be made (no container, or an empty ID or name) is not stored, but it
	 * is still logged with key null.
	 */
	public void addToInputPinsList(DSInputPin dsPin, StagePin esPin) {
		String key = makePinKey(esPin);
		if (key != null) {
			m_inputPinList.put(key, dsPin);
		}
		m_logger.debug("Added to input pins list, key=" + key);
	}
	

	public void addToOutputPinsList(DSOutputPin dsPin, StagePin esPin) {
		String key = makePinKey(esPin);
		if (key != null) {
			m_outputPinList.put(key, dsPin);
		}
		m_logger.debug("Added to output pins list, key=" + key);
		// A flow output pin's single source link is queued for later retrieval through
		// getDeflateLinksIterator. A duplicate add leaves the set unchanged.
		if (esPin instanceof StageOutputFlowPin) {
			DSLink dsl = (DSLink)dsPin.getIsSourceOf_Link(); // should be exactly 1 link
			m_deflateLinkList.add(dsl);
		}
	}
	
	
	public void registerPinForProxy(DSStage dsStage, DSInputPin dsInputPin) {
		// Proxy pins are keyed by the stage internal ID plus the link's name. This matches the
		// "container ID...pin name" form used for ES pins, because setUpLink names each link after
		// its pin.
		String key = makePinKey(dsStage, dsInputPin.getIsTargetOf_Link(), dsInputPin.getInternalID());
		if (key != null) {
			m_inputPinList.put(key, dsInputPin);
		}
		m_logger.debug("PROXY Added to input pins list, key=" + key);
	}


	public void registerPinForProxy(DSStage dsStage, DSOutputPin dsOutputPin) {
		String key = makePinKey(dsStage, dsOutputPin.getIsSourceOf_Link(), dsOutputPin.getInternalID());
		if (key != null) {
			m_outputPinList.put(key, dsOutputPin);
		}
		m_logger.debug("PROXY Added to output pins list, key=" + key);
	}
	
	
	/**
	 * Returns null with a warning when the pin has no link, so the caller skips storing it.
	 */
	private String makePinKey(DSStage dsStage, Link dsLink, String pinID) {
		String key = null;
		if (dsLink == null) {
			m_logger.warn("Null link from pin " + pinID + "," + dsStage.eClass().getName() + "=" + dsStage.getName());
			return key;
		}
		key = makePinKey(dsStage.getInternalID(), dsLink.getName());
		return key;
	}
	
	
	private String makePinKey(StagePin esPin) {
		String esPinName = esPin.getName();
		JobObject esPinContainer = (JobObject)esPin.eContainer();
		if (esPinContainer == null) {
			m_logger.warn("ESPin name=" + esPinName + ", ID=" + esPin.getID() + " has no container!");
			return null;
		}
		return makePinKey(esPinContainer.getID(), esPinName);
	}
	
	
	/**
	 * Example: container "S5" and pin "L1" give "S5...L1". An empty part, checked through
	 * MappingHandler.safelyGet, gives null.
	 */
	private String makePinKey(String esPinContainerName, String esPinName) {
		if (MappingHandler.safelyGet(esPinContainerName).equals("")) {
			m_logger.warn("esPinName=" + esPinName + ", empty container name");
			return null;
		}
		if (MappingHandler.safelyGet(esPinName).equals("")) {
			m_logger.warn("esPinContainerName=" + esPinContainerName + ", empty pin name");
			return null;
		}
		return esPinContainerName + "..." + esPinName;
	}
	
	
	private DSInputPin findInputPinPartnerFor(StagePin esPin) {
		// The key uses the stage ID from this pin's partner string and this pin's own name, so it
		// finds the pin the partner stage registered for the same link name. Example: partner
		// "S5|P2" with name "L1" looks up "S5...L1".
		String key = makePinKey(parsePartnerForStageID(esPin.getPartner()), esPin.getName());
		m_logger.debug("Finding input partner, key=" + key);
		if (key != null) {
			return (DSInputPin)m_inputPinList.get(key);
		} else {
			return null;
		}
	}// findInputPinPartnerFor
	
	
	private DSOutputPin findOutputPinPartnerFor(StagePin esPin) {
		String key = makePinKey(parsePartnerForStageID(esPin.getPartner()), esPin.getName());
		m_logger.debug("Finding output partner, key=" + key);
		if (key != null) {
			return (DSOutputPin)m_outputPinList.get(key);
		} else {
			return null;
		}
	}// findOutputPinPartnerFor
	
	
	/**
	 * An input pin looks among registered output pins and takes the partner's source link. An
	 * output pin looks among input pins and takes the partner's target link. Either way, both ends
	 * end up on one DSLink.
	 */
	public DSLink findLink(EList jobObjectsList, StagePin esPin, DSLink existingLink) {
		DSLink cmLink = null;
		
		if (esPin instanceof StageInputPin) {
			DSOutputPin partnerPin = findOutputPinPartnerFor(esPin);
			if (partnerPin != null) {
				cmLink = (DSLink)partnerPin.getIsSourceOf_Link();
				m_logger.debug("Found output partner");
			}
		} else {
			DSInputPin partnerPin = findInputPinPartnerFor(esPin);
			if (partnerPin != null) {
				cmLink = (DSLink)partnerPin.getIsTargetOf_Link();
				m_logger.debug("Found input partner");
			}
		}
		// With no partner, existingLink is reused and added to jobObjectsList only when it has no
		// container yet; otherwise a new link is created and added. Every path ends in setUpLink,
		// so name, system flag, description and type always follow the current pin.
		if (cmLink == null) {
			m_logger.debug("No link found so far, cmLink==null");
			if (existingLink != null) {
				cmLink = existingLink;
				if (cmLink.eContainer() == null) {
					jobObjectsList.add(cmLink);
				}
			} else {
				cmLink = m_dsFactory.createDSLink();
				jobObjectsList.add(cmLink);
			}
			setUpLink(cmLink, esPin);
			if (existingLink == null) {
				m_objectTracer.logToPersistentName(cmLink, "created new pin");
			} else {
				m_objectTracer.logToPersistentName(cmLink, "re-used own pin");
			}
		} else {
			m_logger.debug("Link found, cmLink!=null");
			setUpLink(cmLink, esPin);
			m_objectTracer.logToPersistentName(cmLink, "used partner pin");
		}
		return cmLink;
	}// findLink

	
	/**
	 * Input pins store a short description and set the link type. Output pins store a long
	 * description and leave the type as it is.
	 */
	private void setUpLink(DSLink cmLink, StagePin esPin) {
		cmLink.setName(esPin.getName());
		cmLink.setIsSystem(esPin.getReadOnly());
		if (esPin instanceof StageInputPin) {
			StageInputPin esInputPin = (StageInputPin)esPin;
			m_descriptionHandler.persist2DescriptionsShort(cmLink, esInputPin.getDescription());
			cmLink.setLinkType(getESLinkType(esInputPin));
		} else {
			StageOutputPin esOutputPin = (StageOutputPin)esPin;
			m_descriptionHandler.persist2DescriptionsLong(cmLink, esOutputPin.getDescription());
		}
	}// setUpLink
	
	
	public void setPartners(EList toJobObjectsList) {
		// Recurses into local containers so their nested links get partners too. Proxy entries are
		// skipped.
		for (int i = 0; i < toJobObjectsList.size(); i++) {
			ASCLModel.JobObject jobObject = (ASCLModel.JobObject)toJobObjectsList.get(i);
			if (XMetaUtils.isProxy(jobObject)) continue;
			if (jobObject instanceof DSLink) {
				setPartnersForLink((DSLink)jobObject);
			} else if (jobObject instanceof DSLocalContainerDef) {
				setPartners(((DSLocalContainerDef)jobObject).getContains_JobObject());
			}
		}
	}
	
	
	/**
	 * Both pins must be set on the link, since each is dereferenced. For each end, a pin ID in the
	 * partner string that differs from the opposite pin's internal ID is discarded with a warning.
	 * An empty pin ID is then rebuilt, keeping the stage ID part. Example: input partner "S5|P9"
	 * with output ID "P2" becomes "S5|P2"; a partner of just "S5" also becomes "S5|P2".
	 */
	private void setPartnersForLink(DSLink dsLink) {
		DSInputPin input = (DSInputPin)dsLink.getTo_InputPin();
		DSOutputPin output = (DSOutputPin)dsLink.getFrom_OutputPin();
		
		String partner = input.getPartner();
		String partnerPinID = parsePartnerForPinID(partner);
		if (partnerPinID.length() > 0 && !partnerPinID.equals(output.getInternalID())) {
			m_logger.warn("PartnerPinID property for input pin " + input.getInternalID() 
					+ " is incorrect. Was " + partnerPinID + ", but expected " 
					+ output.getInternalID() + ". Value will be corrected");
			partnerPinID = "";
		}
		if (partnerPinID.length() == 0) {
			input.setPartner(parsePartnerForStageID(partner) + PARTNER_INTERNAL_SEP + output.getInternalID());
		}
		
		partner = output.getPartner();
		partnerPinID = parsePartnerForPinID(partner);
		if (partnerPinID.length() > 0 && !partnerPinID.equals(input.getInternalID())) {
			m_logger.warn("PartnerPinID property for output pin " + output.getInternalID() 
					+ " is incorrect. Was " + partnerPinID + ", but expected " 
					+ input.getInternalID() + ". Value will be corrected");
			partnerPinID = "";
		}
		if (partnerPinID.length() == 0) {
			output.setPartner(parsePartnerForStageID(partner) + PARTNER_INTERNAL_SEP + input.getInternalID());
		}
	}// setPartnersForLink
	
	
	public static String parsePartnerForPinID(String partner) {
		return parsePartnerPart(partner, PARTNER_PINID_SUBPART);
	}
	
	
	public static String parsePartnerForStageID(String partner) {
		return parsePartnerPart(partner, PARTNER_STAGEID_SUBPART);
	}
	
	
	/**
	 * Example: "S5|P2" gives "S5" for part 0 and "P2" for part 1. "S5" or null gives "" for part
	 * 1.
	 */
	private static String parsePartnerPart(String partner, int subpartno) {
		if (partner == null) return "";
		String[] subparts;
		subparts = partner.split("\\" + PARTNER_INTERNAL_SEP);
		return subparts.length > subpartno ? subparts[subpartno] : "";
	}
	


	/**
	 * Orphan = Link without a stage on each end.
	 * Orphan links and local containers without a valid stage are removed and marked for delete.
	 */
	public void removeOrphans(EList toJobObjectsList) {
		for (int i = 0; i < toJobObjectsList.size(); i++) {
			ASCLModel.JobObject jobObject = (ASCLModel.JobObject)toJobObjectsList.get(i);
			if (XMetaUtils.isProxy(jobObject)) continue;
			if (jobObject instanceof DSLink) {
				DSLink dsLink = (DSLink)jobObject;
				if (isMissingPin(dsLink.getTo_InputPin()) || isMissingPin(dsLink.getFrom_OutputPin())) {
					// After removing index i, the decrement makes the next pass read the element
					// that moved into slot i, so none is skipped.
					toJobObjectsList.remove(i);
					i--;
					m_mapper.markForDelete(dsLink);
					m_objectTracer.logMarkForDelete(dsLink, "orphan");
				}
			} else if (jobObject instanceof DSLocalContainerDef) {
				DSLocalContainerDef dsLocalContainerDef = (DSLocalContainerDef)jobObject;
				// Nested orphans are removed first, so the container test that follows sees only
				// what remains.
				removeOrphans(dsLocalContainerDef.getContains_JobObject());
				// removeOrphans will catch only orphan links within a container
				// must also check for orphan containers
				if (isMissingContainerStage(dsLocalContainerDef)) {
					toJobObjectsList.remove(i);
					i--;
					m_mapper.markForDelete(dsLocalContainerDef);
					m_objectTracer.logMarkForDelete(dsLocalContainerDef, "orphan");
				}
			}
		}
		
	}// removeOrphans
	
	
	/** Answers true if inputPin is null or is NOT part of a valid DSJobDef or DSSharedContainerDef. */
	private boolean isMissingPin(InputPin inputPin) {
		if (inputPin == null) return true;
		return !isValidJobObject(inputPin.getOf_JobComponent());
	}
	
	
	/** Answers true if outputPin is null or is NOT part of a valid DSJobDef or DSSharedContainerDef. */
	private boolean isMissingPin(OutputPin outputPin) {
		if (outputPin == null) return true;
		return !isValidJobObject(outputPin.getOf_JobComponent());
	}
	
	
	/**
	 * Tests whether an object is part of a valid DSJobDef or DSSharedContainerDef,
	 * walking up its chain of containers.
	 */
	private boolean isValidJobObject(EObject jobObject) {
		// Walks eContainer upward until a DSJobDef or DSSharedContainerDef is found. Reaching a
		// null container means the object is detached.
		if (jobObject == null) return false;
		if (jobObject instanceof DSJobDef || jobObject instanceof DSSharedContainerDef) return true;
		return isValidJobObject(jobObject.eContainer()); 
	}
	
	
	/** 
	 * Answers true if container defines no stage or none of its stages is part of a valid DSJobDef or DSSharedContainerDef. 
	 * Note this method only tests for validity of dsLocalContainerDef.
	 * This method does not try to determine the nested validity of links within a container.
	 * This should not be necessary, since removeOrphans(EList) is called first, then a test if a container is entirely dead.
	 */
	private boolean isMissingContainerStage(DSLocalContainerDef dsLocalContainerDef) {
		EList stageList = dsLocalContainerDef.getDefines_Stage();
		if (stageList.size() == 0) return true; // stage required
		Iterator iter = stageList.iterator();
		
		while (iter.hasNext()) {
			DSStage dsStage = (DSStage)iter.next();
			if (isValidJobObject(dsStage)) return false; // stop on first match
		}
		return true;
	}
	
	
	private LinkTypeEnum getESLinkType(StageInputPin esInputPin) {
		// JSActivityInput pins are always CONTROL. For other pins, the type attribute, if the
		// class inspector finds one, selects among the DSR_PIN codes; PRIMARY stays when no
		// attribute is found.
		LinkTypeEnum cmType = LinkTypeEnum.PRIMARY_LITERAL;
		if (esInputPin instanceof JSActivityInput) {
			cmType = LinkTypeEnum.CONTROL_LITERAL;
		} else {
			EAttribute eAttr = m_classInspector.getLinkTypeAttr(esInputPin);
			if (eAttr != null) {
				Integer esType = (Integer)esInputPin.eGet(eAttr);
				switch (esType) {
					case DSR_PIN_UNKNOWN:
					case DSR_PIN_PRIMARY:
						break;
					case DSR_PIN_REFERENCE:
						cmType = LinkTypeEnum.REFERENCE_LITERAL;
						break;
					case DSR_PIN_REJECT:
						cmType = LinkTypeEnum.REJECT_LITERAL;
						break;
				}
			}
		}
		return cmType;
	}
	
	
}// LinkHandler
