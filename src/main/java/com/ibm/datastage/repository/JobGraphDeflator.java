package com.ibm.datastage.repository;

import ASCLModel.ASCLModelPackage;
import ASCLModel.FilterConstraint;
import ASCLModel.FlowVariable;
import ASCLModel.InputPin;
import ASCLModel.JobComponent;
import ASCLModel.JobObject;
import ASCLModel.MainObject;
import ASCLModel.OutputPin;

import DataStageX.DSDerivation;
import DataStageX.DSFlowVariable;
import DataStageX.DSLink;
import DataStageX.DSStage;
import DataStageX.DSStageRecord;
import DataStageX.DataStageXFactory;
import DataStageX.DataStageXPackage;

import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.mapping.IMapper;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.util.DeflationPropMapper;
import com.ibm.datastage.util.LocalContainerHelper;
import com.ibm.iis.xmeta.client.ISandboxClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Stores the flow variables of a link that nothing refers to, and that refer to nothing, in a
 * compact form on the link instead of as objects of their own.
 * <p>
 * The form is held in DSLink.DSFlowVarNames: first the data of the deflated flow variables, then,
 * for each of them, "\u001D" and its name. The data holds one record per flow variable, records
 * separated by "\u001E" and fields within a record by "\u001F". A field is a tag, the short key
 * that DeflationPropMapper gives the attribute (or the attribute name), "=" and the value. The tag
 * says which object the attribute belongs to: 'f' the flow variable, 'p' its DSDataItemProps, 'm'
 * its dimension, 'v' its value derivation, 'l' its lookup derivation; the field "#=n" keeps the
 * position of the flow variable in the link's column list. Values must not hold the three
 * separators.
 * <p>
 * A deflated flow variable is read back as an object of its own whose repository ID is the
 * link's ID, "_" and the flow variable's name.
 */
public class JobGraphDeflator
{
	private static final String FV_DEFLATE_SEP = "\u001D";
	private static final String RECORD_SEP = "\u001E";
	private static final String FIELD_SEP = "\u001F";
	private static final String RID_SEP = "_";
	private static final String NAME_VALUE_SEP = "=";
	private static final String POSITION_FIELD = "#";

	private static final char TAG_FLOWVARIABLE = 'f';
	private static final char TAG_DATAITEMPROPS = 'p';
	private static final char TAG_DIMENSION = 'm';
	private static final char TAG_VALUE_DERIVATION = 'v';
	private static final char TAG_LOOKUP_DERIVATION = 'l';

	private static DataStageXPackage dsPackage = DataStageXPackage.eINSTANCE;
	private static ASCLModelPackage asPackage = ASCLModelPackage.eINSTANCE;

	private DSJulLogger m_logger = DSJulLogger.getLogger();
	private DeflationPropMapper m_propMapper = new DeflationPropMapper();
	private ISandboxClient m_sandboxClient;
	private IMapper m_mapper;
	private DataStageXFactory m_dsFactory = DataStageXFactory.eINSTANCE;

	/**
	 * The flow variables inflated so far, by their repository ID, so each is inflated once.
	 */
	private HashMap m_inflatedFlowVariables = new HashMap();

	/**
	 * For the mapping: removed flow variables that were saved before are marked for delete through
	 * the mapper, and inflated ones are made with the mapper's factory.
	 */
	public JobGraphDeflator(IDSAccess dsAccess) throws DSException
	{
		m_sandboxClient = dsAccess.getRepository().getDSSandboxClient();
		m_mapper = dsAccess.getMapper();
		if (m_mapper instanceof Mapper && ((Mapper)m_mapper).getDataStageXFactory() != null)
			m_dsFactory = ((Mapper)m_mapper).getDataStageXFactory();
	}

	/**
	 * For reading only: flow variables are inflated from links loaded through this client.
	 */
	public JobGraphDeflator(ISandboxClient sandboxClient) throws DSException
	{
		m_sandboxClient = sandboxClient;
	}

	// -----------------------------------------------------------------------
	// Deflating
	// -----------------------------------------------------------------------

