package com.ibm.datastage.mapping.util;

import ASCLModel.ASCLModelPackage;

import DataStageX.DataStageXPackage;

import EditServ.EditServPackage;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.mapping.MappingException;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;

/**
 * Maps class names both ways between the persistent model packages (DataStageX, ASCLModel) and the
 * EditServ transient package. Plain entries are keyed by class name alone. Parent-dependent
 * entries are keyed by duplexClassId, so both kinds share the same two maps.
 */
public class ClassNameMapper {

	// Hash map keys on transient class name, delivers persistent class name.
	private HashMap m_transientMap = new HashMap(80);
	// Hash map keys on persistent class name, delivers transient class name.
	private HashMap m_persistentMap = new HashMap(80);

	private HashMap m_ProjectObjectClassNames;
	private HashMap m_ProjectObjectClasses;

	private EditServPackage esPackage = EditServPackage.eINSTANCE;
	private DataStageXPackage cmPackage = DataStageXPackage.eINSTANCE;
	private ASCLModelPackage asPackage = ASCLModelPackage.eINSTANCE;

	public ClassNameMapper() {
		loadMaps();
	}

	public String toPersistent(EClass transientClass)
	{
		return toPersistent(transientClass.getName());
	}

	public String toPersistent(String transientClassName)
	{
		String ans = (String)m_transientMap.get(transientClassName);
		// No mapping gives an empty string, never null.
		return (ans != null)? ans : "";
	}

	public String toTransient(EClass persistentClass)
	{
		return toTransient(persistentClass.getName());
	}

	public String toTransient(String persistentClassName)
	{
		String ans = (String)m_persistentMap.get(persistentClassName);
		return (ans != null)? ans : "";
	}

	/**
	 * Map a persistent class name, qualified by its persistent parent class name,
	 * to the transient class name.
	 * @param persistentClassName
	 * @param persistentParentClassName
	 * @param forImpactAnalysis If true, ignore maps that should not be used for Impact Analysis.
	 * @param containerSubtype
	 * @return the transient class name, or empty string if there is no mapping
	 */
	public String toTransient(String persistentClassName, String persistentParentClassName, boolean forImpactAnalysis, String containerSubtype)
	{
		// The plain parent-qualified key is tried first. The "-X" key, for entries hidden from
		// Impact Analysis, is consulted only when not doing Impact Analysis. containerSubtype must
		// not be null.
		String ans = (String)m_persistentMap.get(duplexClassId(persistentClassName, persistentParentClassName, false));
		if (ans == null && ! forImpactAnalysis)
			ans = (String)m_persistentMap.get(duplexClassId(persistentClassName, persistentParentClassName, true));

		// An output column may be remapped using the container subtype as the parent.
		if (! containerSubtype.equals("") && ans != null && ans.equals(esPackage.getOutputColumn().getName())) {
			// For Impact Analysis this looks up the plain key, otherwise only the "-X" key. If
			// nothing is found, the OutputColumn answer stands.
			String newAns = (String)m_persistentMap.get(duplexClassId(persistentClassName, containerSubtype, ! forImpactAnalysis));
			if (newAns != null)
				ans = newAns;
		}

		return (ans != null)? ans : "";
	}

	public List toTransientEClassList(List persistentEClassList) throws MappingException
	{
		ArrayList transientEClassList = new ArrayList(persistentEClassList.size());

		for (int n = 0; n < persistentEClassList.size(); ++n) {
			EClass persistentClass = (EClass)persistentEClassList.get(n);
			String transientClassName = toTransient(persistentClass);

			// An empty name means the persistent class has no mapping. The first such class aborts
			// the whole list, and nothing partial is returned.
			if (transientClassName == null || transientClassName.length() == 0) {
				String msg = MessageFormat.format(Messages.getString("ClassNameMapper.UNABLE_FIND_MAPER_CLASS"), persistentClass.getName());//$NON-NLS-1$
				throw new MappingException(msg);
			}
			// Names are resolved only in the EditServ package.
			transientEClassList.add(esPackage.getEClassifier(transientClassName));
		}

		return transientEClassList;
	}

