/*
 * Copies job stages between the EditServ model (JobStage objects in a ContainerView) and the
 * DataStageX repository model (DSStage objects among a job's objects), in both directions. Going
 * out, copyStagesToPersistent pairs each view stage with a DSStage. It does this by repository
 * object id in a partial map and through RIDSynchroniser otherwise. toPersistentModel then fills
 * each pair and syncs its flow variables, records and pins by position, each through its own
 * delegate mapper. Coming back, copyStagesFromPersistent builds a JobStage of the class stored in
 * StageTypeClassName, and fromPersistentModel rebuilds its lists. The flow variable subtype
 * written going out is what picks the target list coming back.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import ASCLModel.CallContextEnum;

import DataStageX.DSFlowVariable;
import DataStageX.DSFunctionCall;
import DataStageX.DSInputPin;
import DataStageX.DSLocalContainerDef;
import DataStageX.DSOutputPin;
import DataStageX.DSStage;
import DataStageX.DSStageRecord;

import EditServ.Annotation;
import EditServ.ContainerStage;
import EditServ.ContainerView;
import EditServ.JobStage;
import EditServ.OutputColumn;
import EditServ.ProjectObject;
import EditServ.Record;
import EditServ.StageInputPin;
import EditServ.StageOutputPin;
import EditServ.StageTrigger;
import EditServ.StageVar;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.common.MainObjectDelegateMapper;
import com.ibm.datastage.mapping.util.JobObjectClassInspector;
import com.ibm.datastage.mapping.util.LinkHandler;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.mapping.util.RIDSynchroniser;
import com.ibm.datastage.mapping.util.RecordSetHandler;
import com.ibm.datastage.mapping.util.StageAttributeHandler;
import com.ibm.datastage.reference.ReferencerFullyQualifiedClassName;
import com.ibm.datastage.reference.referencers.DSStageReferencer;
import com.ibm.datastage.repository.JobObjectCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Maps the stages of a job or container view between the transient JobStage objects and the
 * persistent DSStage objects, with their pins (and so their links), records, stage variables,
 * columns, subroutine calls and triggers. A local container stage also gets the
 * DSLocalContainerDef that holds the stages of its view.
 * <p>
 * Stages are copied to the persistent model only between LinkHandler.initPinLists and
 * clearPinLists, so the pins of both ends of a link can find each other.
 */
public class DSStageDelegateMapper extends MainObjectDelegateMapper implements IDelegateMapper
{
	private DSInputPinDelegateMapper m_dsInputPinDelegateMapper;
	private DSOutputPinDelegateMapper m_dsOutputPinDelegateMapper;
	private DSStageRecordDelegateMapper m_dsStageRecordDelegateMapper;
	private DSFlowVariableDelegateMapper m_dsFlowVariableDelegateMapper;
	private DSFunctionCallDelegateMapper m_dsFunctionCallDelegateMapper;
	private DSMetaBagDelegateMapper m_dsMetaBagDelegateMapper;
	/**
	 * Made on first use: its own base class makes a stage mapper.
	 */
	private DSLocalContainerDefDelegateMapper m_dsLocalContainerDefDelegateMapper;
	/**
	 * Copies the stage attributes in both directions, used first in each toPersistentModel and
	 * fromPersistentModel call.
	 */
	private StageAttributeHandler m_stageAttributeHandler;
	/**
	 * Finds the optional features of a stage class (subroutine attributes, variable, record, pin
	 * and trigger lists); a null result means the class lacks that feature and the step is
	 * skipped.
	 */
	private JobObjectClassInspector m_classInspector;
	/**
	 * Used only in partial maps, to register the pins of stages that are not being mapped.
	 */
	private LinkHandler m_linkHandler;
	private RecordSetHandler m_recordSetHandler;
	private DSStageReferencer m_dsStageReferencer;

	/**
	 * EditServ container type of a local container stage
	 */
	private static final int ES_CONTAINER_TYPE_LOCAL = 1;
	/**
	 * Looked up on each stage class; a class with no String attribute of this name has no record
	 * set mapped.
	 */
	private static final String RECORDSET_ATTR = "RecordSet";