	/**
	 * Rebuilds the compact form of the link from its flow variable objects: the flow variables that
	 * can be deflated leave the link's list and go into DSFlowVarNames, the others stay. Whatever
	 * was deflated before is replaced.
	 */
	public void deflateLink(DSLink link) throws DSException
	{
		deflateLink(link, true);
	}

	private void deflateLink(DSLink link, boolean markForDelete) throws DSException
	{
		HashSet usedFlowVariables = getFlowVariablesUsedByConstraints(EcoreUtil.getRootContainer(link));
		EList flowVariables = link.getContains_FlowVariable();

		StringBuffer data = new StringBuffer();
		StringBuffer names = new StringBuffer();
		ArrayList deflated = new ArrayList();
		for (int n = 0; n < flowVariables.size(); n++) {
			DSFlowVariable flowVariable = (DSFlowVariable)flowVariables.get(n);
			if (canDeflate(flowVariable, usedFlowVariables)) {
				if (deflated.size() > 0)
					data.append(RECORD_SEP);
				data.append(makeRecord(flowVariable, n));
				names.append(FV_DEFLATE_SEP).append(MappingHandler.safelyGet(flowVariable.getName()));
				deflated.add(flowVariable);
			}
		}

		for (Iterator it = deflated.iterator(); it.hasNext();) {
			DSFlowVariable flowVariable = (DSFlowVariable)it.next();
			flowVariables.remove(flowVariable);
			if (markForDelete && m_mapper != null && !MappingHandler.isEmptyString(flowVariable.get_xmeta_repos_object_id()))
				m_mapper.markForDelete(flowVariable);
		}

		String flowVarNames = deflated.size() > 0 ? data.toString() + names.toString() : null;
		if (!MappingHandler.safelyGet(flowVarNames).equals(MappingHandler.safelyGet(link.getDSFlowVarNames())))
			link.setDSFlowVarNames(flowVarNames);
		m_logger.debug("Deflated " + deflated.size() + " of " + (deflated.size() + flowVariables.size())
			+ " flow variables of link " + link.getName());
	}

	/**
	 * Deflates every link of a job or container definition, local containers included.
	 * @param root the DSJobDef or DSSharedContainerDef
	 * @param markForSave mark the links whose compact form changed for save
	 * @param markForDelete mark the flow variables taken from the links for delete
	 */
	public void deflateJobGraph(MainObject root, boolean markForSave, boolean markForDelete) throws DSException
	{
		for (Iterator it = getLinks(root).iterator(); it.hasNext();) {
			DSLink link = (DSLink)it.next();
			String before = link.getDSFlowVarNames();
			int numBefore = link.getContains_FlowVariable().size();
			deflateLink(link, markForDelete);
			if (markForSave && m_mapper != null && (numBefore != link.getContains_FlowVariable().size()
				|| !MappingHandler.safelyGet(before).equals(MappingHandler.safelyGet(link.getDSFlowVarNames()))))
				m_mapper.markForSave(link);
		}
	}

	/**
	 * Turns the deflated flow variables of every link back into objects, in their positions, and
	 * deflates the links again, so the compact forms follow the current references.
	 */
	public void inflateDeflateJobGraph(MainObject root) throws DSException
	{
		for (Iterator it = getLinks(root).iterator(); it.hasNext();) {
			DSLink link = (DSLink)it.next();
			List flowVariables = getFlowVariablesForLink(link, m_dsFactory);
			EList linkFlowVariables = link.getContains_FlowVariable();
			for (int n = 0; n < flowVariables.size(); n++) {
				DSFlowVariable flowVariable = (DSFlowVariable)flowVariables.get(n);
				if (flowVariable.eContainer() == null)
					linkFlowVariables.add(Math.min(n, linkFlowVariables.size()), flowVariable);
			}
			link.setDSFlowVarNames(null);
		}
		deflateJobGraph(root, true, true);
	}

	// -----------------------------------------------------------------------
	// Reading
	// -----------------------------------------------------------------------