	/**
	 * Get the just the names of the project object classes.
	 * @return ArrayList of class names
	 */
	public ArrayList getProjectObjectClassNames() {
		// Built on first call and cached. The caller gets a fresh copy, so changing it leaves the
		// cache intact.
		if (m_ProjectObjectClassNames == null)
			m_ProjectObjectClassNames = makeProjectObjectClassNames();
		return new ArrayList(m_ProjectObjectClassNames.values());
	}

	/**
	 * Answer a list of EClass objects representing DataStage object class types
	 * managed in a DataStage project.
	 * @return ArrayList of EClass objects.
	 */
	public ArrayList getProjectObjectClasses() {
		if (m_ProjectObjectClasses == null)
			m_ProjectObjectClasses = makeProjectObjectClasses();
		return new ArrayList(m_ProjectObjectClasses.values());
	}

	/**
	 * Name of the namespace attribute of project objects.
	 * @return String
	 */
	public String getProjectObjectNamespaceAttrName() {
		return cmPackage.getDSJobDef_DSNameSpace().getName();
	}

	/**
	 * Answer a list of EClass objects for the sake of deleting the classes in
	 * order.  The job definition class comes first; after the fixed ordering,
	 * any remaining project object classes are appended.
	 * @return ArrayList of EClass objects.
	 * @see com.ibm.datastage.mapping.util.ClassNameMapper#getProjectObjectClasses()
	 */
	public ArrayList getProjectObjectClassesInDeletionOrder() {
		// The fixed order comes first, with job definitions at the head. The remaining project
		// object classes follow in HashMap iteration order, which is unspecified. The contains
		// check keeps each class only once.
		ArrayList ans = new ArrayList();
		ans.add(cmPackage.getDSJobDef());
		ans.add(cmPackage.getDSSharedContainerDef());
		ans.add(cmPackage.getDSDataQualitySpec());
		ans.add(cmPackage.getDSMachineProfile());
		ans.add(cmPackage.getDSParameterSet());
		ans.add(cmPackage.getDSTransform());
		ans.add(cmPackage.getDSRoutine());
		ans.add(cmPackage.getDSIMSViewset());
		ans.add(cmPackage.getDSIMSDatabase());
		ans.add(cmPackage.getDSDataConnection());
		ans.add(cmPackage.getDSStageType());
		ans.add(cmPackage.getDSTableDefinition());
		ans.add(cmPackage.getDSDataElement());

		ArrayList projectObjectClasses = getProjectObjectClasses();
		Iterator iter = projectObjectClasses.iterator();
		while (iter.hasNext()) {
			EClass poClass = (EClass)iter.next();
			if (! ans.contains(poClass))
				ans.add(poClass);
		}

		return ans;
	}

	public boolean isProjectObjectClassName(String className) {
		if (m_ProjectObjectClassNames == null)
			m_ProjectObjectClassNames = makeProjectObjectClassNames();
		return m_ProjectObjectClassNames.containsKey(className);
	}

	public boolean isProjectObjectClass(EClass eClass) {
		return isProjectObjectClassName(eClass.getName());
	}