	/**
	 * Builds one delegate mapper per kind of stage part. The handlers and referencer come from
	 * mapper.getInstance by class path, with the mapper or its referencer as the sole argument.
	 * The referencer is initialised once here, before any primeRef call.
	 */
	public DSStageDelegateMapper(Mapper mapper) throws DSException
	{
		super(mapper);

		if (m_dsInputPinDelegateMapper == null)
			m_dsInputPinDelegateMapper = new DSInputPinDelegateMapper(mapper);
		if (m_dsOutputPinDelegateMapper == null)
			m_dsOutputPinDelegateMapper = new DSOutputPinDelegateMapper(mapper);
		if (m_dsStageRecordDelegateMapper == null)
			m_dsStageRecordDelegateMapper = new DSStageRecordDelegateMapper(mapper);
		if (m_dsFlowVariableDelegateMapper == null)
			m_dsFlowVariableDelegateMapper = new DSFlowVariableDelegateMapper(mapper);
		if (m_dsFunctionCallDelegateMapper == null)
			m_dsFunctionCallDelegateMapper = new DSFunctionCallDelegateMapper(mapper);
		if (m_dsMetaBagDelegateMapper == null)
			m_dsMetaBagDelegateMapper = new DSMetaBagDelegateMapper(mapper);

		Object[] args = { mapper };
		m_stageAttributeHandler = (StageAttributeHandler)mapper.getInstance(MapperFullyQualifiedClassName.StageAttributeHandlerPath, args);
		m_linkHandler = (LinkHandler)mapper.getInstance(MapperFullyQualifiedClassName.LinkHandlerPath, args);
		m_classInspector = (JobObjectClassInspector)mapper.getInstance(MapperFullyQualifiedClassName.JobObjectClassInspectorPath);
		m_recordSetHandler = new RecordSetHandler();

		if (m_dsStageReferencer == null) {
			Object[] refArgs = { mapper.getReferencer() };
			m_dsStageReferencer = (DSStageReferencer)mapper.getInstance(ReferencerFullyQualifiedClassName.DSStageReferencerPath, refArgs);
			m_dsStageReferencer.init();
		}
	}

	/**
	 * Only casts and delegates; objects of other types fail with a ClassCastException before
	 * anything is copied.
	 */
	public void mapToPersistentModel(EObject persistentInstance, EObject transientInstance) throws MappingException, DSException
	{
		toPersistentModel((DSStage)persistentInstance, (JobStage)transientInstance);
	}

	public void mapFromPersistentModel(EObject transientInstance, EObject persistentInstance) throws MappingException, DSException
	{
		fromPersistentModel((JobStage)transientInstance, (DSStage)persistentInstance);
	}

	/**
	 * The transient stage of the class whose name the stage keeps in StageTypeClassName.
	 */
	public EObject createStageObject(DSStage dsStage) throws MappingException
	{
		// The class is looked up by the plain name stored on the stage and accepted only if it is
		// a concrete subclass of JobStage. An unknown name, a non-stage class or an abstract class
		// ends in a MappingException naming the stage and its internal id.
		EObject esClass = m_esPackage.getEClassifier(MappingHandler.safelyGet(dsStage.getStageTypeClassName()));
		if (!(esClass instanceof EClass) || !m_esPackage.getJobStage().isSuperTypeOf((EClass)esClass)
			|| ((EClass)esClass).isAbstract())
			throw new MappingException("Unknown stage class '" + dsStage.getStageTypeClassName() + "' of stage "
				+ dsStage.getName() + " (" + dsStage.getInternalID() + ")");
		return m_esFactory.create((EClass)esClass);
	}

	// -----------------------------------------------------------------------
	// Transient to persistent
	// -----------------------------------------------------------------------

