/*
 * Converts function calls between the persisted DataStageX model and the edit-side StageTrigger
 * and routine/transform name strings, in both directions. Stage triggers go from eight fixed
 * argument slots to a list of DSParameterVals, each with its own routine calls, and back. Routine
 * and transform lists are strings of names joined by NAME_SEP_STR, with the transforms after
 * LIST_SEP_STR. Before/after subroutines use the form name + SUBR_SEP_STR + argument. When
 * writing, the code reconciles new objects with existing ones through RIDSynchroniser, and it
 * brackets each write with primeRef and then setRef on the shared referencer.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import ASCLModel.CallContextEnum;
import ASCLModel.ParamUsageEnum;

import DataStageX.DSDerivation;
import DataStageX.DSFilterConstraint;
import DataStageX.DSFunctionCall;
import DataStageX.DSParameterVal;
import DataStageX.DSTransform;
import DataStageX.DataStageXFactory;

import EditServ.StageTrigger;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.EndOfIteratorException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.delegates.dstage.common.FunctionCallDelegateMapper;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.mapping.util.RIDSynchroniser;
import com.ibm.datastage.reference.ReferencerFullyQualifiedClassName;
import com.ibm.datastage.reference.referencers.DSFunctionCallReferencer;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;

/**
 * Delegate mapper for DSFunctionCall objects, built on FunctionCallDelegateMapper for the shared
 * function-call fields.
 */
public class DSFunctionCallDelegateMapper extends FunctionCallDelegateMapper
{
	/**
	 * Referencer shared by every method here; primeRef is called before a function call is written
	 * and setRef after it, so the call's reference can be assigned.
	 */
	private DSFunctionCallReferencer m_dsFunctionCallReferencer;
	
	/**
	 * Separates the routine name from its single argument in before/after subroutine strings.
	 */
	private static final String SUBR_SEP_STR = "\\\\";
	/**
	 * Separates the routine list from the transform list in a combined names string.
	 */
	private static final String LIST_SEP_STR = "\\(1b)";
	/**
	 * Joins individual names within one list; makeFunctionCalls also passes it to String.split as
	 * a regex.
	 */
	private static final String	NAME_SEP_STR = ";";
	
	public DSFunctionCallDelegateMapper(Mapper mapper) throws DSException
	{
		super(mapper);
		
		// Creates the referencer through the mapper's reflective getInstance, passing the mapper's
		// own referencer, then initialises it before any mapping call uses it.
		if (m_dsFunctionCallReferencer == null)
		{
			Object[] args = new Object[] {mapper.getReferencer()};
			m_dsFunctionCallReferencer = (DSFunctionCallReferencer) mapper.getInstance(
					ReferencerFullyQualifiedClassName.DSFunctionCallReferencerPath, args);
			m_dsFunctionCallReferencer.init();	
		}
	}
	
	/**
	 * True for an empty string or a bare LIST_SEP_STR, the same two inputs that the private
	 * toPersistentRTList treats as holding no routines or transforms.
	 */
	public boolean isEmptyFunctionString(String sFunctions)
	{
		if (sFunctions.equals("") || sFunctions.equals(LIST_SEP_STR))
		{
			return true;
		}
		return false;
	}
	