	/**
	 * The names of all columns of the link, stored and deflated, in column order.
	 */
	public static List getFlowVarNamesForLink(DSLink link)
	{
		ArrayList names = new ArrayList();
		if (link == null)
			return names;
		List stored = link.getContains_FlowVariable();
		String[] deflatedNames = getDeflatedNames(link);
		int[] positions = getDeflatedPositions(link);
		int nextStored = 0;
		int nextDeflated = 0;
		int total = stored.size() + deflatedNames.length;
		for (int pos = 0; pos < total; pos++) {
			if (nextDeflated < deflatedNames.length && (positions[nextDeflated] == pos || nextStored >= stored.size())) {
				names.add(deflatedNames[nextDeflated++]);
			}
			else {
				names.add(MappingHandler.safelyGet(((FlowVariable)stored.get(nextStored++)).getName()));
			}
		}
		return names;
	}

	/**
	 * All flow variables of the link, in column order: the stored objects and, for the deflated
	 * ones, new objects made with the given factory. The new objects are not added to the link.
	 */
	public List getFlowVariablesForLink(DSLink link, DataStageXFactory factory)
	{
		ArrayList flowVariables = new ArrayList(link.getContains_FlowVariable());
		String[] records = getRecords(link);
		String[] deflatedNames = getDeflatedNames(link);
		int[] positions = getDeflatedPositions(link);
		for (int n = 0; n < records.length && n < deflatedNames.length; n++) {
			DSFlowVariable flowVariable = makeFlowVariable(records[n], factory);
			flowVariables.add(Math.min(positions[n], flowVariables.size()), flowVariable);
		}
		return flowVariables;
	}

	/**
	 * The deflated flow variable with the given ID ("linkRID_name"), added to its link, or null if
	 * the link holds no such flow variable. Link IDs hold no "_", so the ID is split at the first.
	 */
	public EObject getStoredFlowVariable(String rid) throws DSException
	{
		if (m_inflatedFlowVariables.containsKey(rid))
			return (EObject)m_inflatedFlowVariables.get(rid);
		int sep = rid.indexOf(RID_SEP);
		if (sep < 0)
			return null;
		try {
			EObject link = SandboxClientHelper.loadDataStageXObjContOnly(m_sandboxClient, rid.substring(0, sep));
			if (!(link instanceof DSLink))
				return null;
			return inflate((DSLink)link, rid.substring(sep + 1));
		}
		catch (DSException e) {
			throw e;
		}
		catch (Exception e) {
			throw new DSException(e);
		}
	}

	/**
	 * Adds to the flow variable's sources the deflated flow variables that its source column and
	 * derivations name, which, having no object, no stored reference can point to.
	 */
	public void inflateReference_HasSourceFlowVariable(DSFlowVariable flowVariable)
	{
		try {
			JobObject owner = flowVariable.getOf_JobObject();
			JobComponent upstream = null;
			JobComponent downstream = null;
			if (owner instanceof DSStage) {
				upstream = (JobComponent)owner;
			}
			else if (owner instanceof DSLink) {
				upstream = LocalContainerHelper.resolveToSourceStage((DSLink)owner);
				downstream = LocalContainerHelper.resolveToTargetStage((DSLink)owner);
			}
			for (Iterator it = getSourceColumns(flowVariable).iterator(); it.hasNext();) {
				String sourceColumn = (String)it.next();
				int dot = sourceColumn.indexOf('.');
				if (dot < 0)
					continue;
				String linkName = sourceColumn.substring(0, dot);
				String columnName = sourceColumn.substring(dot + 1);
				DSLink link = findInputLink(upstream, linkName);
				if (link == null)
					link = findInputLink(downstream, linkName);
				if (link == null)
					continue;
				DSFlowVariable source = inflate(link, columnName);
				if (source != null && !flowVariable.getHasSource_FlowVariable().contains(source))
					flowVariable.getHasSource_FlowVariable().add(source);
			}
		}
		catch (Exception e) {
			m_logger.warn("Failed to inflate the sources of flow variable " + flowVariable.getName(), e);
		}
	}