	/**
	 * Copies the stages of the view into the job objects of their owner (a job, a shared
	 * container or a local container). Annotations are left to the design view. Stages of the
	 * owner that the view no longer holds are deleted, but in a partial map, where the view holds
	 * only some stages, they are kept and their pins registered so that links to them are found.
	 */
	public void copyStagesToPersistent(EList toJobObjects, ProjectObject owner, ContainerView view) throws DSException
	{
		// With no view there is nothing to compare against, so the owner's stages are left as they
		// are rather than deleted.
		if (view == null)
			return;

		// Annotations are dropped here, so index i in fromStages is the i-th non-annotation stage;
		// the pairing loop at the end reads both lists by that index.
		EList fromStages = new BasicEList();
		for (Iterator it = view.getHasStages().iterator(); it.hasNext();) {
			JobStage esStage = (JobStage)it.next();
			if (!(esStage instanceof Annotation))
				fromStages.add(esStage);
		}

		// The job objects list also holds objects other than stages, and this method never adds or
		// removes those.
		EList dsStages = new BasicEList();
		for (Iterator it = toJobObjects.iterator(); it.hasNext();) {
			Object jobObject = it.next();
			if (jobObject instanceof DSStage)
				dsStages.add(jobObject);
		}

		// Each view stage is matched to the stored DSStage with its repository object id, or to a
		// new one, keeping mappedStages in fromStages order. E.g. view stages A (id r1) and B (no
		// id) against stored X (r1) and Y (r2) give [X, new], and Y is kept with only its pins
		// registered.
		if (m_mapper.isPartialObjectMap()) {
			EList mappedStages = new BasicEList();
			for (int i = 0; i < fromStages.size(); i++) {
				DSStage dsStage = findByRid(dsStages, ((JobStage)fromStages.get(i)).get_xmeta_repos_object_id());
				if (dsStage == null) {
					dsStage = (DSStage)m_dsFactory.create(m_dsPackage.getDSStage());
					toJobObjects.add(dsStage);
				}
				mappedStages.add(dsStage);
			}
			for (Iterator it = dsStages.iterator(); it.hasNext();) {
				DSStage dsStage = (DSStage)it.next();
				if (!mappedStages.contains(dsStage))
					registerPinsForProxy(dsStage);
			}
			dsStages = mappedStages;
		}
		else {
			Object[] args = { m_mapper };
			RIDSynchroniser ridSync = (RIDSynchroniser)m_mapper.getInstance(MapperFullyQualifiedClassName.RIDSynchroniserPath, args);
			// Synchronised apart from the links and containers of the same list; the stages that
			// go are marked for delete by the synchroniser.
			ridSync.sync(dsStages, fromStages, m_dsPackage.getDSStage());
			// The final loop reads dsStages by the index of fromStages, so it relies on the sync
			// leaving them paired by position. The job objects list is then brought in line:
			// stages the sync dropped are taken out, and the ones it created are appended.
			for (Iterator it = toJobObjects.iterator(); it.hasNext();) {
				Object jobObject = it.next();
				if (jobObject instanceof DSStage && !dsStages.contains(jobObject))
					it.remove();
			}
			for (Iterator it = dsStages.iterator(); it.hasNext();) {
				Object dsStage = it.next();
				if (!toJobObjects.contains(dsStage))
					toJobObjects.add(dsStage);
			}
		}

		// Only a container stage whose type converts to ES_CONTAINER_TYPE_LOCAL and that has a
		// view also gets a DSLocalContainerDef; the stage itself is filled first.
		for (int i = 0; i < fromStages.size(); i++) {
			DSStage dsStage = (DSStage)dsStages.get(i);
			JobStage esStage = (JobStage)fromStages.get(i);
			toPersistentModel(dsStage, esStage);

			if (esStage instanceof ContainerStage
				&& MappingHandler.safelyConvert(((ContainerStage)esStage).getContainerType()) == ES_CONTAINER_TYPE_LOCAL
				&& ((ContainerStage)esStage).getHasView() != null)
				copyLocalContainerToPersistent(toJobObjects, dsStage, ((ContainerStage)esStage).getHasView());
		}
		m_objectTracer.logToPersistentNames(dsStages, owner);
	}