	/**
	 * The parent-qualified entries must stay after the plain ones. Each builds its transient key
	 * from toTransient(parent), and a parent not yet loaded would give an empty name and a key
	 * like "OutputColumn-".
	 */
	private void loadMaps() {
		// ASCLModel classes keep the same name in both directions.
		loadMap(asPackage.getHostSystem(), asPackage.getHostSystem());
		loadMap(asPackage.getDatabase(), asPackage.getDatabase());
		loadMap(asPackage.getDataFile(), asPackage.getDataFile());
		loadMap(asPackage.getDataSchema(), asPackage.getDataSchema());
		loadMap(asPackage.getDataCollection(), asPackage.getDataCollection());

		// Project-level objects.
		loadMap(cmPackage.getDSDataConnection(), esPackage.getDataConnection());
		loadMap(cmPackage.getDSDataElement(), esPackage.getType());
		loadMap(cmPackage.getDSDataQualitySpec(), esPackage.getQSRuleAssembly());
		loadMap(cmPackage.getDSIMSDatabase(), esPackage.getIMSDatabase());
		loadMap(cmPackage.getDSIMSViewset(), esPackage.getIMSViewset());
		loadMap(cmPackage.getDSJCLTemplate(), esPackage.getJCLTemplate());
		loadMap(cmPackage.getDSJobDef(), esPackage.getJobDefn());
		loadMap(cmPackage.getDSMachineProfile(), esPackage.getMachineProfile());
		loadMap(cmPackage.getDSParameterSet(), esPackage.getParameterSet());
		loadMap(cmPackage.getDSRoutine(), esPackage.getRoutine());
		loadMap(cmPackage.getDSSharedContainerDef(), esPackage.getContainerDefn());
		loadMap(cmPackage.getDSStageType(), esPackage.getStageType());
		loadMap(cmPackage.getDSTableDefinition(), esPackage.getMetaTable());
		loadMap(cmPackage.getDSTransform(), esPackage.getTransform());
		loadMap(cmPackage.getDSProject(), esPackage.getProject());
		loadMap(cmPackage.getDSFolder(), esPackage.getFolder());
		loadMap(cmPackage.getDSItem(), esPackage.getItem());

		// Sub-project-level objects.
		loadMap(cmPackage.getDSArgumentMap(), esPackage.getArgumentMap());
		loadMap(cmPackage.getDSCanvasAnnotation(), esPackage.getAnnotation());
		loadMap(cmPackage.getDSColumnDefinition(), esPackage.getMetaColumn());
		loadMap(cmPackage.getDSDesignView(), esPackage.getContainerView());
		loadMap(cmPackage.getDSForeignKeyDef(), esPackage.getForeignKey());
		loadMap(cmPackage.getDSIMSArea(), esPackage.getIMSArea());
		loadMap(cmPackage.getDSIMSDataset(), esPackage.getIMSDataset());
		loadMap(cmPackage.getDSIMSField(), esPackage.getIMSField());
		loadMap(cmPackage.getDSIMSLChild(), esPackage.getIMSLChild());
		loadMap(cmPackage.getDSIMSSegment(), esPackage.getIMSSegment());
		loadMap(cmPackage.getDSIMSSegmentSource(), esPackage.getIMSSegmentSource());
		loadMap(cmPackage.getDSIMSSenFld(), esPackage.getIMSSenFld());
		loadMap(cmPackage.getDSIMSSenSeg(), esPackage.getIMSSenSeg());
		loadMap(cmPackage.getDSIMSView(), esPackage.getIMSView());
		loadMap(cmPackage.getDSIMSXDField(), esPackage.getIMSXDField());
		loadMap(cmPackage.getDSStageRecord(), esPackage.getRecord());

		// ContainerView and StageOutputPin are each mapped from two persistent classes. The later
		// put wins in m_transientMap, so reverse lookups give DSLocalContainerDef and DSOutputPin.
		// Reordering these lines changes that.
		loadMap(cmPackage.getDSLocalContainerDef(), esPackage.getContainerView());
		loadMap(cmPackage.getDSLink(), esPackage.getStageOutputPin());
		loadMap(cmPackage.getDSInputPin(), esPackage.getStageInputPin());
		loadMap(cmPackage.getDSOutputPin(), esPackage.getStageOutputPin());
		loadMap(cmPackage.getDSStage(), esPackage.getJobStage());

		// Mappings that depend on the parent class.
		loadMap(cmPackage.getDSFlowVariable(), cmPackage.getDSLink(), esPackage.getOutputColumn());
		loadMap(cmPackage.getDSFlowVariable(), cmPackage.getDSStage(), esPackage.getOutputColumn());
		loadMap(cmPackage.getDSFlowVariable(), cmPackage.getDSStageRecord(), esPackage.getOutputColumn());
		loadMap(cmPackage.getDSFlowVariable(), esPackage.getTransformerStage(), esPackage.getStageVar());

		loadMap(cmPackage.getDSParameterDef(), cmPackage.getDSStageType(), esPackage.getStagePropType());
		loadMap(cmPackage.getDSParameterDef(), cmPackage.getDSTableDefinition(), esPackage.getMetaColumn());
		loadMap(cmPackage.getDSParameterDef(), cmPackage.getDSRoutine(), esPackage.getRtnArgument());
		loadMap(cmPackage.getDSParameterDef(), cmPackage.getDSTransform(), esPackage.getNameType());
		// Both entries map to Parameters, but under different transient parents (JobDefn,
		// ContainerDefn), so their reverse keys don't clash.
		loadMap(cmPackage.getDSParameterDef(), cmPackage.getDSJobDef(), esPackage.getParameters());
		loadMap(cmPackage.getDSParameterDef(), cmPackage.getDSSharedContainerDef(), esPackage.getParameters());

		loadMap(cmPackage.getDSExternalDependency(), cmPackage.getDSJobDef(), esPackage.getJobDepend());
		loadMap(cmPackage.getDSExternalDependency(), cmPackage.getDSRoutine(), esPackage.getRtnDepend());

	}