	/**
	 * Adds to the flow variable's targets the flow variables downstream of it whose source column
	 * or derivations name it. A flow variable that is deflated itself has no stored targets.
	 */
	public void inflateReference_IsSourceOfFlowVariable(DSFlowVariable flowVariable)
	{
		try {
			JobObject owner = flowVariable.getOf_JobObject();
			JobComponent target = null;
			String sourceName = MappingHandler.safelyGet(flowVariable.getName());
			if (owner instanceof DSLink) {
				target = LocalContainerHelper.resolveToTargetStage((DSLink)owner);
				sourceName = MappingHandler.safelyGet(owner.getName()) + "." + sourceName;
			}
			else if (owner instanceof DSStage) {
				target = (JobComponent)owner;
			}
			if (target == null)
				return;

			ArrayList candidates = new ArrayList(target.getContains_FlowVariable());
			if (target instanceof DSStage) {
				for (Iterator it = ((DSStage)target).getHas_DSStageRecord().iterator(); it.hasNext();)
					candidates.addAll(((DSStageRecord)it.next()).getHas_DSFlowVariable());
			}
			for (Iterator it = target.getHas_OutputPin().iterator(); it.hasNext();) {
				DSLink link = (DSLink)((OutputPin)it.next()).getIsSourceOf_Link();
				if (link != null)
					candidates.addAll(LocalContainerHelper.resolveToColumnContainingLink(link).getContains_FlowVariable());
			}
			for (Iterator it = candidates.iterator(); it.hasNext();) {
				DSFlowVariable candidate = (DSFlowVariable)it.next();
				if (candidate != flowVariable && getSourceColumns(candidate).contains(sourceName)
					&& !flowVariable.getIsSourceOf_FlowVariable().contains(candidate))
					flowVariable.getIsSourceOf_FlowVariable().add(candidate);
			}
		}
		catch (Exception e) {
			m_logger.warn("Failed to inflate the targets of flow variable " + flowVariable.getName(), e);
		}
	}

	// -----------------------------------------------------------------------
	// Helpers
	// -----------------------------------------------------------------------

	/**
	 * A flow variable can be deflated when no reference leads to or from it or its parts: no
	 * source column, table definition, aliases or function calls, no sources or targets, no more
	 * than one dimension and one derivation of each kind, and no constraint that uses it.
	 */
	private boolean canDeflate(DSFlowVariable flowVariable, HashSet usedFlowVariables)
	{
		if (!MappingHandler.isEmptyString(flowVariable.getSourceColumnID())
			|| !MappingHandler.isEmptyString(flowVariable.getTableDef())
			|| flowVariable.eGet(asPackage.getFlowVariable_CreatedFrom_DataField()) != null
			|| flowVariable.getHasSource_FlowVariable().size() > 0
			|| flowVariable.getIsSourceOf_FlowVariable().size() > 0
			|| flowVariable.getHas_Alias().size() > 0
			|| flowVariable.getHas_Dimension().size() > 1
			|| usedFlowVariables.contains(flowVariable))
			return false;
		return canDeflate(flowVariable.getHasValue_Derivation()) && canDeflate(flowVariable.getHasLookup_Derivation());
	}

	private boolean canDeflate(EList derivations)
	{
		if (derivations.size() > 1)
			return false;
		for (Iterator it = derivations.iterator(); it.hasNext();) {
			DSDerivation derivation = (DSDerivation)it.next();
			if (!MappingHandler.isEmptyString(derivation.getSourceColumn())
				|| !MappingHandler.isEmptyString(derivation.getStageVars())
				|| derivation.getHas_FunctionCall().size() > 0
				|| derivation.getHas_Alias().size() > 0)
				return false;
		}
		return true;
	}

	private HashSet getFlowVariablesUsedByConstraints(EObject root)
	{
		HashSet used = new HashSet();
		for (Iterator it = root.eAllContents(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof FilterConstraint)
				used.addAll((EList)((FilterConstraint)obj).eGet(asPackage.getFilterConstraint_Uses_FlowVariable()));
		}
		return used;
	}

	private List getLinks(MainObject root)
	{
		ArrayList links = new ArrayList();
		for (Iterator it = root.eAllContents(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof DSLink)
				links.add(obj);
		}
		return links;
	}