	/////////////////////////////////////////////////
	// From ASCL to DataStageX
	//
	public void toPersistentModel(DSFunctionCall toCopy, StageTrigger fromCopy)
			throws DSException
	{		
		// Primes the reference before super.toPersistentModel and any field changes; setRef at the
		// end completes the pair.
		m_dsFunctionCallReferencer.primeRef(toCopy);
		
		super.toPersistentModel(toCopy, fromCopy);
		
		toCopy.setFunctionName(fromCopy.getRoutineName()); 	//DSFunctionCall.FunctionName
		toCopy.setIsStageTrigger(Boolean.TRUE);				// StageTrigger
		
		////////////////////////////////////////////////////////////////////////
		// Has_ParameterVal
		// StageTrigger has args Arg1Expression .. Arg8Expression
		
		int maxArgNumber = 0;
		// Finds the highest argument slot with a non-empty expression, so that empty slots before
		// it still get a parameter and keep their positions. Example: Arg1 and Arg3 set, Arg2
		// empty gives 3.
		maxArgNumber = getStageTriggerArgMax(fromCopy.getArg1Expression(), 1, maxArgNumber);
		maxArgNumber = getStageTriggerArgMax(fromCopy.getArg2Expression(), 2, maxArgNumber);
		maxArgNumber = getStageTriggerArgMax(fromCopy.getArg3Expression(), 3, maxArgNumber);
		maxArgNumber = getStageTriggerArgMax(fromCopy.getArg4Expression(), 4, maxArgNumber);
		maxArgNumber = getStageTriggerArgMax(fromCopy.getArg5Expression(), 5, maxArgNumber);
		maxArgNumber = getStageTriggerArgMax(fromCopy.getArg6Expression(), 6, maxArgNumber);
		maxArgNumber = getStageTriggerArgMax(fromCopy.getArg7Expression(), 7, maxArgNumber);
		maxArgNumber = getStageTriggerArgMax(fromCopy.getArg8Expression(), 8, maxArgNumber);
		
		Object[] args = new Object[] {m_mapper};
		RIDSynchroniser ridSync = (RIDSynchroniser) m_mapper.getInstance(
				MapperFullyQualifiedClassName.RIDSynchroniserPath, args);
		
		// New parameter values are built in a temporary list and reconciled with the existing
		// Has_ParameterVal list, so existing objects are kept where they match.
		EList toTempList = new BasicEList();
		
		// Creates one DSParameterVal per slot up to maxArgNumber, in slot order, so list position
		// n-1 holds argument n.
		fromStageTriggerArg1(toTempList, fromCopy.getArg1Expression(), 1, maxArgNumber);
		fromStageTriggerArg1(toTempList, fromCopy.getArg2Expression(), 2, maxArgNumber);
		fromStageTriggerArg1(toTempList, fromCopy.getArg3Expression(), 3, maxArgNumber);
		fromStageTriggerArg1(toTempList, fromCopy.getArg4Expression(), 4, maxArgNumber);
		fromStageTriggerArg1(toTempList, fromCopy.getArg5Expression(), 5, maxArgNumber);
		fromStageTriggerArg1(toTempList, fromCopy.getArg6Expression(), 6, maxArgNumber);
		fromStageTriggerArg1(toTempList, fromCopy.getArg7Expression(), 7, maxArgNumber);
		fromStageTriggerArg1(toTempList, fromCopy.getArg8Expression(), 8, maxArgNumber);
		
		EList toParameterValList = toCopy.getHas_ParameterVal();
		// Synchronises only those parameters whose Usage is DEFAULT_LITERAL.
		ridSync.syncByAttr(toParameterValList, toTempList,
				m_asPackage.getParameterVal_Usage(), ParamUsageEnum.DEFAULT_LITERAL);
		
		m_objectTracer.logToPersistentNames(toParameterValList, "StageTriggerArg");
		
		// Runs after the sync because fromStageTriggerArg2 looks up the synced list by position,
		// not the temporary one.
		fromStageTriggerArg2(toParameterValList, fromCopy.getArg1RoutinesUsed(), 1);
		fromStageTriggerArg2(toParameterValList, fromCopy.getArg2RoutinesUsed(), 2);
		fromStageTriggerArg2(toParameterValList, fromCopy.getArg3RoutinesUsed(), 3);
		fromStageTriggerArg2(toParameterValList, fromCopy.getArg4RoutinesUsed(), 4);
		fromStageTriggerArg2(toParameterValList, fromCopy.getArg5RoutinesUsed(), 5);
		fromStageTriggerArg2(toParameterValList, fromCopy.getArg6RoutinesUsed(), 6);
		fromStageTriggerArg2(toParameterValList, fromCopy.getArg7RoutinesUsed(), 7);
		fromStageTriggerArg2(toParameterValList, fromCopy.getArg8RoutinesUsed(), 8);
		
		m_dsFunctionCallReferencer.setRef(toCopy);
	}
	/**
	 * Returns argNumber if the expression is non-empty, otherwise the running maximum; the calls
	 * go in ascending order, so the last non-empty slot wins.
	 */
	private int getStageTriggerArgMax(String expression, int argNumber, int maxSoFar)
	{
		if (!MappingHandler.safelyGet(expression).equals(""))
		{
			return argNumber;
		}
		return maxSoFar;
	}
		
