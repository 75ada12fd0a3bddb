package com.ibm.datastage.mapping.delegates.dstage;

import ASCLModel.CallContextEnum;

import DataStageX.DSDesignView;
import DataStageX.DSExternalDependency;
import DataStageX.DSFunctionCall;
import DataStageX.DSJobDef;
import DataStageX.DSLink;
import DataStageX.DSParameterVal;

import EditServ.ContainerView;
import EditServ.CustomProperty;
import EditServ.JobDefn;
import EditServ.JobDepend;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.EndOfIteratorException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.common.JobDefDelegateMapper;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.mapping.util.RIDSynchroniser;
import com.ibm.datastage.reference.ReferencerFullyQualifiedClassName;
import com.ibm.datastage.reference.referencers.DSFlowVariableReferencer;
import com.ibm.datastage.reference.referencers.DerivationAndConstraintReferencer;
import com.ibm.datastage.repository.JobGraphDeflator;
import com.ibm.datastage.repository.JobObjectLoaderException;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * DSJobDefDelegateMapper class handles all remaining differences in mapping DSJobDef
 * and JobDefn.
 */
public class DSJobDefDelegateMapper extends JobDefDelegateMapper implements IDelegateMapper {

	// member variables

	private DSDesignViewDelegateMapper		m_dsDesignViewDelegateMapper;
	/**
	 * The constructor fills each of these fields once, so one instance serves every job it maps.
	 */
	private DSParameterValDelegateMapper	m_dsParameterValDelegateMapper;
	private DSExternalDependencyDelegateMapper	m_dsExternalDependencyDelegateMapper;
	private DSFunctionCallDelegateMapper	m_dsFunctionCallDelegateMapper;
	private DSMetaBagDelegateMapper			m_dsMetaBagDelegateMapper;
	private DerivationAndConstraintReferencer 	m_derivationAndConstraintReferencer;
	private DSFlowVariableReferencer			m_dsFlowVariableReferencer;
	private JobGraphDeflator					m_jobGraphDeflator;


	// constructor

	/**
	 * Constructor for DSJobDefDelegateMapper object.
	 */
	public DSJobDefDelegateMapper(Mapper mapper) throws DSException
	{
		super(mapper);
		
		if (m_dsDesignViewDelegateMapper == null)
		{
			m_dsDesignViewDelegateMapper = new DSDesignViewDelegateMapper(mapper);
		}

		if (m_dsParameterValDelegateMapper == null)
		{
			m_dsParameterValDelegateMapper = new DSParameterValDelegateMapper(mapper);
		}
		
		if (m_dsExternalDependencyDelegateMapper == null)
		{
			m_dsExternalDependencyDelegateMapper = new DSExternalDependencyDelegateMapper(mapper);
		}
		
		if (m_dsFunctionCallDelegateMapper == null)
		{
			m_dsFunctionCallDelegateMapper = new DSFunctionCallDelegateMapper(mapper);
		}
		
		if (m_dsMetaBagDelegateMapper == null)
		{
			m_dsMetaBagDelegateMapper = new DSMetaBagDelegateMapper(mapper);
		}

		if (m_derivationAndConstraintReferencer == null)
		{
			// Both referencers come from mapper.getInstance, with the mapper's shared referencer
			// as their only constructor argument.
			Object[] args = { mapper.getReferencer() };
			m_derivationAndConstraintReferencer = (DerivationAndConstraintReferencer) 
					mapper.getInstance(ReferencerFullyQualifiedClassName.DerivationAndConstraintReferencerPath, args);
		}

		if (m_dsFlowVariableReferencer == null)
		{
			Object[] args = { mapper.getReferencer() };
			m_dsFlowVariableReferencer = (DSFlowVariableReferencer) 
					mapper.getInstance(ReferencerFullyQualifiedClassName.DSFlowVariableReferencerPath, args);
			// The flow-variable referencer is initialised only here. toPersistentModel only calls
			// setRefs on it and never re-initialises it between jobs.
			m_dsFlowVariableReferencer.init();
		}
		
		// The deflator is always created and works through the mapper's IDS access.
		m_jobGraphDeflator = new JobGraphDeflator(mapper.getIDSAccess());
	}
	