	private String makeRecord(DSFlowVariable flowVariable, int position)
	{
		StringBuffer record = new StringBuffer();
		record.append(POSITION_FIELD).append(NAME_VALUE_SEP).append(position);
		appendFields(record, TAG_FLOWVARIABLE, flowVariable);
		appendFields(record, TAG_DATAITEMPROPS, flowVariable.getHas_DSDataItemProps());
		appendFields(record, TAG_DIMENSION, first(flowVariable.getHas_Dimension()));
		appendFields(record, TAG_VALUE_DERIVATION, first(flowVariable.getHasValue_Derivation()));
		appendFields(record, TAG_LOOKUP_DERIVATION, first(flowVariable.getHasLookup_Derivation()));
		return record.toString();
	}

	private void appendFields(StringBuffer record, char tag, EObject obj)
	{
		if (obj == null)
			return;
		EClass eClass = obj.eClass();
		for (Iterator it = eClass.getEAllAttributes().iterator(); it.hasNext();) {
			EAttribute attr = (EAttribute)it.next();
			if (attr.getName().startsWith("_") || !obj.eIsSet(attr) || obj.eGet(attr) == null)
				continue;
			record.append(FIELD_SEP).append(tag).append(m_propMapper.getAttributeKey(eClass, attr)).append(NAME_VALUE_SEP)
				.append(EcoreUtil.convertToString(attr.getEAttributeType(), obj.eGet(attr)));
		}
		// an object that is there but has no value set still shows up
		record.append(FIELD_SEP).append(tag);
	}

	private DSFlowVariable makeFlowVariable(String record, DataStageXFactory factory)
	{
		DSFlowVariable flowVariable = (DSFlowVariable)factory.create(dsPackage.getDSFlowVariable());
		HashMap parts = new HashMap();
		parts.put(new Character(TAG_FLOWVARIABLE), flowVariable);
		StringTokenizer fields = new StringTokenizer(record, FIELD_SEP);
		while (fields.hasMoreTokens()) {
			String field = fields.nextToken();
			char tag = field.charAt(0);
			if (field.startsWith(POSITION_FIELD))
				continue;
			EObject obj = (EObject)parts.get(new Character(tag));
			if (obj == null) {
				obj = makePart(flowVariable, tag, factory);
				if (obj == null)
					continue;
				parts.put(new Character(tag), obj);
			}
			int sep = field.indexOf(NAME_VALUE_SEP);
			if (sep < 0)
				continue;
			String key = field.substring(1, sep);
			EAttribute attr = m_propMapper.getAttributeForKey(obj.eClass(), key);
			if (attr == null && obj.eClass().getEStructuralFeature(key) instanceof EAttribute)
				attr = (EAttribute)obj.eClass().getEStructuralFeature(key);
			if (attr != null)
				obj.eSet(attr, EcoreUtil.createFromString(attr.getEAttributeType(), field.substring(sep + 1)));
		}
		return flowVariable;
	}

	private EObject makePart(DSFlowVariable flowVariable, char tag, DataStageXFactory factory)
	{
		switch (tag) {
			case TAG_DATAITEMPROPS:
				flowVariable.setHas_DSDataItemProps(factory.createDSDataItemProps());
				return flowVariable.getHas_DSDataItemProps();
			case TAG_DIMENSION:
				EObject dimension = EcoreUtil.create(asPackage.getDimension());
				flowVariable.getHas_Dimension().add(dimension);
				return dimension;
			case TAG_VALUE_DERIVATION:
				DSDerivation valueDerivation = factory.createDSDerivation();
				flowVariable.getHasValue_Derivation().add(valueDerivation);
				return valueDerivation;
			case TAG_LOOKUP_DERIVATION:
				DSDerivation lookupDerivation = factory.createDSDerivation();
				flowVariable.getHasLookup_Derivation().add(lookupDerivation);
				return lookupDerivation;
		}
		return null;
	}