	/**
	 * Skips slots above the highest used argument. The parameter name is the slot number as text
	 * ("1" to "8"), and an empty expression is stored through nullIfEmpty.
	 */
	private void fromStageTriggerArg1(EList toList, String expression, int argNumber, int maxArgInUse)
	throws EndOfIteratorException 
	{
		if (argNumber <= maxArgInUse)
		{
			DSParameterVal dsParameterVal = DataStageXFactory.eINSTANCE.createDSParameterVal();
			toList.add(dsParameterVal);	
			dsParameterVal.setValueExpression(MappingHandler.nullIfEmpty(expression));
			dsParameterVal.setParameterName(String.valueOf(argNumber));
			dsParameterVal.setUsage(ParamUsageEnum.DEFAULT_LITERAL);
		}
	}
	
	/**
	 * Attaches the slot's routine calls to the parameter at index argNumber-1, marking them as
	 * stage-trigger calls, not transforms. Slots beyond the list size are skipped.
	 */
	private void fromStageTriggerArg2(EList toList, String routinesUsed, int argNumber)
	throws DSException 
	{
		if (argNumber <= toList.size())
		{
			DSParameterVal dsParameterVal = (DSParameterVal) toList.get(argNumber - 1); //base 0
			makeFunctionCalls(dsParameterVal.getHas_FunctionCall(), routinesUsed, false, true);
		}
	}
	
	/////////////////////////////////////////////////	
	// from DataStageX to ASCL
	//
	public void fromPersistentModel(StageTrigger toCopy, DSFunctionCall fromCopy)
	{
		// The base class maps the common fields before the routine name and arguments are copied
		// across.
		super.fromPersistentModel(toCopy, fromCopy);
		
		toCopy.setRoutineName(fromCopy.getFunctionName()); 		// StageTrigger.RoutineName
		m_objectTracer.logFromPersistentName(fromCopy, toCopy);
		
		/////////////////////////////////////////////////
		// DSFunctionCall has a list of parameter values
		// StageTrigger has attributes Arg1Expression ... Arg8Expression
		
		EList fromParameterValList = fromCopy.getHas_ParameterVal();
		
		// Parameters map to Arg1 to Arg8 by list position. When a ninth exists, a warning with the
		// total count is logged and the rest are dropped.
		for (int paramNumber = 0; paramNumber < fromParameterValList.size(); ++paramNumber)
		{
			if (paramNumber == 8)
			{
				m_logger.warn("More than 8 StageTrigger args = " + fromParameterValList.size());
				break;
			}
			
			DSParameterVal dsParameterVal = (DSParameterVal) fromParameterValList.get(paramNumber);
			
			switch (paramNumber)
			{
			case 0:
				toStageTriggerArg(toCopy, dsParameterVal, 
						m_esPackage.getStageTrigger_Arg1Expression(),
						m_esPackage.getStageTrigger_Arg1RoutinesUsed());
				break;
				
			case 1:
				toStageTriggerArg(toCopy, dsParameterVal, 
						m_esPackage.getStageTrigger_Arg2Expression(),
						m_esPackage.getStageTrigger_Arg2RoutinesUsed());
				break;
				
			case 2:
				toStageTriggerArg(toCopy, dsParameterVal, 
						m_esPackage.getStageTrigger_Arg3Expression(),
						m_esPackage.getStageTrigger_Arg3RoutinesUsed());
				break;
				
			case 3:
				toStageTriggerArg(toCopy, dsParameterVal, 
						m_esPackage.getStageTrigger_Arg4Expression(),
						m_esPackage.getStageTrigger_Arg4RoutinesUsed());
				break;
				
			case 4:
				toStageTriggerArg(toCopy, dsParameterVal, 
						m_esPackage.getStageTrigger_Arg5Expression(),
						m_esPackage.getStageTrigger_Arg5RoutinesUsed());
				break;
				
			case 5:
				toStageTriggerArg(toCopy, dsParameterVal, 
						m_esPackage.getStageTrigger_Arg6Expression(),
						m_esPackage.getStageTrigger_Arg6RoutinesUsed());
				break;
				
			case 6:
				toStageTriggerArg(toCopy, dsParameterVal, 
						m_esPackage.getStageTrigger_Arg7Expression(),
						m_esPackage.getStageTrigger_Arg7RoutinesUsed());
				break;
				
			case 7:
				toStageTriggerArg(toCopy, dsParameterVal, 
						m_esPackage.getStageTrigger_Arg8Expression(),
						m_esPackage.getStageTrigger_Arg8RoutinesUsed());
				break;
				
			default:
				break;
			}
			m_objectTracer.logFromPersistentName(dsParameterVal, toCopy);
		}
	}
	/**
	 * Copies the expression and the routine-name string into the given StageTrigger attributes
	 * through EMF eSet. The routine list is built with mayHaveTransforms false, so only routine
	 * names are included.
	 */
	private void toStageTriggerArg(StageTrigger toCopy, DSParameterVal fromParamVal, 
								   EAttribute expAttr, EAttribute rtnAttr)
	{
		toCopy.eSet(expAttr, fromParamVal.getValueExpression());
		toCopy.eSet(rtnAttr, fromPersistentRTList(fromParamVal.getHas_FunctionCall(), false));
	}
	