	/**
	 * The referencer is primed before any copying and its references are set only after every part
	 * is written. StageTypeClassName keeps the EClass name that createStageObject uses to rebuild
	 * the stage on the way back.
	 */
	public void toPersistentModel(DSStage toCopy, JobStage fromCopy) throws DSException
	{
		m_dsStageReferencer.primeRef(toCopy);

		super.toPersistentModel(toCopy, fromCopy);

		// attributes, and the ones the stage has no attribute for as parameter values
		m_stageAttributeHandler.fromESToCM(fromCopy, toCopy);
		toCopy.setStageTypeClassName(fromCopy.eClass().getName());

		// the record set list is cut at the length the model allows
		EAttribute recordSetAttr = getStringAttribute(fromCopy.eClass(), RECORDSET_ATTR);
		// Only a class with a String-valued RecordSet attribute takes part.
		if (recordSetAttr != null)
			m_recordSetHandler.recordSetToPersistent(toCopy, (String)fromCopy.eGet(recordSetAttr));

		// before and after subroutines, routine
		copySubrToPersistent(toCopy, fromCopy, m_classInspector.getBeforeSubrAttr(fromCopy), CallContextEnum.BEFORE_LITERAL);
		// The three subroutine attributes share the function call list, one call context each, and
		// each is skipped where the class lacks it. They are written before the triggers, which
		// only reuse calls flagged as stage triggers.
		copySubrToPersistent(toCopy, fromCopy, m_classInspector.getAfterSubrAttr(fromCopy), CallContextEnum.AFTER_LITERAL);
		copySubrToPersistent(toCopy, fromCopy, m_classInspector.getRoutineNameAttr(fromCopy), CallContextEnum.DEFAULT_LITERAL);
		copyTriggersToPersistent(toCopy, fromCopy);

		Object[] args = { m_mapper };
		RIDSynchroniser ridSync = (RIDSynchroniser)m_mapper.getInstance(MapperFullyQualifiedClassName.RIDSynchroniserPath, args);

		// stage variables, loop variables, loop condition and stage columns, in this order
		EList fromVariables = new BasicEList();
		// The four lists are joined in this fixed order into one source list for a single sync; a
		// list the class lacks adds nothing.
		addAll(fromVariables, fromCopy, m_classInspector.getStageVarRef(fromCopy));
		addAll(fromVariables, fromCopy, m_classInspector.getLoopVarRef(fromCopy));
		addAll(fromVariables, fromCopy, m_classInspector.getLoopConditionRef(fromCopy));
		addAll(fromVariables, fromCopy, m_classInspector.getOutputColumnRef(fromCopy));
		EList toVariables = toCopy.getContains_FlowVariable();
		ridSync.sync(toVariables, fromVariables, m_dsPackage.getDSFlowVariable());
		for (int i = 0; i < fromVariables.size(); i++) {
			DSFlowVariable dsFlowVariable = (DSFlowVariable)toVariables.get(i);
			EObject fromVariable = (EObject)fromVariables.get(i);
			// Subtype keeps the name of the list a stage variable came from, so getVariableRef can
			// send it back to that list. Output columns get a null subtype, which matches no list
			// and so maps back to a column.
			if (fromVariable instanceof StageVar) {
				m_dsFlowVariableDelegateMapper.toPersistentModel(dsFlowVariable, (StageVar)fromVariable);
				// the kind of variable: the name of the list it came from
				dsFlowVariable.setSubtype(fromVariable.eContainingFeature().getName());
			}
			else {
				m_dsFlowVariableDelegateMapper.toPersistentModel(dsFlowVariable, (OutputColumn)fromVariable);
				dsFlowVariable.setSubtype(null);
			}
		}

		// records
		EList fromRecords = getList(fromCopy, m_classInspector.getRecordRef(fromCopy));
		// Records are synced, then paired by position.
		EList toRecords = toCopy.getHas_DSStageRecord();
		ridSync.sync(toRecords, fromRecords, m_dsPackage.getDSStageRecord());
		for (int i = 0; i < fromRecords.size(); i++)
			m_dsStageRecordDelegateMapper.toPersistentModel((DSStageRecord)toRecords.get(i), (Record)fromRecords.get(i));

		// pins, which bring the links
		EList fromInputs = getList(fromCopy, m_classInspector.getStageInputPinRef(fromCopy));
		// Pins are synced and mapped by position, inputs before outputs; the pin mappers carry the
		// links.
		EList toInputs = toCopy.getHas_InputPin();
		ridSync.sync(toInputs, fromInputs, m_dsPackage.getDSInputPin());
		for (int i = 0; i < fromInputs.size(); i++)
			m_dsInputPinDelegateMapper.toPersistentModel((DSInputPin)toInputs.get(i), (StageInputPin)fromInputs.get(i));

		EList fromOutputs = getList(fromCopy, m_classInspector.getStageOutputPinRef(fromCopy));
		EList toOutputs = toCopy.getHas_OutputPin();
		ridSync.sync(toOutputs, fromOutputs, m_dsPackage.getDSOutputPin());
		for (int i = 0; i < fromOutputs.size(); i++)
			m_dsOutputPinDelegateMapper.toPersistentModel((DSOutputPin)toOutputs.get(i), (StageOutputPin)fromOutputs.get(i));

		m_dsMetaBagDelegateMapper.toPersistentModel(toCopy, m_dsPackage.getDSStage_Of_DSMetaBag(), fromCopy.getMetaBag());

		// Last step, after every owned object has been written.
		m_dsStageReferencer.setRef(toCopy);
	}