	/**
	 * The deflated flow variable of the link with this name, made once and added to the link, or
	 * null when there is none.
	 */
	private DSFlowVariable inflate(DSLink link, String name) throws DSException
	{
		String rid = link.get_xmeta_repos_object_id() + RID_SEP + name;
		if (m_inflatedFlowVariables.containsKey(rid))
			return (DSFlowVariable)m_inflatedFlowVariables.get(rid);
		String[] records = getRecords(link);
		String[] deflatedNames = getDeflatedNames(link);
		int[] positions = getDeflatedPositions(link);
		for (int n = 0; n < records.length && n < deflatedNames.length; n++) {
			if (deflatedNames[n].equals(name)) {
				DSFlowVariable flowVariable = makeFlowVariable(records[n], m_dsFactory);
				flowVariable.set_xmeta_repos_object_id(rid);
				StringBuffer data = new StringBuffer();
				StringBuffer names = new StringBuffer();
				int index = positions[n];
				for (int k = 0; k < records.length && k < deflatedNames.length; k++) {
					if (k == n)
						continue;
					if (names.length() > 0)
						data.append(RECORD_SEP);
					data.append(records[k]);
					names.append(FV_DEFLATE_SEP).append(deflatedNames[k]);
					if (positions[k] < positions[n])
						index--;
				}
				link.setDSFlowVarNames(names.length() > 0 ? data.toString() + names.toString() : null);
				EList stored = link.getContains_FlowVariable();
				stored.add(Math.max(0, Math.min(index, stored.size())), flowVariable);
				m_inflatedFlowVariables.put(rid, flowVariable);
				return flowVariable;
			}
		}
		return null;
	}

	private DSLink findInputLink(JobComponent component, String linkName)
	{
		if (component == null)
			return null;
		for (Iterator it = component.getHas_InputPin().iterator(); it.hasNext();) {
			DSLink link = (DSLink)((InputPin)it.next()).getIsTargetOf_Link();
			if (link != null && MappingHandler.safelyGet(link.getName()).equals(linkName))
				return LocalContainerHelper.resolveToColumnContainingLink(link);
		}
		return null;
	}

	/**
	 * The source columns named by the flow variable and its derivations, e.g. "lnk.ID", and the
	 * stage variables its derivations use.
	 */
	private static HashSet getSourceColumns(DSFlowVariable flowVariable)
	{
		HashSet sources = new HashSet();
		addTokens(sources, flowVariable.getSourceColumnID());
		ArrayList derivations = new ArrayList(flowVariable.getHasValue_Derivation());
		derivations.addAll(flowVariable.getHasLookup_Derivation());
		for (Iterator it = derivations.iterator(); it.hasNext();) {
			DSDerivation derivation = (DSDerivation)it.next();
			addTokens(sources, derivation.getSourceColumn());
			addTokens(sources, derivation.getStageVars());
		}
		return sources;
	}

	private static void addTokens(HashSet tokens, String list)
	{
		StringTokenizer st = new StringTokenizer(MappingHandler.safelyGet(list), ";");
		while (st.hasMoreTokens())
			tokens.add(st.nextToken());
	}

	private static String[] getRecords(DSLink link)
	{
		String flowVarNames = MappingHandler.safelyGet(link.getDSFlowVarNames());
		int sep = flowVarNames.indexOf(FV_DEFLATE_SEP);
		if (sep <= 0)
			return new String[0];
		return flowVarNames.substring(0, sep).split(RECORD_SEP);
	}

	private static String[] getDeflatedNames(DSLink link)
	{
		String[] pieces = MappingHandler.safelyGet(link.getDSFlowVarNames()).split(FV_DEFLATE_SEP, -1);
		String[] names = new String[pieces.length > 0 ? pieces.length - 1 : 0];
		System.arraycopy(pieces, 1, names, 0, names.length);
		return names;
	}

	private static int[] getDeflatedPositions(DSLink link)
	{
		String[] records = getRecords(link);
		int[] positions = new int[records.length];
		String prefix = POSITION_FIELD + NAME_VALUE_SEP;
		for (int n = 0; n < records.length; n++) {
			String field = new StringTokenizer(records[n], FIELD_SEP).nextToken();
			positions[n] = field.startsWith(prefix) ? Integer.parseInt(field.substring(prefix.length())) : Integer.MAX_VALUE;
		}
		return positions;
	}

	private static EObject first(EList list)
	{
		return list.size() > 0 ? (EObject)list.get(0) : null;
	}
}