	/**
	 * Bridge method, implementing IDelegateMapper interface.
	 * @param persistentInstance 	The persistent class instance you want to map to
	 * @param transientInstance 	The transient class instance you want to map from
     * @throws MappingException 
	 * @throws DSException 
	 */
	@Override
	public void mapToPersistentModel(EObject persistentInstance, EObject transientInstance)
	 throws MappingException, DSException
	{
		// The checked loader and iterator failures are wrapped in MappingException, while
		// DSException passes through unchanged. Arguments of the wrong type fail at the casts with
		// ClassCastException.
		try 
		{
			toPersistentModel((DSJobDef) persistentInstance, (JobDefn) transientInstance);
		}
		catch (EndOfIteratorException e)
		{
			throw new MappingException("Mapping toPersistentModel method failure", e);
		}
		catch (JobObjectLoaderException e)
		{
			throw new MappingException("Mapping toPersistentModel method failure", e);
		}
	}

	/**
	 * Map from the persistent instance into the transient instance.
	 * 
	 * @param transientInstance the transient instance to be used as the target of the mapping. 
	 * @param persistentInstance the persistent instance to be used as the source of the mapping.
	 * @throws MappingException 
	 * @throws DSException 
	 */
	@Override
	public void mapFromPersistentModel(EObject transientInstance, EObject persistentInstance)
	 throws MappingException, DSException
	{			
		// fromPersistentModel declares only DSException, so no wrapping is needed in this
		// direction.
		fromPersistentModel((JobDefn) transientInstance, (DSJobDef) persistentInstance);
	}
	
	/**
	 * Maps from JobDefn to DSJobDef
	 * @param toCopy contains DSJobDef to receive the values
	 * @param fromCopy contains JobDefn to be copied 
	 * @throws JobObjectLoaderException 
	 */