	/////////////////////////////////////////////////
	// Generic functions
	
	public DSFunctionCall findFunctionCall(EList pList, CallContextEnum contextType)
	{
		// Returns the first call with the matching call context. If none matches, a new call with
		// that context is appended to pList, so the result is never null.
		for (int i = 0; i < pList.size(); ++i)
		{
			DSFunctionCall dsFunctionCall = (DSFunctionCall) pList.get(i);
			if (dsFunctionCall.getCallContext() == contextType)
			{
				return dsFunctionCall;
			}
		}
		DSFunctionCall dsFunctionCall = m_dsFactory.createDSFunctionCall();
		dsFunctionCall.setCallContext(contextType);
		pList.add(dsFunctionCall);
		return dsFunctionCall;
	}
	
	public void clearFunctionCall(EList pList, CallContextEnum contextType)
	throws DSException
	{
		// Removes the entries in pList whose CallContext equals contextType, delegating the
		// removal to RIDSynchroniser.
		Object[] args = new Object[] {m_mapper};
		RIDSynchroniser ridSync = (RIDSynchroniser) m_mapper.getInstance(
				MapperFullyQualifiedClassName.RIDSynchroniserPath, args);
		
		ridSync.clearByAttr(pList, m_asPackage.getFunctionCall_CallContext(), contextType);
	}
	
	public void toPersistentSubr(DSFunctionCall toFunctionCall, String attrValue,
								 CallContextEnum contextType)
	throws DSException
	{
		m_dsFunctionCallReferencer.primeRef(toFunctionCall);
		
		String routineName = attrValue;
		String routineArg = "";
		// Splits only when the separator is past position 0. Example: "R" + SUBR_SEP_STR + "x"
		// gives name "R" and argument "x"; a string starting with the separator is kept whole as
		// the name.
		int pos = attrValue.indexOf(SUBR_SEP_STR);
		if (pos > 0)
		{
			routineName = attrValue.substring(0, pos);
			routineArg = attrValue.substring(pos + SUBR_SEP_STR.length());
		}
		
		toFunctionCall.setFunctionName(routineName);
		toFunctionCall.setCallContext(contextType);
		
		EList toList = toFunctionCall.getHas_ParameterVal();
		
		// An argument reuses the first existing parameter or creates one, then names it "arg0"
		// with INOUT usage. No argument clears every parameter of the call.
		if (!routineArg.equals(""))
		{
			DSParameterVal toParamVal = null;
			if (toList.size() > 0)
			{
				toParamVal = (DSParameterVal) toList.get(0);
			}
			else
			{
				toParamVal = m_dsFactory.createDSParameterVal();
				toFunctionCall.getHas_ParameterVal().add(toParamVal);				
			}
	
			toParamVal.setParameterName("arg0");
			toParamVal.setUsage(ParamUsageEnum.INOUT_LITERAL);
			toParamVal.setValueExpression(MappingHandler.nullIfEmpty(routineArg));
		}
		else
		{
			Object[] args = new Object[] {m_mapper};
			RIDSynchroniser ridSync = (RIDSynchroniser) m_mapper.getInstance(
					MapperFullyQualifiedClassName.RIDSynchroniserPath, args);
			
			ridSync.clearList(toList);	
		}
		m_dsFunctionCallReferencer.setRef(toFunctionCall);
		m_objectTracer.logToPersistentName(toFunctionCall, "Before/After subr");
	}
	
