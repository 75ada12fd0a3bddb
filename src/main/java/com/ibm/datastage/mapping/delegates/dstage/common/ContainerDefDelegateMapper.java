/*
 * Maps container definitions in both directions between the persistent ContainerDef model and the
 * editing model. On the editing side, a shared container is a ContainerDefn with its own
 * ContainerView, and a local container is just a ContainerView. Stages, pins and parameters are
 * handed to delegate mappers built once in the constructor. The shared-container load opens the
 * LinkHandler's pin lists before copying stages and pins and clears them at the end. In the save
 * direction, each persistent child list is first passed to a RIDSynchroniser together with its
 * editing-side list, and the two lists are then paired index by index.
 */
package com.ibm.datastage.mapping.delegates.dstage.common;

import ASCLModel.ContainerDef;

import DataStageX.DSInputPin;
import DataStageX.DSOutputPin;
import DataStageX.DSParameterDef;

import EditServ.ContainerDefn;
import EditServ.ContainerView;
import EditServ.Parameters;
import EditServ.ProjectObject;
import EditServ.StdOutput;
import EditServ.StdPin;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.delegates.dstage.DSInputPinDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.DSOutputPinDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.DSParameterDefDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.DSStageDelegateMapper;
import com.ibm.datastage.mapping.util.JobTypeConverter;
import com.ibm.datastage.mapping.util.LinkHandler;
import com.ibm.datastage.mapping.util.RIDSynchroniser;
import com.ibm.datastage.repository.JobObjectLoaderException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class ContainerDefDelegateMapper extends MainObjectDelegateMapper {
	private DSStageDelegateMapper m_dsStageDelegateMapper;
	private DSInputPinDelegateMapper m_dsInputPinDelegateMapper;
	private DSOutputPinDelegateMapper m_dsOutputPinDelegateMapper;
	private DSParameterDefDelegateMapper m_dsParameterDefDelegateMapper;
	protected LinkHandler m_linkHandler;
	/**
	 * Code written as the editing-side container type when a shared container definition is built
	 * from the persistent model.
	 */
	private static final int ES_CONTAINER_TYPE_SHARED = 0; // ES Shared container type
	private static final int ES_CONTAINER_TYPE_LOCAL = 1; // ES Local container type
	
	public ContainerDefDelegateMapper(Mapper mapper) throws DSException {
		super(mapper);
		if (m_dsStageDelegateMapper == null) {
			m_dsStageDelegateMapper = new DSStageDelegateMapper(mapper);
		}
		if (m_dsInputPinDelegateMapper == null) {
			m_dsInputPinDelegateMapper = new DSInputPinDelegateMapper(mapper);
		}
		if (m_dsOutputPinDelegateMapper == null) {
			m_dsOutputPinDelegateMapper = new DSOutputPinDelegateMapper(mapper);
		}	
		if (m_dsParameterDefDelegateMapper == null) {
			m_dsParameterDefDelegateMapper = new DSParameterDefDelegateMapper(mapper);
		}	
		// The LinkHandler comes from mapper.getInstance with the mapper as its only constructor
		// argument, so the class used is whichever one is registered under LinkHandlerPath.
		if (m_linkHandler==null) {
			Object args[] = { mapper };
			m_linkHandler = 
				(LinkHandler) mapper.getInstance(
							    MapperFullyQualifiedClassName.LinkHandlerPath,
							    args);	
		}
	}
	

	/* =============================
	 * Delegate Product -> Main 
	   ============================= */  
	
	// specific for Shared Container objects
	protected void toPersistentModel(ContainerDef toCopy, ContainerDefn fromCopy) throws JobObjectLoaderException, DSException {
		super.toPersistentModel(toCopy, fromCopy);
	
		toCopy.setIsShared(Boolean.TRUE); // shared container
		toCopy.setVersion(fromCopy.getVersion());
		// Job types are coded differently in the two models, so JobTypeConverter translates the
		// editing value into the persistent one instead of copying it.
		toCopy.setJobType(JobTypeConverter.fromESToCM(fromCopy.getJobType()));

		Object args[] = { m_mapper };
		RIDSynchroniser ridSync = 
			(RIDSynchroniser) m_mapper.getInstance(
							        MapperFullyQualifiedClassName.RIDSynchroniserPath,
							        args);	

		EList toParameterDefList = (EList)toCopy.getHas_ParameterDef();		
		EList fromParametersList = (EList)fromCopy.getParameters();
		// After sync, the loop reads toParameterDefList at every index below
		// fromParametersList.size(), so it relies on the synchroniser leaving a DSParameterDef at
		// each of those positions, paired with the Parameters at the same index.
		ridSync.sync(
				toParameterDefList, 
				fromParametersList, 
				m_dsPackage.getDSParameterDef());
		
		// Copy Parameters
		for (int i=0; i<fromParametersList.size();i++){
			DSParameterDef dsParameterDef = (DSParameterDef)toParameterDefList.get(i);
			Parameters parameters = (Parameters)fromParametersList.get(i);
			m_dsParameterDefDelegateMapper.toPersistentModel(dsParameterDef,parameters);	
		}
		
		// inputs and outputs in the view should match existing links built from the job
		m_linkHandler.initPinLists();

		// Copy Stages
		EList toStageList = (EList)toCopy.getContains_JobObject();
		// The whole ContainerDefn is passed as the stages' owner alongside its view, whereas the
		// local-container overload passes the root object of the view's containment tree.
		m_dsStageDelegateMapper.copyStagesToPersistent(toStageList, fromCopy, fromCopy.getHasView()); // with whole 'fromCopy'
		
		// Create links for pins
		// copyPins handles order via sync
		ContainerView esView = fromCopy.getHasView();
		// A shared definition without a view gets no pins, but orphan removal, partner setting and
		// list clearing below still run over its stages.
		if (esView != null) { 
			copyPinsToPersistent(toCopy, esView);
		}
		
		// initPinLists was called before any stage or pin was copied, and clearPinLists comes only
		// after removeOrphans and setPartners have run over the copied stages, so the handler's
		// lists span this container's whole load.
		m_linkHandler.removeOrphans(toStageList);	
		m_linkHandler.setPartners(toStageList);
		m_linkHandler.clearPinLists();
		
	}
	
	// specific for Local Container objects
	protected void toPersistentModel(ContainerDef toCopy, ContainerView fromCopy) throws JobObjectLoaderException, DSException {
		super.toPersistentModel(toCopy, fromCopy);
	
		toCopy.setIsShared(Boolean.FALSE); // local container

		// Copy Stages
		EList toStageList = (EList)toCopy.getContains_JobObject();
		// getRootContainer climbs the view's containment chain to its top-most object, which
		// becomes the stages' owner; the cast throws ClassCastException if that root is not a
		// ProjectObject.
		EObject jobOrContainerDef = EcoreUtil.getRootContainer(fromCopy);
		m_dsStageDelegateMapper.copyStagesToPersistent(toStageList, (ProjectObject)jobOrContainerDef, fromCopy);
			
		// Create links for pins
		copyPinsToPersistent(toCopy, fromCopy);

	}
	
	/* =================================
	 * Delegate Main -> Product 
	   ================================= */  

	// specific for creating page Shared Container
	protected void fromPersistentModel(ContainerDefn toCopy, ContainerDef fromCopy) throws  DSException {
		super.fromPersistentModel(toCopy, fromCopy);
		
		// The value 0 marks the editing-side definition as a shared container.
		toCopy.setContainerType(new Integer(ES_CONTAINER_TYPE_SHARED));
		
		toCopy.setVersion(fromCopy.getVersion());
		toCopy.setJobType(JobTypeConverter.fromCMToES(fromCopy.getJobType()));
		
		// Copy Parameters
		EList toList = (EList)toCopy.getParameters();
		EList fromList = (EList)fromCopy.getHas_ParameterDef();
		// Clearing first makes the editing parameter list an exact image of the persistent one, so
		// mapping onto an already populated ContainerDefn leaves no stale or duplicated entries;
		// each new Parameters joins the list before it is filled.
		toList.clear();
		for (int i=0; i<fromList.size();i++){
			Parameters toParameters = m_esFactory.createParameters();
			toList.add(toParameters);
			DSParameterDef fromParameterDef = (DSParameterDef)fromList.get(i);
			m_dsParameterDefDelegateMapper.fromPersistentModel(toParameters,fromParameterDef);	
		}
		
		// Copy Stages in full mode only (partial mode retrieves stages afterwards)
		if (!m_mapper.isPartialObjectMap()) {
			m_dsStageDelegateMapper.copyStagesFromPersistent(toCopy.getHasView(), 
					(EList)fromCopy.getContains_JobObject()); // stages & containers
		}
		
		// Copy Pins
		copyPinsFromPersistent(toCopy.getHasView(),fromCopy);
		
	}
	
	// specific for container views
	protected void fromPersistentModel(ContainerView toCopy, ContainerDef fromCopy) throws DSException {
		super.fromPersistentModel(toCopy, fromCopy);
		
		// Copy Stages in full mode only (partial mode retrieves stages afterwards)
		if (!m_mapper.isPartialObjectMap()) {
			m_dsStageDelegateMapper.copyStagesFromPersistent(toCopy,
				(EList)fromCopy.getContains_JobObject()); // stages & containers
		}
		
		// Copy Pins
		copyPinsFromPersistent(toCopy,fromCopy);
		
	}
	

	/* =================================
	 * Delegate Product <-> Main Pins
	   ================================= */  

	private void copyPinsToPersistent(ContainerDef toContainerDef, ContainerView fromContainerView)throws DSException  {
		// sync
		// Copy Inputs
		Object args[] = { m_mapper };
		// A fresh synchroniser is fetched from the mapper on each call, with the mapper as its
		// only constructor argument.
		RIDSynchroniser ridSync = 
			(RIDSynchroniser) m_mapper.getInstance(
							        MapperFullyQualifiedClassName.RIDSynchroniserPath,
							        args);	

		EList toContainerInputsList = (EList)toContainerDef.getHas_InputPin();
		EList fromInputPinsList = (EList)fromContainerView.getHasInputs();
		// The loop below pairs the two lists by index, reading the persistent list at every index
		// below the size of the view's input list, so it depends on sync leaving a DSInputPin at
		// each of those positions.
		ridSync.sync(
				toContainerInputsList, 
				fromInputPinsList, 
				m_dsPackage.getDSInputPin());

		for (int i=0; i<fromInputPinsList.size();i++){
			DSInputPin dsInputPin = (DSInputPin)toContainerInputsList.get(i);
			StdPin stdPin = (StdPin)fromInputPinsList.get(i);
			// After the field mapping, pinType records the EMF class name of the editing-side
			// pin's runtime object; for example, a pin whose EClass is named StdPin stores
			// "StdPin", so the concrete editing type is kept in the persistent model.
			m_dsInputPinDelegateMapper.toPersistentModel(dsInputPin,stdPin);
			// Additional work
			dsInputPin.setPinType(stdPin.eClass().getName()); 
		}

		// Copy Outputs
		EList toContainerOutputsList = (EList)toContainerDef.getHas_OutputPin();
		EList fromOutputPinsList = (EList)fromContainerView.getHasOutputs();
		ridSync.sync(
				toContainerOutputsList, 
				fromOutputPinsList, 
				m_dsPackage.getDSOutputPin());

		for (int i=0; i<fromOutputPinsList.size();i++){
			DSOutputPin dsOutputPin = (DSOutputPin)toContainerOutputsList.get(i);
			StdOutput stdOutput= (StdOutput)fromOutputPinsList.get(i);
			// Outputs follow the same sync-then-pair pattern, with pinType taken from the
			// StdOutput's EClass name.
			m_dsOutputPinDelegateMapper.toPersistentModel(dsOutputPin,stdOutput);
			// Additional work
			dsOutputPin.setPinType(stdOutput.eClass().getName()); 
		}
	}

	private void copyPinsFromPersistent(ContainerView toContainerView, ContainerDef fromContainerDef)throws DSException  {
		// Copy Inputs
		EList fromContainerInputsList = (EList)fromContainerDef.getHas_InputPin();
		// The target list is not cleared: one new StdPin per persistent input pin is appended in
		// persistent order, added to the view before it is filled.
		EList toInputPinsList = (EList)toContainerView.getHasInputs();
		for (int i=0; i<fromContainerInputsList.size();i++){
			DSInputPin fromContainerInput = (DSInputPin)fromContainerInputsList.get(i);
			StdPin toInputPin = m_esFactory.createStdPin();
			toInputPinsList.add(toInputPin);
			m_dsInputPinDelegateMapper.fromPersistentModel(toInputPin,fromContainerInput);
		}

		// Copy Outputs
		EList fromContainerOutputsList = (EList)fromContainerDef.getHas_OutputPin();
		// Outputs are appended the same way, one new StdOutput per persistent output pin.
		EList toOutputPinsList = (EList)toContainerView.getHasOutputs();
		for (int i=0; i<fromContainerOutputsList.size();i++){
			DSOutputPin fromContainerOutput = (DSOutputPin)fromContainerOutputsList.get(i);
			StdOutput toOutputPin = m_esFactory.createStdOutput();
			toOutputPinsList.add(toOutputPin);
			m_dsOutputPinDelegateMapper.fromPersistentModel(toOutputPin,fromContainerOutput);
		}
	}

	
}