	public void toPersistentModel(DSJobDef toCopy, JobDefn fromCopy)
	 throws JobObjectLoaderException, DSException
	{
		// Per-job referencer state and the deflate-link list are reset before any mapping starts.
		// The links that are deflated further down then belong to this call only.
		m_derivationAndConstraintReferencer.reInit();
		m_linkHandler.initDeflateLinkList();
		
		// call superclass
		
		super.toPersistentModel(toCopy, fromCopy);
		
		// The transient ID becomes the internal ID, which fromPersistentModel copies back with
		// setID.
		toCopy.setInternalID(fromCopy.getID());
		toCopy.setCategory(fromCopy.getCategory());
		toCopy.setDSNameSpace(fromCopy.getDSNameSpace());	
		m_mapper.mapCommon(toCopy, fromCopy);
		toCopy.setDSJobType(fromCopy.getJobType());
		
		Object args[] = new Object[1];
		args[0] = m_mapper;
		// A new synchroniser is created on every call, with the mapper as its single argument.
		RIDSynchroniser ridSync = (RIDSynchroniser) m_mapper.getInstance(MapperFullyQualifiedClassName.RIDSynchroniserPath, args);
		
		// makeFunctionCall calls equals on the value, so it must never be null. An empty value
		// removes the function call for that context.
		String beforeSubrValue = MappingHandler.safelyGet(fromCopy.getBeforeSubr());
		makeFunctionCall(toCopy, beforeSubrValue, CallContextEnum.BEFORE_LITERAL);
		
		String afterSubrValue = MappingHandler.safelyGet(fromCopy.getAfterSubr());
		makeFunctionCall(toCopy, afterSubrValue, CallContextEnum.AFTER_LITERAL);
		// This runs after both before and after calls are made, so the final function-call list is
		// what gets logged.
		m_objectTracer.logToPersistentNames(toCopy.getHas_FunctionCall(), fromCopy);
		
		// mark up DSExternalDependencies
		
		EList toDSExternalDependencyList = toCopy.getHas_DSExternalDependency();
		EList fromDependenciesList = fromCopy.getDependencies();
		
		// The sync has to run before the loop. The loop indexes the persistent list with the
		// transient index, so it depends on the two lists matching in length and order.
		ridSync.sync(toCopy.getHas_DSExternalDependency(), 
				fromCopy.getDependencies(),
				m_dsPackage.getDSExternalDependency());

		for (int i = 0; i < fromDependenciesList.size(); i++)
		{
			DSExternalDependency dsExternalDependency = (DSExternalDependency) toDSExternalDependencyList.get(i);
			JobDepend jobDepend = (JobDepend) fromDependenciesList.get(i);
			m_dsExternalDependencyDelegateMapper.toPersistentModel(dsExternalDependency, jobDepend);
		}

		// mark up DSParameterVals
		
		EList toDSParameterValList = toCopy.getHasCustom_DSParameterVal();
		EList fromPropertiesList = fromCopy.getProperties();
		
		// This follows the same rule as the dependencies: sync first, then pair the entries by
		// index.
		ridSync.sync(toDSParameterValList, 
				fromPropertiesList,
				m_dsPackage.getDSParameterVal());

		for (int i = 0; i < fromPropertiesList.size(); i++)
		{
			DSParameterVal dsParameterVal = (DSParameterVal) toDSParameterValList.get(i);
			CustomProperty customProperty = (CustomProperty) fromPropertiesList.get(i);
			m_dsParameterValDelegateMapper.toPersistentModel(dsParameterVal, customProperty);
		}
	
		// handle containerView
		ContainerView esView = fromCopy.getHasView();
		// For a single reference the sync returns the persistent design view, or null when there
		// is none. With null, no design view is mapped.
		DSDesignView dsView = (DSDesignView) ridSync.sync(toCopy, 
				esView,
				m_dsPackage.getDSJobDef_Has_DSDesignView());
		if (dsView != null)
		{
			m_dsDesignViewDelegateMapper.toPersistentModel(dsView, esView);
		}
		
		// handle metabag
		m_dsMetaBagDelegateMapper.toPersistentModel(toCopy,
				m_dsPackage.getDSJobDef_Has_DSMetaBag(),
				fromCopy.getMetaBag());
	
		// set up the Constraints
		m_derivationAndConstraintReferencer.setConstraintRefs(toCopy);
		// Constraint references and source-column fixup run before the links are deflated, and
		// setSrcColRefs runs only after the deflate list has been cleared.
		m_derivationAndConstraintReferencer.fixupSourceColumns(toCopy);
		
		// generate all the deflated links
		for (Iterator i = m_linkHandler.getDeflateLinksIterator(); i.hasNext();)
		{
			m_jobGraphDeflator.deflateLink((DSLink) i.next());
		}
		
		// cleanup
		
		m_linkHandler.clearDeflateLinkList();
		
		// set up the source column references
		
		m_derivationAndConstraintReferencer.setSrcColRefs(toCopy);

		// set up the flow variable references
		m_dsFlowVariableReferencer.setRefs(toCopy);

	}