	public String fromPersistentSubr(DSFunctionCall fromFunctionCall, CallContextEnum contextType)
	{
		String ans = null;

		
		// Returns null when the call belongs to another context, so callers can test each call
		// against the context they want.
		if (fromFunctionCall.getCallContext() != contextType)
		{
			return null;
		}
		
		ans = MappingHandler.safelyGet(fromFunctionCall.getFunctionName());
		// Produces name + SUBR_SEP_STR + first parameter's expression, the reverse of
		// toPersistentSubr's split.
		ans = ans + SUBR_SEP_STR;
		EList parameterValList = fromFunctionCall.getHas_ParameterVal();
		if (parameterValList.size() > 0)
		{
			DSParameterVal parameterVal = (DSParameterVal) parameterValList.get(0);			
			ans = ans + MappingHandler.safelyGet(parameterVal.getValueExpression());
		}
		// Only for the DEFAULT context, a trailing separator with no argument after it is removed:
		// "R" + SUBR_SEP_STR becomes "R". Other contexts keep the separator.
		if (contextType == CallContextEnum.DEFAULT_LITERAL && 
			ans.endsWith(String.valueOf(SUBR_SEP_STR)))
		{
		 	ans = ans.substring(0, ans.length() - SUBR_SEP_STR.length());
		}
		
		m_objectTracer.logFromPersistentName(fromFunctionCall, "Before/After subr");
		return ans;
	}
	
	/////////////////////////////////////////////////
	// Derivation has routines and transforms
	// Filter Constraint has routines
	// Transform has routines

	public void toPersistentRTList(DSDerivation toDerivation, String namesList)
	throws DSException
	{
		// A null names string is turned into a string by safelyGet before it is split into routine
		// and transform lists.
		toPersistentRTList(toDerivation.getHas_FunctionCall(), 
						   MappingHandler.safelyGet(namesList));
	}
	
	public void toPersistentRTList(DSFilterConstraint toFilterConstraint, String namesList)
	throws DSException
	{
		toPersistentRTList(toFilterConstraint.getHas_FunctionCall(), 
						   MappingHandler.safelyGet(namesList));
	}
	
	public void toPersistentRTList(DSTransform toTransform, String namesList)
	throws DSException
	{
		// A transform's string holds only routine names, so the whole string is treated as the
		// routine list, with no LIST_SEP_STR split.
		makeFunctionCalls(toTransform.getHas_FunctionCall(), namesList, false, false);
	}
	
	private void toPersistentRTList(EList toFunctionCallList, String namesList)
	throws DSException
	{
		String routinesList = "";
		String transformsList = "";
		
		// Splits at the first LIST_SEP_STR. Text before it is routines and text after it is
		// transforms; with no separator, everything is routines.
		if (namesList.equals("") || namesList.equals(LIST_SEP_STR))
		{
			// Lists are both empty
		}
		else
		{
			int listSepPosn = namesList.indexOf(LIST_SEP_STR);
			if (listSepPosn > -1)
			{
				//Both lists might be empty
				routinesList = namesList.substring(0, listSepPosn);
				transformsList = namesList.substring(listSepPosn + LIST_SEP_STR.length());
			}
			else
			{
				// Only routines present
				routinesList = namesList;
			}
		}
		
		// Routines and transforms are reconciled separately, each touching only the calls whose
		// IsForTransform flag matches.
		makeFunctionCalls(toFunctionCallList, routinesList, false, false);
		makeFunctionCalls(toFunctionCallList, transformsList, true, false);
	}
	
	////////////////////////////////////////////////////
	// From DataStageX to DSX
	//
	
	public String fromPersistentRTList(DSDerivation fromDerivation)
	{
		return fromPersistentRTList(fromDerivation.getHas_FunctionCall(), true);
	}
	
	public String fromPersistentRTList(DSFilterConstraint fromFilterConstraint)
	{
		return fromPersistentRTList(fromFilterConstraint.getHas_FunctionCall(), true);
	}
	
	public String fromPersistentRTList(DSTransform fromTransform)
	{
		return fromPersistentRTList(fromTransform.getHas_FunctionCall(), false);
	}
	