	/**
	 * The local container of a container stage: a DSLocalContainerDef beside the stage, which
	 * the stage has as its container and which defines the stage.
	 */
	private void copyLocalContainerToPersistent(EList toJobObjects, DSStage dsStage, ContainerView view) throws DSException
	{
		// An existing container def is reused only while it is still among the job objects.
		// Otherwise a new one is created, added to the job objects and linked as the stage's
		// container.
		DSLocalContainerDef localContainer = null;
		if (dsStage.getHas_ContainerDef() instanceof DSLocalContainerDef && toJobObjects.contains(dsStage.getHas_ContainerDef()))
			localContainer = (DSLocalContainerDef)dsStage.getHas_ContainerDef();
		if (localContainer == null) {
			localContainer = (DSLocalContainerDef)m_dsFactory.create(m_dsPackage.getDSLocalContainerDef());
			toJobObjects.add(localContainer);
			dsStage.setHas_ContainerDef(localContainer);
		}
		// The contains check keeps the stage from being listed twice when the def is reused.
		if (!localContainer.getDefines_Stage().contains(dsStage))
			localContainer.getDefines_Stage().add(dsStage);

		// A DSException passes through unchanged; any other exception from the nested mapping is
		// wrapped in a MappingException that keeps the cause.
		try {
			getLocalContainerDefDelegateMapper().toPersistentModel(localContainer, view);
		}
		catch (DSException e) {
			throw e;
		}
		catch (Exception e) {
			throw new MappingException("Mapping toPersistentModel method failure", e);
		}
	}

	/**
	 * A null attribute does nothing, and an empty value clears the call of this context. Any other
	 * value is written by the function call mapper, and the call is flagged as not a stage
	 * trigger, which keeps it out of the trigger reuse in copyTriggersToPersistent.
	 */
	private void copySubrToPersistent(DSStage toCopy, JobStage fromCopy, EAttribute attr, CallContextEnum context) throws DSException
	{
		if (attr == null)
			return;
		String value = MappingHandler.safelyGet((String)fromCopy.eGet(attr));
		EList toList = toCopy.getHas_FunctionCall();
		if (value.equals("")) {
			m_dsFunctionCallDelegateMapper.clearFunctionCall(toList, context);
		}
		else {
			DSFunctionCall dsFunctionCall = m_dsFunctionCallDelegateMapper.findFunctionCall(toList, context);
			m_dsFunctionCallDelegateMapper.toPersistentSubr(dsFunctionCall, value, context);
			dsFunctionCall.setIsStageTrigger(Boolean.FALSE);
		}
	}