	/**
	 * Copies from the DSJobDef into the JobDefn object
	 * @param toCopy contains mapped JobDefn
	 * @param fromCopy contains the DSJobDef object
	 * @throws DSException
	 */
	public void fromPersistentModel(JobDefn toCopy, DSJobDef fromCopy)
		throws DSException
	{
		// always create ContainerView for the job
		ContainerView esView = m_esFactory.createContainerView();
		// The view is attached before the superclass call and removed again further down if the
		// job has no design view.
		toCopy.setHasView(esView);
		
		// call superclass
		super.fromPersistentModel(toCopy, fromCopy);
	
		toCopy.setID(fromCopy.getInternalID());
		toCopy.setCategory(fromCopy.getCategory());
		toCopy.setDSNameSpace(fromCopy.getDSNameSpace());	
		m_mapper.mapCommon(toCopy, fromCopy);
		
		// Null means no function call has this context. The transient value is then left as it
		// was, not cleared.
		String beforeAttrValue = getFunctionCall(fromCopy, CallContextEnum.BEFORE_LITERAL);
		if (beforeAttrValue != null)
			toCopy.setBeforeSubr(beforeAttrValue);

		String afterAttrValue = getFunctionCall(fromCopy, CallContextEnum.AFTER_LITERAL);
		if (afterAttrValue != null)
			toCopy.setAfterSubr(afterAttrValue);

		// Handle DSExternalDependencies
		
        toCopy.getDependencies().clear();
        
		// The dependency list is rebuilt from scratch. Each new JobDepend is added to the list
		// before the delegate fills it.
		EList fromDependencies = fromCopy.getHas_DSExternalDependency();
		for (int i = 0; i < fromDependencies.size(); i++)
		{
			JobDepend toJobDepend = m_esFactory.createJobDepend();
			toCopy.getDependencies().add(toJobDepend);
			m_dsExternalDependencyDelegateMapper.fromPersistentModel(toJobDepend, (DSExternalDependency) fromDependencies.get(i));
		}
		
		// Handle DSParameterVals
		
        toCopy.getProperties().clear();
        
		EList fromParameterVals = fromCopy.getHasCustom_DSParameterVal();
		
		for (int i = 0; i < fromParameterVals.size(); i++)
		{
			CustomProperty toCustomProperty = m_esFactory.createCustomProperty();
			toCopy.getProperties().add(toCustomProperty);
			m_dsParameterValDelegateMapper.fromPersistentModel(toCustomProperty, 
					(DSParameterVal) fromParameterVals.get(i));
		}
		
		// tell DSDesignViewDelegateMapper to use the already-created ContainerView (parent)
		DSDesignView dsView = fromCopy.getHas_DSDesignView();
		// The design view mapper fills the ContainerView that was created at the top of this
		// method.
		if (dsView != null)
		{
			m_dsDesignViewDelegateMapper.fromPersistentModel(esView, dsView);
		}
		else
		{
			// If there is no persistent design view, the transient job ends up with no view at
			// all.
			toCopy.setHasView(null);
		}
		
		// handle metabag
		m_dsMetaBagDelegateMapper.fromPersistentModel(toCopy.getMetaBag(),fromCopy.getHas_DSMetaBag());
	}

	//***********Functioncall methods 

	private void makeFunctionCall(DSJobDef toJobDef, String attrValue, CallContextEnum contextType)
	throws DSException
	{
		EList toList = toJobDef.getHas_FunctionCall();
		// A non-empty value finds the call for this context and fills it, while an empty value
		// clears that call.
		if ( !(attrValue.equals("")) )
		{
			DSFunctionCall toFunctionCall = m_dsFunctionCallDelegateMapper
				.findFunctionCall(toList, contextType);
			m_dsFunctionCallDelegateMapper
				.toPersistentSubr(toFunctionCall, attrValue, contextType);
		}
		else
		{
			m_dsFunctionCallDelegateMapper.clearFunctionCall(toList, contextType);
		}
	}	

	/**
	 * get call context Subroutine from the DSFunctionCall list of a DSJobDef.
	 * @param fromDef DSJobDef whose function calls are searched.
	 * @param contextType call context of the subroutine to be retrieved.
	 * @return String with subroutine name, or null if none found.
	 */
	private String getFunctionCall(DSJobDef fromDef, CallContextEnum contextType)
	{
		// The first non-null subroutine for the given context wins. Null is returned when the list
		// is empty or nothing matches.
		EList fromFunctionCallList = fromDef.getHas_FunctionCall();

		for (int i = 0; i < fromFunctionCallList.size(); i++)
		{

			DSFunctionCall fromFunctionCall = (DSFunctionCall) fromFunctionCallList.get(i);
			String attrValue = m_dsFunctionCallDelegateMapper
				.fromPersistentSubr(fromFunctionCall, contextType);
			if (attrValue != null)
				return attrValue;

		}
		return null;
	}

}
