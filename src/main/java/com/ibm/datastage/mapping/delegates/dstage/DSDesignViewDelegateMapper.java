package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSCanvasAnnotation;
import DataStageX.DSDesignView;

import EditServ.Annotation;
import EditServ.ContainerView;
import EditServ.JobStage;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.lazyloading.LazyLoadAttributeHandler;
import com.ibm.datastage.lazyloading.LazyLoadAttributeStore;
import com.ibm.datastage.lazyloading.LazyLoadException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.common.MainObjectDelegateMapper;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.mapping.util.RIDSynchroniser;
import com.ibm.datastage.repository.JobObjectCache;
import com.ibm.datastage.util.DelimitedStringList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Mapping class to update DSDesignView objects
 * 
 */
public class DSDesignViewDelegateMapper extends MainObjectDelegateMapper implements IDelegateMapper {
	private DSCanvasAnnotationDelegateMapper m_dsCanvasAnnotationDelegateMapper;
	private DSMetaBagDelegateMapper m_dsMetaBagDelegateMapper;
	// Separator for lazy load info
	private static final String LAZYLOADINFO_SEP = "\u00a0";
	// Name/Value pair separator for lazy load info
	private static final String LAZYLOADINFO_NVSEP = "=";
	// cached array of ContainerView EAttributes relating to lazy load info
	private EAttribute[] m_lazyLoadInfoEAttributes;
	/**
	 * Constructor
	 * 
	 * @param mapper
	 *            the mapper holding the current context
	 * @throws DSException
	 */
	public DSDesignViewDelegateMapper(Mapper mapper) throws DSException {
		super(mapper);
		if (m_dsCanvasAnnotationDelegateMapper == null) {
			m_dsCanvasAnnotationDelegateMapper = new DSCanvasAnnotationDelegateMapper(
					mapper);
		}
		if (m_dsMetaBagDelegateMapper == null) {
			m_dsMetaBagDelegateMapper = new DSMetaBagDelegateMapper(mapper);
		}
	}
	/**
	 * This implements {@link IDelegateMapper} It delegates to the correctly
	 * typed {@link #toPersistentModel(DSDesignView, ContainerView)
	 * toPersistentModel} method below.
	 */
	@Override
	public void mapToPersistentModel(EObject persistentInstance,
			EObject transientInstance) throws MappingException, DSException {
		toPersistentModel((DSDesignView) persistentInstance,
				(ContainerView) transientInstance);
	}
	/**
	 * This implements {@link IDelegateMapper} It delegates to the correctly
	 * typed {@link #fromPersistentModel(ContainerView, DSDesignView)
	 * fromPersistentModel} method below.
	 */
	@Override
	public void mapFromPersistentModel(EObject transientInstance,
			EObject persistentInstance) throws MappingException {
		fromPersistentModel((ContainerView) transientInstance,
				(DSDesignView) persistentInstance);
	}
	/**
	 * Map from Transient to Persistent Model
	 * 
	 * @param toCopy
	 *            the DataStageX design view
	 * @param fromCopy
	 *            the EditServ container view
	 * @throws DSException
	 */
	public void toPersistentModel(DSDesignView toCopy, ContainerView fromCopy) throws DSException {
		super.toPersistentModel(toCopy, fromCopy);
		// Set internalID
		toCopy.setInternalID(fromCopy.getID());
		m_mapper.mapCommon(toCopy, fromCopy);
		// Set lazy load info
		if(m_mapper.getLazyLoadMode().equals("Client")){ //$NON-NLS-1$
			mapLazyLoadInfoToPersistentModel(toCopy, fromCopy);
		} else if(m_mapper.getLazyLoadMode().equals("Off")){ //$NON-NLS-1$
			toCopy.setLazyLoadInfo(""); //$NON-NLS-1$
		}
		// Sync RID
		Object[] args = {m_mapper};
		RIDSynchroniser ridSync = (RIDSynchroniser) m_mapper.getInstance(
				MapperFullyQualifiedClassName.RIDSynchroniserPath, args);
		
		EList toDSCanvasAnnotationList = toCopy.getHas_DSCanvasAnnotation();
		// Traverse all stages and retain all Annotations
		EList fromStagesList = fromCopy.getHasStages();
		// In the transient model annotations sit among the stages. Only those are collected, in
		// stage order, to pair with the persistent canvas annotations.
		EList fromAnnotationsList = new BasicEList();
		Iterator iter = fromStagesList.iterator();
		while (iter.hasNext()) {
			JobStage fromStage = (JobStage) iter.next();
			if (fromStage instanceof Annotation) {
				fromAnnotationsList.add(fromStage);
			}
		}
		// The loop below pairs entries by position. It relies on sync leaving the target list at
		// least as long as, and in the same order as, fromAnnotationsList.
		ridSync.sync(toDSCanvasAnnotationList, fromAnnotationsList, m_dsPackage
				.getDSCanvasAnnotation());
		// Synced so now map the EList
		for (int i = 0; i < fromAnnotationsList.size(); i++) {
			DSCanvasAnnotation dsCanvasAnnotaion = (DSCanvasAnnotation) toDSCanvasAnnotationList
					.get(i);
			Annotation annotation = (Annotation) fromAnnotationsList.get(i);
			m_dsCanvasAnnotationDelegateMapper.toPersistentModel(
					dsCanvasAnnotaion, annotation);
		}
		// The meta bag is mapped after the annotations, each through its own delegate.
		m_dsMetaBagDelegateMapper.toPersistentModel(toCopy, m_dsPackage.getDSDesignView_Has_DSMetaBag(), fromCopy.getMetaBag());
	}
	/**
	 * Map from Persistent to Transient Model
	 * 
	 * @param toCopy
	 *            the EditServ container view
	 * @param fromCopy
	 *            the DataStageX design view
	 */
	public void fromPersistentModel(ContainerView toCopy, DSDesignView fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);
		// This is the reverse of toPersistentModel: the persistent internal ID becomes the
		// transient ID.
		toCopy.setID(fromCopy.getInternalID());
		m_mapper.mapCommon(toCopy, fromCopy);
		// Map lazy load info
		mapLazyLoadInfoFromPersistentModel(toCopy, fromCopy);
		// Map Designview annotations to stage Annotations
		EList toStages = toCopy.getHasStages();
		EList fromAnnotations = fromCopy.getHas_DSCanvasAnnotation();
		// Annotations are appended after any stages already in toStages, one new Annotation for
		// each canvas annotation, in list order.
		for (int i = 0; i < fromAnnotations.size(); i++) {
			DSCanvasAnnotation fromAnnotation = (DSCanvasAnnotation) fromAnnotations
					.get(i);
			Annotation dsAnnotation = m_esFactory.createAnnotation();
			toStages.add(dsAnnotation);
			m_dsCanvasAnnotationDelegateMapper.fromPersistentModel(
					dsAnnotation, fromAnnotation);
		}
		m_dsMetaBagDelegateMapper.fromPersistentModel(toCopy.getMetaBag(), fromCopy.getHas_DSMetaBag());
	}
	/**
	 * Returns an array of ContainerView EAttributes relating to lazy load
	 * 
	 * @return the attributes
	 */
	private EAttribute[] getLazyLoadInfoEAttributes() {
		// The array is built once per mapper instance and then reused. Link attributes come first,
		// then stage attributes. Each name must be a ContainerView feature name.
		if (m_lazyLoadInfoEAttributes != null) {
			return m_lazyLoadInfoEAttributes;
		}
		ArrayList attributeNames = new ArrayList();
		attributeNames
				.addAll(Arrays.asList(LazyLoadAttributeHandler.getLazyLoadAttributesForLink()));
		attributeNames
				.addAll(Arrays.asList(LazyLoadAttributeHandler.getLazyLoadAttributesForStage()));
		m_lazyLoadInfoEAttributes = new EAttribute[attributeNames.size()];
		EClass containerViewEClass = m_esPackage
				.getContainerView();
		for (int n = 0; n < attributeNames.size(); n++) {
			m_lazyLoadInfoEAttributes[n] = (EAttribute) containerViewEClass
					.getEStructuralFeature((String) attributeNames.get(n));
		}
		return m_lazyLoadInfoEAttributes;
	}
	/**
	 * Map the lazy load info attributes. This delegates either to
	 * mapLazyLoadInfoFromPersistentModel_OldStyle or
	 * mapLazyLoadInfoFromPersistentModel_NewStyle.
	 * 
	 * @param toCopy
	 * @param fromCopy
	 */
	private void mapLazyLoadInfoFromPersistentModel(ContainerView toCopy,
			DSDesignView fromCopy) {
		long start = System.currentTimeMillis();
		// Failures are logged and swallowed, so annotations and the meta bag are still mapped when
		// the lazy load info cannot be read.
		try {
			// Determine which style of lazy load info
			String lazyLoadInfo = MappingHandler.safelyGet(fromCopy.getLazyLoadInfo());
			// New style info starts with "StageID"
			if (lazyLoadInfo.startsWith("StageID")) { //$NON-NLS-1$
				m_logger.debug("Mapping new style lazy load info"); //$NON-NLS-1$
				mapLazyLoadInfoFromPersistentModel_NewStyle(toCopy, fromCopy);
			} else {
				m_logger.debug("Mapping legacy lazy load info"); //$NON-NLS-1$
				mapLazyLoadInfoFromPersistentModel_OldStyle(toCopy, fromCopy);
			}
		} catch (Exception e) {
			m_logger.error("Failed to map lazy load information to transient model", e); //$NON-NLS-1$
		}
		long end = System.currentTimeMillis();
		m_logger.debug("Mapping lazying load info for '"
				+ fromCopy.getInternalID() + "' took "
				+ String.valueOf(end - start) + "ms");			
	}

	/**
	 * Map the lazy load attributes from the old info tracking mechanism, where
	 * a single string contains name/value pairs. Any omitted names are mapped
	 * to empty strings
	 * 
	 * @param toCopy
	 * @param fromCopy
	 */
	private void mapLazyLoadInfoFromPersistentModel_OldStyle(
			ContainerView toCopy, DSDesignView fromCopy) {
		// Parse the string into an array of name/value pairs
		Hashtable parsedLazyLoadAttributes = null;
		String lazyLoadInfo = MappingHandler.safelyGet(fromCopy.getLazyLoadInfo());
		// Legacy format: name=value pairs separated by a non-breaking space, as written by
		// mapLazyLoadInfoToPersistentModel. String.split drops the trailing empty element left by
		// the final separator.
		if (lazyLoadInfo.length() > 0) {
			String[] lazyLoadInfoParts = lazyLoadInfo.split(LAZYLOADINFO_SEP);
			// Build a hashtable of nameToValue
			parsedLazyLoadAttributes = new Hashtable(lazyLoadInfoParts.length);
			for (int n = 0; n < lazyLoadInfoParts.length; n++) {
				// The split is at the first '=', so a value may contain '='. For example "A=x=y"
				// gives A -> "x=y", and "B=" gives B -> "". A duplicate name keeps its last value.
				int sep = lazyLoadInfoParts[n].indexOf(LAZYLOADINFO_NVSEP);
				if (sep == -1) {
					m_logger
							.warn("Corrupt data for lazyLoadInfo (no name/value pair separator) '" //$NON-NLS-1$
									+ lazyLoadInfoParts[n] + "'"); //$NON-NLS-1$
				} else {
					String name = lazyLoadInfoParts[n].substring(0, sep);
					String value = (sep + 1 < lazyLoadInfoParts[n].length() ? lazyLoadInfoParts[n]
							.substring(sep + 1)
							: ""); //$NON-NLS-1$
					parsedLazyLoadAttributes.put(name, value);
				}
			}
		}
		// Now set each known attribute from the parsed values, defaulting to
		// an empty string
		EAttribute[] lazyLoadAttributes = getLazyLoadInfoEAttributes();
		// Every known attribute is written, not only the parsed ones. Attributes missing from the
		// string are reset to "" rather than keeping earlier values.
		for (int n = 0; n < lazyLoadAttributes.length; n++) {
			String name = lazyLoadAttributes[n].getName();
			String value;
			if (parsedLazyLoadAttributes != null
					&& parsedLazyLoadAttributes.containsKey(name)) {
				value = (String) parsedLazyLoadAttributes
						.get(lazyLoadAttributes[n].getName());
			} else {
				value = ""; //$NON-NLS-1$
			}
			toCopy.eSet(lazyLoadAttributes[n], value);
		}
	}

	/**
	 * Map the lazy load attributes from the new info tracking mechanism, where
	 * a set of list style strings are used with pipe delimited lists and with
	 * comma delimited values. The list of Stage IDs has index parity with the
	 * value list strings
	 * 
	 * @param toCopy
	 * @param fromCopy
	 */
	private void mapLazyLoadInfoFromPersistentModel_NewStyle(
			ContainerView toCopy, DSDesignView fromCopy) {
		LazyLoadAttributeHandler attributeHandler = new LazyLoadAttributeHandler();
		LazyLoadAttributeStore designViewInfo = attributeHandler
				.lazyLoadObjectsFromString(fromCopy.getLazyLoadInfo());
		// Get the StageID and Type lists and use this to traverse position by
		// position
		DelimitedStringList stageIdList = new DelimitedStringList(fromCopy
				.getStageList(), "|"); //$NON-NLS-1$
		DelimitedStringList stageTypeList = new DelimitedStringList(fromCopy
				.getStageTypes(), "|"); //$NON-NLS-1$
		// Stage IDs and stage types are paired by index, so the type list must line up with the ID
		// list. Each stage appends exactly one entry to every stage and link attribute list. That
		// keeps position n of each list matched to stage n.
		for (int stageIndex = 0; stageIndex < stageIdList.size(); stageIndex++) {
			// Get the ID
			String stageId = stageIdList.get(stageIndex);
			// Get the type
			String stageType = stageTypeList.get(stageIndex);
			// If the stage is a pallete input or output, convert id
			if (stageType.equals("ID_PALETTEINPUT")) //$NON-NLS-1$
				stageId = JobObjectCache.makeIdForContainerInput(stageId);
			else if (stageType.equals("ID_PALETTEOUTPUT")) //$NON-NLS-1$
				stageId = JobObjectCache.makeIdForContainerOutput(stageId);
			// Get the info we have recorded for this stage in the design view, may not exist
			LazyLoadAttributeStore stageInfo = designViewInfo
					.findContainedInfoById(stageId);
			// Stage and link info sit in separate try blocks. A failure in one still lets the
			// other run, and the loop moves on to the next stage.
			try {
				// Add the stage info
				appendLazyLoadStageInfo(toCopy, stageInfo);
			} catch (Exception e) {
				m_logger.error("Failed to map lazy load information to transient model for stage '" + stageId + "'", e); //$NON-NLS-1$
			}
			try {
				// Add any info on links from this stage
				appendLazyLoadLinkInfo(toCopy, stageInfo != null ? stageInfo
						.getContainedInfoObjects() : null);
			} catch (Exception e) {
				m_logger.error("Failed to map lazy load information to transient model for links of stage '" + stageId + "'", e); //$NON-NLS-1$				
			}
		}
	}

	/**
	 * Map lazy load information keyed to stages
	 * 
	 * @param toCopy
	 * @param stageInfo
	 */
	private void appendLazyLoadStageInfo(
			ContainerView toCopy,
			LazyLoadAttributeStore stageInfo) {
		String[] attributeNames = LazyLoadAttributeHandler
				.getLazyLoadAttributesForStage();
		// If we have info for this stage then process valid attributes
		for (int attributeIndex = 0; attributeIndex < attributeNames.length; attributeIndex++) {
			String attributeValue = null;
			if (stageInfo != null){
				try {
					attributeValue = stageInfo
							.getInfoValue(attributeNames[attributeIndex]);
				} catch (LazyLoadException e) {
					m_logger.error("Failed to get lazy load attribute '" + attributeNames[attributeIndex] + "' for job object '" + stageInfo.getObjectID() + "'", e);
				}
			}
			// An empty value is replaced by a single space. Otherwise the next append would see an
			// empty list and drop the "|" separator, shifting later stages. For example, values
			// "a", none, "c" give "a| |c".
			if (attributeValue == null || attributeValue.length() == 0)
				attributeValue = " "; //$NON-NLS-1$
			// Get the EStructuralFeature
			EStructuralFeature attributeFeature = m_esPackage
					.getContainerView()
					.getEStructuralFeature(attributeNames[attributeIndex]);
			if (attributeFeature == null) {
				m_logger.error("Failed to get feature for attribute '" + attributeNames[attributeIndex] + "'"); //$NON-NLS-1$
			} else {
				// This appends to the feature's current value. Entries line up with stages only if
				// the feature starts empty or null for this view.
				String attributeListValue = (String) toCopy
						.eGet(attributeFeature);
				if (attributeListValue == null
						|| attributeListValue.length() == 0)
					attributeListValue = attributeValue;
				else
					attributeListValue = attributeListValue + "|" + attributeValue; //$NON-NLS-1$
				toCopy.eSet(attributeFeature, attributeListValue);
			}
		}

	}
	/**
	 * Map lazy load information keyed to links
	 * 
	 * @param toCopy
	 * @param linkInfos
	 */
	private void appendLazyLoadLinkInfo(
			ContainerView toCopy, List linkInfos) {
		// For each attribute, the values of one stage's links are joined with ",". Stages are then
		// joined with "|". For example, stage 1 with links "x" and "y" and stage 2 with no links
		// gives "x,y| ".
		String[] attributeNames = LazyLoadAttributeHandler.getLazyLoadAttributesForLink();
		// For each attribute join the values of all link infos together using
		// comma as a separator
		for (int attributeIndex = 0; attributeIndex < attributeNames.length; attributeIndex++) {
			String attributeListValue = ""; //$NON-NLS-1$
			if(linkInfos != null){
				boolean addSep = false;
				for(int linkInfoIndex = 0; linkInfoIndex < linkInfos.size(); linkInfoIndex++){
					LazyLoadAttributeStore linkInfo = (LazyLoadAttributeStore) linkInfos.get(linkInfoIndex);
					String attributeValue = null;
					try {
						attributeValue = linkInfo.getInfoValue(attributeNames[attributeIndex]);
					} catch (LazyLoadException e) {
						m_logger.error("Failed to get lazy load attribute '" + attributeNames[attributeIndex] + "' for job object '" + linkInfo.getObjectID() + "'", e);
					}
					if (attributeValue == null){
						attributeValue = ""; //$NON-NLS-1$
					}
					// These three flags arrive as "1" for true. Any other value, including a
					// missing one, becomes "False".
					if (attributeNames[attributeIndex].equals(m_esPackage
									.getContainerView_LinkHasMetaDatas()
									.getName())
							|| attributeNames[attributeIndex]
									.equals(m_esPackage
											.getContainerView_LinkIsSingleOperatorLookup()
											.getName())
							|| attributeNames[attributeIndex]
									.equals(m_esPackage
											.getContainerView_LinkIsSortSequential()
											.getName())){
						attributeValue = attributeValue.equals("1") ? "True" : "False"; //$NON-NLS-1$ //$NON-NLS-2$
					}
					attributeListValue += (addSep ? "," : "") + attributeValue; //$NON-NLS-1$ //$NON-NLS-2$
					addSep = true;
				}
			}
			// A stage with no links, or whose joined value is empty, gets a single space as its
			// slot. This keeps the "|" positions aligned with the stage list.
			if (attributeListValue == null || attributeListValue.length() == 0)
				attributeListValue = " "; //$NON-NLS-1$
			// Find the EStructuralFeature
			EStructuralFeature attributeFeature = m_esPackage
					.getContainerView()
					.getEStructuralFeature(attributeNames[attributeIndex]);
			if (attributeFeature == null) {
				m_logger
						.error("Failed to get feature for attribute '" + attributeNames[attributeIndex] + "'"); //$NON-NLS-1$
			} else {
				String attributeValue = (String) toCopy
						.eGet(attributeFeature);
				if (attributeValue == null || attributeValue.length() == 0) {
					toCopy.eSet(attributeFeature,
								attributeListValue);									
				} else {
					toCopy.eSet(attributeFeature,
							attributeValue + "|" + attributeListValue); //$NON-NLS-1$
				}
			}
		}
	}
	/**
	 * Map from Transient model attributes into a nameValue pair separated by
	 * LAZYLOADINFO_SEP. Only map values which aren't null
	 * 
	 * @param toCopy
	 * @param fromCopy
	 */
	private void mapLazyLoadInfoToPersistentModel(DSDesignView toCopy,
			ContainerView fromCopy) {
		// Only non-null attributes are written. Each pair is followed by the separator, including
		// the last one. A value must not contain the non-breaking space, because the legacy reader
		// splits on it. Omitted attributes read back as "".
		StringBuffer sb = new StringBuffer(1024);
		// Traverse members looking for values
		EAttribute[] lazyLoadAttributes = getLazyLoadInfoEAttributes();
		for (int n = 0; n < lazyLoadAttributes.length; n++) {
			Object attributeValue = fromCopy.eGet(lazyLoadAttributes[n]);
			if (attributeValue != null) {
				sb.append(lazyLoadAttributes[n].getName());
				sb.append(LAZYLOADINFO_NVSEP);
				sb.append(attributeValue);
				sb.append(LAZYLOADINFO_SEP);
			}
		}
		toCopy.setLazyLoadInfo(sb.toString());
	}

}