	/**
	 * The triggers go to the stage's function calls that are stage triggers, reused in order.
	 */
	private void copyTriggersToPersistent(DSStage toCopy, JobStage fromCopy) throws DSException
	{
		// Stage classes without a trigger reference keep their function calls untouched.
		EReference triggerRef = m_classInspector.getStageTriggerRef(fromCopy);
		if (triggerRef == null)
			return;
		EList fromTriggers = getList(fromCopy, triggerRef);
		EList toCalls = toCopy.getHas_FunctionCall();
		List triggerCalls = new ArrayList();
		// Existing trigger calls are collected in list order, so reuse follows stored order.
		for (Iterator it = toCalls.iterator(); it.hasNext();) {
			DSFunctionCall dsFunctionCall = (DSFunctionCall)it.next();
			if (MappingHandler.safelyConvert(dsFunctionCall.getIsStageTrigger()))
				triggerCalls.add(dsFunctionCall);
		}
		// Stored trigger calls are reused in order, new ones are appended, and any left over are
		// removed and marked for delete. E.g. 3 stored calls and 1 trigger: the first is rewritten
		// and the other two go. 1 stored call and 3 triggers: one is reused and two are created.
		for (int i = 0; i < fromTriggers.size(); i++) {
			DSFunctionCall dsFunctionCall;
			if (i < triggerCalls.size()) {
				dsFunctionCall = (DSFunctionCall)triggerCalls.get(i);
			}
			else {
				dsFunctionCall = (DSFunctionCall)m_dsFactory.create(m_dsPackage.getDSFunctionCall());
				toCalls.add(dsFunctionCall);
			}
			m_dsFunctionCallDelegateMapper.toPersistentModel(dsFunctionCall, (StageTrigger)fromTriggers.get(i));
		}
		for (int i = fromTriggers.size(); i < triggerCalls.size(); i++) {
			toCalls.remove(triggerCalls.get(i));
			m_mapper.markForDelete((EObject)triggerCalls.get(i));
		}
	}

	/**
	 * A stage left out of a partial map still owns pins that links from mapped stages may point
	 * at, so each of its input and output pins is registered with the link handler as a proxy.
	 */
	private void registerPinsForProxy(DSStage dsStage)
	{
		for (Iterator it = dsStage.getHas_InputPin().iterator(); it.hasNext();)
			m_linkHandler.registerPinForProxy(dsStage, (DSInputPin)it.next());
		for (Iterator it = dsStage.getHas_OutputPin().iterator(); it.hasNext();)
			m_linkHandler.registerPinForProxy(dsStage, (DSOutputPin)it.next());
	}

	// -----------------------------------------------------------------------
	// Persistent to transient
	// -----------------------------------------------------------------------

	/**
	 * Adds a transient stage to the view for each stage among the job objects. The pseudo stages
	 * of container inputs and outputs have no transient stage.
	 */
	public void copyStagesFromPersistent(ContainerView toCopy, EList fromJobObjects) throws DSException
	{
		// Stages are appended to the view, whose existing stages are kept. Each stage is added to
		// the view before it is filled.
		if (toCopy == null)
			return;
		for (Iterator it = fromJobObjects.iterator(); it.hasNext();) {
			Object jobObject = it.next();
			// Pseudo stages, as JobObjectCache defines them, get no transient stage.
			if (jobObject instanceof DSStage && !JobObjectCache.isPseudoStage((DSStage)jobObject)) {
				JobStage esStage = (JobStage)createStageObject((DSStage)jobObject);
				toCopy.getHasStages().add(esStage);
				fromPersistentModel(esStage, (DSStage)jobObject);
			}
		}
	}