	private String fromPersistentRTList(EList fromFunctionCallList, boolean mayHaveTransforms)
	{
		String routines = "";
		String transforms = "";
		
		for (int iFunctionCall = 0; iFunctionCall < fromFunctionCallList.size(); iFunctionCall++)
		{
			DSFunctionCall dsFunctionCall = 
				(DSFunctionCall) fromFunctionCallList.get(iFunctionCall);
			
			// The IsForTransform flag is read through safelyConvert, then sorts each call into the
			// transform or routine list in list order. Names within each list are joined by
			// NAME_SEP_STR.
			if (MappingHandler.safelyConvert(dsFunctionCall.getIsForTransform()))
			{
				if (!transforms.equals(""))
				{
					transforms = transforms + NAME_SEP_STR;
				}
				transforms = transforms + dsFunctionCall.getFunctionName();
			}
			else
			{
				if (!routines.equals(""))
				{
					routines = routines + NAME_SEP_STR;	
				}
				routines = routines + dsFunctionCall.getFunctionName();
			}
		}
		
		// The separator is added only when transforms exist. Example: routines A and B plus
		// transform T give "A;B" + LIST_SEP_STR + "T"; with no transforms the result is "A;B".
		if (mayHaveTransforms)
		{
			if (transforms.equals(""))
			{
				return routines;
			}
			else
			{
				return routines + LIST_SEP_STR + transforms;
			}
		}
		else
		{
			return routines;	
		}
	}
	
	//////////////////////////////////////////////////////
	// Internal functions for above
	//
	
	private void makeFunctionCalls(EList containerList, String subList, boolean isTransform, boolean isStageTrigger) throws DSException
	{
		// Every step below touches only calls whose IsForTransform equals this flag, so routine
		// and transform entries in the same container are kept apart.
		Boolean fcIsForTransform = new Boolean(isTransform);
		Object[] args = new Object[] {m_mapper};
		RIDSynchroniser ridSync = (RIDSynchroniser) m_mapper.getInstance(
				MapperFullyQualifiedClassName.RIDSynchroniserPath, args);
		
		// Clear the list?
		if (MappingHandler.isEmptyString(subList))
		{
			// An empty list removes every call with this flag and stops.
			ridSync.clearByAttr(containerList, m_dsPackage.getDSFunctionCall_IsForTransform(),
								fcIsForTransform);
			return;
		}
		
		////////////////////////////////////////////////////////////
		// See if the new list can be synchd. with the previous one
		//		   
		
		EList tempList = new BasicEList();
		// Each name becomes a fresh DEFAULT-context call carrying the flag, plus the stage-trigger
		// mark when requested. String.split drops trailing empty names.
		String names[] = subList.split(NAME_SEP_STR);
		
		// Build a list of routine names...
		for (int i = 0; i < names.length; i++)
		{
			DSFunctionCall dsFunctionCall = DataStageXFactory.eINSTANCE.createDSFunctionCall();
			dsFunctionCall.setFunctionName(names[i]);
			dsFunctionCall.setCallContext(CallContextEnum.DEFAULT_LITERAL);
			dsFunctionCall.setIsForTransform(fcIsForTransform);
			
			if (isStageTrigger)
			{
				dsFunctionCall.setIsStageTrigger(Boolean.TRUE);
			}
			
			tempList.add(dsFunctionCall);
		}
		
		////////////////////////////////////////////////
		// Now compare containerList with tempList
		
		// Grab a list of previous names - to synch RIDs
		Vector prevNames = new Vector<String>();
		Iterator iter = containerList.iterator();
		while(iter.hasNext())
		{
			DSFunctionCall dsFunctionCall = (DSFunctionCall) iter.next();
			if (dsFunctionCall.getIsForTransform().equals(fcIsForTransform))
			{
				prevNames.add(dsFunctionCall.getFunctionName());
			}
		}
		
		ridSync.syncByAttr(containerList, tempList, m_dsPackage.getDSFunctionCall_IsForTransform(),
				fcIsForTransform);
		
		/////////////////////////////////////////////////////////////
		// Finally loop through containerList setting DSX persistent ID
		
		int i = -1;
		iter = containerList.iterator();
		while(iter.hasNext())
		{
			DSFunctionCall dsFunctionCall = (DSFunctionCall) iter.next();
			if (dsFunctionCall.getIsForTransform().equals(fcIsForTransform))
			{
				i++;
				// Pairs by position: the i-th matching call after the sync is primed with the i-th
				// previous name, if one exists, before setRef. Calls beyond the old count get
				// setRef without priming.
				if (i < prevNames.size())
				{
					// Reuse the previous reference of the function call at the same position
					m_dsFunctionCallReferencer.primeRef((String)prevNames.get(i));
				}
				m_dsFunctionCallReferencer.setRef(dsFunctionCall);
				m_objectTracer.logToPersistentName(dsFunctionCall, "Routine/Transform list");
			}
		}
	}	
}
