/*
 * Wraps a stage type's meta bag so callers can read effective "APT" meta properties, each resolved
 * against a list of stage parameters by the meta bag handler of the base class. A handler is built
 * either from a DSStageType, taking its meta bag, or by createUsingQuery. createUsingQuery looks
 * the meta bag up by stage type id and namespace, and tells a stage type with no meta bag apart
 * from one that does not exist. Each getter reads one property and returns its raw value, splits a
 * "|" separated value into a list, or maps the first token to an ExecutionModeEnum.
 */
package com.ibm.datastage.unmodelled.dataaccess;

import DataStageX.DSMetaBag;
import DataStageX.DSStageType;

import EditServ.MetaProperty;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.repository.QueryHelper;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.unmodelled.enumerations.ExecutionModeEnum;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ParallelStageTypeHandler extends BaseParallelObjectHandler {
	
	/**
	 * The meta bag comes from the stage type itself, and the second base-class argument is passed
	 * as null.
	 */
	protected ParallelStageTypeHandler(ParallelObjectHandlerFactory factory, DSStageType associatedStageType) {
		super(factory, null, associatedStageType, associatedStageType.getHas_DSMetaBag());
	} 

	/**
	 * Used when only the meta bag is known, as in createUsingQuery, so no stage type is recorded.
	 */
	protected ParallelStageTypeHandler(ParallelObjectHandlerFactory factory, DSMetaBag metaBag) {
		super(factory, null, null, metaBag);
	}
	
	/**
	 * The returned handler's meta bag is the first query row if that row is a DSMetaBag, otherwise
	 * null. Throws DSObjectNotFoundException only when the existence query finds no row for the id
	 * and namespace, and wraps any other query failure in ParallelObjectHandlerException.
	 */
	protected static ParallelStageTypeHandler createUsingQuery(QueryHelper queryHelper, String associatedStageTypeId, String nameSpace) throws ParallelObjectHandlerException, DSObjectNotFoundException {
		
		Long queryHandle = null;
		DSMetaBag metaBag = null;
			
		String query = "GetDSMetaBagFromStageType";
		try {
			queryHandle = null;		
			queryHandle = queryHelper.compileQuery( "GetDSMetaBagFromStageType", null);
			Iterator results = queryHelper.executeCompiledQueryWith2Params(queryHandle, associatedStageTypeId, nameSpace);
	        if (results.hasNext()) {
	        	Object row = results.next();
	        	if (row instanceof DSMetaBag)
	        		metaBag = (DSMetaBag)row;	    
	        }
		}
		catch (Exception e) {
			throw new ParallelObjectHandlerException( MessageFormat.format(Messages.getString("ParallelStageTypeHandler.FAIL_COMPILE_QUERY_METABAG"), associatedStageTypeId, nameSpace), e);
		}
		finally {
			// Release runs on every path, and a DSException from it is ignored so it cannot
			// replace the result or the wrapped exception.
			try {
				queryHelper.releaseQuery(queryHandle);
			}
			catch (DSException e) {
			}
			queryHandle = null;					
		}
		
		// no meta bag found - check whether the stage type exists at all
		if (metaBag == null) {				
			query = "StageType_Exists";
			boolean exists = true;
			
			try {
				queryHandle = queryHelper.compileQuery( "StageType_Exists", null);
				Iterator results = queryHelper.executeCompiledQueryWith2Params(queryHandle, associatedStageTypeId, nameSpace);
		        // A stage type counts as existing only if the first row is non-null; a stage type
		        // that exists without a meta bag still yields a handler, with a null meta bag.
		        exists = results.hasNext() && (results.next() != null);
			}
			catch (Exception e) {
				throw new ParallelObjectHandlerException( MessageFormat.format(Messages.getString("ParallelStageTypeHandler.FAIL_COMPILE_QUERY"), associatedStageTypeId, nameSpace), e);
			}
			finally {
				try {
					queryHelper.releaseQuery(queryHandle);
				}
				catch (DSException e) {
				}
				queryHandle = null;
			}
			
			if (!exists)
				throw new DSObjectNotFoundException(MessageFormat.format(Messages.getString("ParallelStageTypeHandler.UNABLE_FIND_INSTANCE"), associatedStageTypeId, nameSpace));
		}
		
		return new ParallelStageTypeHandler(null, metaBag);
	}
	
	public ExecutionModeEnum getEffectiveDefaultExecutionMode(List/*<DSParameterVal>*/ stageParameters) {
		MetaProperty defaultExecutionModeProperty = getMetaBagHandler().getEffectiveMetaProperty("APT", "Execmode", stageParameters);
		// A missing property or a missing value falls back to PARALLEL.
		if (defaultExecutionModeProperty == null || defaultExecutionModeProperty.getValue() == null)
			return ExecutionModeEnum.PARALLEL;

		String value = defaultExecutionModeProperty.getValue();
		// Only the first token counts: "seq|par" gives SEQUENTIAL, and an empty value splits to
		// one empty token, giving DEFAULT. An unrecognised token makes fromPersistentString throw
		// IllegalArgumentException.
		String [] defaultExecutionModes = value.split("\\|");
		return ExecutionModeEnum.fromPersistentString(defaultExecutionModes[0]);
	}
	
	public List getEffectiveMappingRejectAdd(List stageParameters) {
		MetaProperty mappingProperty = getMetaBagHandler().getEffectiveMetaProperty("APT", "MappingRejectAdd", stageParameters);
		if (mappingProperty == null)
			return null;
		String mappingRules = mappingProperty.getValue();
		if (mappingRules == null)
			return null;
		// Arrays.asList returns a fixed-size list, so callers cannot add or remove entries;
		// String.split drops trailing empty tokens, so "a|b|" gives [a, b].
		return Arrays.asList(mappingRules.split("\\|"));			
	}
	
	public String getEffectiveRejectSchema(List stageParameters) {
		MetaProperty rejectSchemaProperty = getMetaBagHandler().getEffectiveMetaProperty("APT", "RejectSchema", stageParameters);
		if (rejectSchemaProperty == null)
			return null;
		return rejectSchemaProperty.getValue();
	}

	public List getEffectiveLinkOrderLabels(boolean forOutput, List stageParameters) {
		// Both directions use the same property layout, and only the property name differs.
		String propertyName = forOutput ? "OutputLinkOrder" : "InputLinkOrder";
		MetaProperty linkLabelProperty = getMetaBagHandler().getEffectiveMetaProperty("APT", propertyName, stageParameters);
		if (linkLabelProperty == null)
			return null;
		String linkLabels = linkLabelProperty.getValue();
		if (linkLabels == null)
			return null;
		return Arrays.asList(linkLabels.split("\\|"));	
	}
}