	/**
	 * Runs in reverse of toPersistentModel: attributes and record set first, then function calls,
	 * flow variables, records, pins, meta bag and the local container view.
	 */
	public void fromPersistentModel(JobStage toCopy, DSStage fromCopy) throws DSException
	{
		super.fromPersistentModel(toCopy, fromCopy);

		m_stageAttributeHandler.fromCMToES(fromCopy, toCopy);

		EAttribute recordSetAttr = getStringAttribute(toCopy.eClass(), RECORDSET_ATTR);
		if (recordSetAttr != null)
			toCopy.eSet(recordSetAttr, m_recordSetHandler.recordSetFromPersistent(fromCopy));

		// subroutines, routine and triggers
		EReference triggerRef = m_classInspector.getStageTriggerRef(toCopy);
		// A call flagged as a stage trigger becomes a StageTrigger only when the class has a
		// trigger list, and is dropped otherwise. It is never offered to the subroutine
		// attributes.
		for (Iterator it = fromCopy.getHas_FunctionCall().iterator(); it.hasNext();) {
			DSFunctionCall dsFunctionCall = (DSFunctionCall)it.next();
			if (MappingHandler.safelyConvert(dsFunctionCall.getIsStageTrigger())) {
				if (triggerRef != null) {
					StageTrigger esTrigger = (StageTrigger)m_esFactory.create(m_esPackage.getStageTrigger());
					getList(toCopy, triggerRef).add(esTrigger);
					m_dsFunctionCallDelegateMapper.fromPersistentModel(esTrigger, dsFunctionCall);
				}
				continue;
			}
			// Every other call is offered to all three subroutine attributes. An attribute is
			// written only when the function call mapper returns a non-null value for its context,
			// so the others stay as they are.
			copySubrFromPersistent(toCopy, dsFunctionCall, m_classInspector.getBeforeSubrAttr(toCopy), CallContextEnum.BEFORE_LITERAL);
			copySubrFromPersistent(toCopy, dsFunctionCall, m_classInspector.getAfterSubrAttr(toCopy), CallContextEnum.AFTER_LITERAL);
			copySubrFromPersistent(toCopy, dsFunctionCall, m_classInspector.getRoutineNameAttr(toCopy), CallContextEnum.DEFAULT_LITERAL);
		}

		// stage variables and stage columns, each to the list its kind names
		for (Iterator it = fromCopy.getContains_FlowVariable().iterator(); it.hasNext();) {
			// A subtype naming one of the three variable lists selects that list. Anything else
			// becomes an output column where the class has that list, and is dropped where it has
			// none.
			DSFlowVariable dsFlowVariable = (DSFlowVariable)it.next();
			EReference variableRef = getVariableRef(toCopy, dsFlowVariable.getSubtype());
			if (variableRef != null) {
				StageVar esStageVar = (StageVar)m_esFactory.create(m_esPackage.getStageVar());
				getList(toCopy, variableRef).add(esStageVar);
				m_dsFlowVariableDelegateMapper.fromPersistentModel(esStageVar, dsFlowVariable, fromCopy);
			}
			else if (m_classInspector.getOutputColumnRef(toCopy) != null) {
				OutputColumn esColumn = m_esFactory.createOutputColumn();
				getList(toCopy, m_classInspector.getOutputColumnRef(toCopy)).add(esColumn);
				m_dsFlowVariableDelegateMapper.fromPersistentModel(esColumn, dsFlowVariable, fromCopy);
			}
		}

		// records
		EReference recordRef = m_classInspector.getRecordRef(toCopy);
		// Checking the reference in the loop condition ends the loop at once for classes without a
		// record list, so no records are created for them.
		for (Iterator it = fromCopy.getHas_DSStageRecord().iterator(); it.hasNext() && recordRef != null;) {
			Record esRecord = (Record)m_esFactory.create(m_esPackage.getRecord());
			getList(toCopy, recordRef).add(esRecord);
			m_dsStageRecordDelegateMapper.fromPersistentModel((DSStageRecord)it.next(), esRecord);
		}

		// pins
		EReference inputRef = m_classInspector.getStageInputPinRef(toCopy);
		// The pin mappers create the pin objects and so choose their class. As with records, a
		// missing reference skips every pin.
		for (Iterator it = fromCopy.getHas_InputPin().iterator(); it.hasNext() && inputRef != null;) {
			DSInputPin dsInputPin = (DSInputPin)it.next();
			StageInputPin esInputPin = (StageInputPin)m_dsInputPinDelegateMapper.createInputPinObject(dsInputPin);
			getList(toCopy, inputRef).add(esInputPin);
			m_dsInputPinDelegateMapper.fromPersistentModel(esInputPin, dsInputPin);
		}
		EReference outputRef = m_classInspector.getStageOutputPinRef(toCopy);
		for (Iterator it = fromCopy.getHas_OutputPin().iterator(); it.hasNext() && outputRef != null;) {
			DSOutputPin dsOutputPin = (DSOutputPin)it.next();
			StageOutputPin esOutputPin = (StageOutputPin)m_dsOutputPinDelegateMapper.createOutputPinObject(dsOutputPin);
			getList(toCopy, outputRef).add(esOutputPin);
			m_dsOutputPinDelegateMapper.fromPersistentModel(esOutputPin, dsOutputPin);
		}

		m_dsMetaBagDelegateMapper.fromPersistentModel(toCopy.getMetaBag(), fromCopy.getOf_DSMetaBag());

		// the view of a local container
		if (toCopy instanceof ContainerStage && fromCopy.getHas_ContainerDef() instanceof DSLocalContainerDef) {
			// Only a container stage whose stored container def is local gets a fresh view, filled
			// by the local container def mapper.
			ContainerView esView = m_esFactory.createContainerView();
			((ContainerStage)toCopy).setHasView(esView);
			getLocalContainerDefDelegateMapper().fromPersistentModel(esView, (DSLocalContainerDef)fromCopy.getHas_ContainerDef());
		}
	}