	private void loadMap(EClass persistentClass, EClass transientClass) {
		m_persistentMap.put(persistentClass.getName(), transientClass.getName());
		m_transientMap.put(transientClass.getName(), persistentClass.getName());
	}

	private void loadMap(EClass persistentClass, EClass persistentParentClass, EClass transientClass) {
		loadMap(persistentClass, persistentParentClass, transientClass, false);
	}

	/**
	 * The persistent key uses the persistent parent name and the transient key uses the parent's
	 * transient name, so the parent must already be in m_persistentMap.
	 */
	private void loadMap(EClass persistentClass, EClass persistentParentClass, EClass transientClass, boolean hideFromImpactAnalysis) {
		String persistentParentClassName = persistentParentClass.getName();
		String transientParentClassName = toTransient(persistentParentClass);
		m_persistentMap.put(duplexClassId(persistentClass.getName(), persistentParentClassName, hideFromImpactAnalysis), transientClass.getName());
		m_transientMap.put(duplexClassId(transientClass.getName(), transientParentClassName, hideFromImpactAnalysis), persistentClass.getName());
	}

	/**
	 * The project object classes are the concrete DataStageX classes that
	 * derive from MainObject and have the namespace attribute.
	 * @return HashMap whose key and value are the same EClass object.
	 */
	private HashMap makeProjectObjectClasses() {
		String dsNameSpaceAttrName = getProjectObjectNamespaceAttrName();
		HashMap result = new HashMap();

		EClass mainObjectEClass = asPackage.getMainObject();
		Iterator iter = cmPackage.getEClassifiers().iterator();
		while (iter.hasNext()) {
			Object obj = iter.next(); // It's an EClassifier.
			if (obj instanceof EClass) {
				EClass testClass = (EClass)obj;
				// All three must hold: concrete, a subtype of MainObject, and carrying the
				// namespace attribute. Key and value are the same EClass, so the map works as a
				// set.
				if (! testClass.isAbstract()
					&& testClass.getEAllSuperTypes().contains(mainObjectEClass))
				if (testClass.getEStructuralFeature(dsNameSpaceAttrName) != null)
					result.put(testClass, testClass);
			}
		}

		return result;
	}

	/**
	 * This method returns the same list of names as getProjectObjectClasses().
	 * @return HashMap whose key is the class name.
	 */
	private HashMap makeProjectObjectClassNames() {
		HashMap result = new HashMap();

		// This may build and cache the project object classes as well.
		ArrayList projectObjectClasses = getProjectObjectClasses();
		Iterator iter = projectObjectClasses.iterator();
		while (iter.hasNext()) {
			EClass projectObjectClass = (EClass)iter.next();
			String name = projectObjectClass.getName();
			result.put(name, name);
		}

		return result;
	}

	/**
	 * E.g. ("DSFlowVariable", "DSLink", false) gives "DSFlowVariable-DSLink", and with true it
	 * gives "DSFlowVariable-DSLink-X".
	 */
	private String duplexClassId(String className, String parentClassName, boolean hideFromImpactAnalysis) {
		String extra = (hideFromImpactAnalysis)? "-X" : "";
		return className + "-" + parentClassName + extra;
	}
}