	/**
	 * A class without this attribute skips the call for this context.
	 */
	private void copySubrFromPersistent(JobStage toCopy, DSFunctionCall dsFunctionCall, EAttribute attr, CallContextEnum context)
	{
		if (attr == null)
			return;
		String value = m_dsFunctionCallDelegateMapper.fromPersistentSubr(dsFunctionCall, context);
		if (value != null)
			toCopy.eSet(attr, value);
	}

	/**
	 * The stage variable list named by a flow variable's kind, or null for a stage column.
	 */
	private EReference getVariableRef(JobStage esStage, String kind)
	{
		// Only the three variable lists are tried, in this order, and the first whose reference
		// name equals kind wins. A null or unknown kind matches none, e.g. the null subtype
		// written for an output column.
		EReference[] refs = new EReference[] {
			m_classInspector.getStageVarRef(esStage),
			m_classInspector.getLoopVarRef(esStage),
			m_classInspector.getLoopConditionRef(esStage) };
		for (int i = 0; i < refs.length; i++) {
			if (refs[i] != null && refs[i].getName().equals(kind))
				return refs[i];
		}
		return null;
	}

	// -----------------------------------------------------------------------
	// Helpers
	// -----------------------------------------------------------------------

	private DSLocalContainerDefDelegateMapper getLocalContainerDefDelegateMapper() throws DSException
	{
		// Made once and reused for every later local container.
		if (m_dsLocalContainerDefDelegateMapper == null)
			m_dsLocalContainerDefDelegateMapper = new DSLocalContainerDefDelegateMapper(m_mapper);
		return m_dsLocalContainerDefDelegateMapper;
	}

	/**
	 * A null reference gives a fresh detached list, so anything added to it never reaches obj.
	 */
	private static EList getList(EObject obj, EReference ref)
	{
		return ref == null ? new BasicEList() : (EList)obj.eGet(ref);
	}

	/**
	 * Adds nothing when the reference is null.
	 */
	private static void addAll(EList list, EObject obj, EReference ref)
	{
		if (ref != null)
			list.addAll((EList)obj.eGet(ref));
	}

	/**
	 * Returns the feature only if it is an attribute whose type's instance class is String; a
	 * reference, a non-String attribute or no feature at all gives null.
	 */
	private static EAttribute getStringAttribute(EClass eClass, String name)
	{
		Object feature = eClass.getEStructuralFeature(name);
		return feature instanceof EAttribute && ((EAttribute)feature).getEAttributeType().getInstanceClass() == String.class
			? (EAttribute)feature : null;
	}

	/**
	 * An empty repository id never matches, so a stage not yet stored always gets a new DSStage;
	 * when ids repeat, the first in list order wins.
	 */
	private static DSStage findByRid(EList dsStages, String rid)
	{
		if (MappingHandler.isEmptyString(rid))
			return null;
		for (Iterator it = dsStages.iterator(); it.hasNext();) {
			DSStage dsStage = (DSStage)it.next();
			if (rid.equals(dsStage.get_xmeta_repos_object_id()))
				return dsStage;
		}
		return null;
	}
}
