/*
 * Copies flow variables in both directions between the edit-service forms (OutputColumn and
 * StageVar) and the persistent DSFlowVariable. On the way in, it finds or creates a
 * DSDataItemProps and hands data type and key details to helper objects. It then stores the value
 * derivation in one of two ways: as a trivial derivation on the variable itself, or as a
 * DSDerivation in the HasValue_Derivation list. It empties whichever form goes unused. On the way
 * out, the first list entry wins, and the trivial form is read only when the list is empty.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import ASCLModel.JobObject;

import DataStageX.DSDataItemProps;
import DataStageX.DSDerivation;
import DataStageX.DSFlowVariable;
import DataStageX.DSStage;
import DataStageX.DataStageXFactory;
import DataStageX.DataStageXPackage;

import EditServ.OutputColumn;
import EditServ.StageVar;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.delegates.dstage.common.DataItemBaseDelegateMapper;
import com.ibm.datastage.mapping.util.DataTypeHandler;
import com.ibm.datastage.mapping.util.KeyHandler;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.mapping.util.RIDSynchroniser;
import com.ibm.datastage.mapping.util.SourceColumnHandler;
import com.ibm.datastage.reference.ReferencerFullyQualifiedClassName;
import com.ibm.datastage.reference.referencers.DSFlowVariableReferencer;
import com.ibm.datastage.reference.referencers.SourceColumnFixer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class DSFlowVariableDelegateMapper extends DataItemBaseDelegateMapper
{
	private DSDataItemPropsDelegateMapper m_dsDataItemPropsDelegateMapper;
	private DSDerivationDelegateMapper m_dsDerivationDelegateMapper;
	private DSFlowVariableReferencer m_dsFlowVariableReferencer;
	private DataTypeHandler m_dataTypeHandler;
	private KeyHandler m_keyHandler;
	/**
	 * Longest SourceColumnID the model allows, so a source column longer than this cannot be kept
	 * as a trivial derivation.
	 */
	private int m_maxSourceColumnIDLength =
			MappingHandler.getMaxLengthOfStringAttr(DataStageXPackage.eINSTANCE.getDSFlowVariable_SourceColumnID());
	/**
	 * Longest TableDef the model allows; toPersistentModel drops a longer value rather than
	 * persisting it.
	 */
	private int m_maxTableDefLength =
			MappingHandler.getMaxLengthOfStringAttr(DataStageXPackage.eINSTANCE.getDSFlowVariable_TableDef());
	private SourceColumnHandler m_sourceColumnHandler;
	
	public DSFlowVariableDelegateMapper(Mapper mapper) throws DSException
	{
		super(mapper);
		
		if (m_dsDataItemPropsDelegateMapper == null)
			m_dsDataItemPropsDelegateMapper = new DSDataItemPropsDelegateMapper(mapper);
		if (m_dsDerivationDelegateMapper == null)
			m_dsDerivationDelegateMapper = new DSDerivationDelegateMapper(mapper);
		if (m_dsFlowVariableReferencer == null) {
			Object[] args = {mapper.getReferencer()};
			// The referencer is built reflectively with the mapper's referencer as its only
			// argument, and init() runs once here before any primeRef or addRef call.
			m_dsFlowVariableReferencer = ((DSFlowVariableReferencer)mapper.getInstance(ReferencerFullyQualifiedClassName.DSFlowVariableReferencerPath, args));
			m_dsFlowVariableReferencer.init();
		}
		
		if (m_dataTypeHandler == null)
	    {
			Object[] args = {mapper};
			m_dataTypeHandler = (DataTypeHandler) mapper.getInstance(MapperFullyQualifiedClassName.DataTypeHandlerPath, args);
    }
		
		if (m_keyHandler == null)
			m_keyHandler = (KeyHandler)mapper.getInstance(MapperFullyQualifiedClassName.KeyHandlerPath, new Object[] {mapper});
    
		m_sourceColumnHandler = (SourceColumnHandler)mapper.getInstance(SourceColumnHandler.class.getName(), new Object[]{mapper.getDataStageXFactory()});
	}
	
	/**
	 * primeRef runs before any attribute is copied and addRef runs last, so the referencer sees
	 * the variable both before and after the whole mapping.
	 */
	public void toPersistentModel(DSFlowVariable toCopy, OutputColumn fromCopy) throws DSException
	{
		m_dsFlowVariableReferencer.primeRef(toCopy);
		
		super.toPersistentModel(toCopy, fromCopy);
		
		// Records whether the props object was made here and is not yet attached;
		// dontPersistEmptyProps receives this flag at the end.
		boolean newDSDataItemProps = false;
		DSDataItemProps dsDataItemProps = toCopy.getHas_DSDataItemProps();
		if (dsDataItemProps == null) {
			dsDataItemProps = DataStageXFactory.eINSTANCE.createDSDataItemProps();
			newDSDataItemProps = true;
		}
		
		m_dsDataItemPropsDelegateMapper.toPersistentModel(dsDataItemProps, fromCopy);
		
		// store the extended data type information 
		m_dataTypeHandler.fromESToCM(fromCopy, toCopy, dsDataItemProps);		
		
		m_keyHandler.toPersistentIsKey(toCopy, fromCopy);
		
		toCopy.setDataElementName(MappingHandler.nullIfEmpty(fromCopy.getDataType()));
		
		// Change tracking applies only to a variable held by a stage record or by a DSStage. It
		// decides whether the first Dimension is marked for save and which factory
		// getExistingOrNewDerivation uses.
		boolean doChangeTracking = 
                (toCopy.getOf_DSStageRecord() != null || toCopy.getOf_JobObject() instanceof DSStage);	

		// When changes are tracked, mark the Dimension for save.
		if (doChangeTracking)
			if (toCopy.getHas_Dimension().size() > 0)
				m_mapper.markForSave((EObject)toCopy.getHas_Dimension().get(0));
		
		Object[] args = {m_mapper};
		// Stays false unless a full value DSDerivation is written; the lookup derivation below
		// receives it, so it sees true only in that case.
		boolean markDerivationName = false;


		RIDSynchroniser ridSync = (RIDSynchroniser)m_mapper.getInstance(MapperFullyQualifiedClassName.RIDSynchroniserPath, args);
		// The second argument selects the value derivation here (true) and the lookup key
		// expression at the later call (false).
		if (m_dsDerivationDelegateMapper.needsDerivation(fromCopy, true)) {
			// Both tests must pass for the compact form. For example, with a limit of 64, a
			// trivial derivation whose source column has 80 characters still goes to the else
			// branch and gets a full DSDerivation.
			if ((m_dsDerivationDelegateMapper.hasTrivialDerivation(fromCopy) == true) &&
				(fromCopy.getSourceColumn().length() <= m_maxSourceColumnIDLength)) {
				m_dsDerivationDelegateMapper.storeTrivialDerivation(toCopy, fromCopy);
				// The list must be emptied because fromPersistentModel reads a list entry in
				// preference to the trivial derivation, so a stale entry would hide the new value.
				ridSync.clearList(toCopy.getHasValue_Derivation());
			}
			else {
				// The reverse case: the old trivial form is cleared so it cannot coexist with the
				// DSDerivation.
				m_dsDerivationDelegateMapper.clearTrivialDerivation(toCopy);
				DSDerivation dsDerivation = getExistingOrNewDerivation(toCopy.getHasValue_Derivation(), doChangeTracking);				
				m_dsDerivationDelegateMapper.toPersistentModel(dsDerivation, fromCopy, true, markDerivationName);
				markDerivationName = true;
			}			
		}
		else {
			// With no derivation needed, both stored forms are removed.
			m_dsDerivationDelegateMapper.clearTrivialDerivation(toCopy);
			ridSync.clearList(toCopy.getHasValue_Derivation());
			
			// An empty derivation on a column that qualifies for source-column fix-up is
			// registered with the referencer for later lookup.
			if (MappingHandler.isEmptyString(fromCopy.getDerivation()) &&
				SourceColumnFixer.isOutputColumnFixUpCandidate(fromCopy))
				m_dsDerivationDelegateMapper.addReferencerLookup(toCopy);
		}

		if (m_dsDerivationDelegateMapper.needsDerivation(fromCopy, false)) {
			DSDerivation dsKeyExpression = getExistingOrNewDerivation(toCopy.getHasLookup_Derivation(), doChangeTracking);				
			m_dsDerivationDelegateMapper.toPersistentModel(dsKeyExpression, fromCopy, false, markDerivationName);
		}
		else
			ridSync.clearList(toCopy.getHasLookup_Derivation());
		
		m_mapper.mapCommon(toCopy, fromCopy);
		
		// An over-long TableDef is logged and set to null instead of being written.
		if (MappingHandler.safelyGet(toCopy.getTableDef()).length() > m_maxTableDefLength) {
			m_logger.info("DSFlowVariable '" + MappingHandler.safelyGet(toCopy.getName()) + "' has TableDef attribute length " + toCopy.getTableDef().length() + " > " + m_maxTableDefLength + " - ignoring");
			toCopy.setTableDef(null);
		}

		m_dsDataItemPropsDelegateMapper.dontPersistEmptyProps(toCopy, dsDataItemProps, newDSDataItemProps, doChangeTracking);		
		
		m_dsFlowVariableReferencer.addRef(toCopy);
	}
	
	/**
	 * fromContainingJobObject is passed through to the derivation mapper for both the value and
	 * the lookup derivation.
	 */
	public void fromPersistentModel(OutputColumn toCopy, DSFlowVariable fromCopy, JobObject fromContainingJobObject)
			throws DSException
	{
		super.fromPersistentModel(toCopy, fromCopy);	
		
		DSDataItemProps dsDataItemProps = fromCopy.getHas_DSDataItemProps();
		// A missing props object is replaced by a fresh, unattached one, so the props mapper
		// always has something to read.
		if (dsDataItemProps == null)
			dsDataItemProps = DataStageXFactory.eINSTANCE.createDSDataItemProps();
		m_dsDataItemPropsDelegateMapper.fromPersistentModel(toCopy, dsDataItemProps);

		// store the extended data type information 
		m_dataTypeHandler.fromCMToES(fromCopy, toCopy);
		
		m_keyHandler.fromPersistentIsKey(toCopy, fromCopy);
    
		toCopy.setDataType(fromCopy.getDataElementName());
		
		// Only the first entry is read; any further entries are ignored.
		EList derivationsList = fromCopy.getHasValue_Derivation();
		if (derivationsList.size() > 0) {
			DSDerivation dsDerivation = (DSDerivation)derivationsList.get(0);
			m_dsDerivationDelegateMapper.fromPersistentModel(toCopy, dsDerivation, fromContainingJobObject, true);
		}
		else
			m_dsDerivationDelegateMapper.retrieveTrivialDerivation(toCopy, fromCopy, fromContainingJobObject);

		// Unlike the value derivation, a missing lookup derivation has no trivial fallback and
		// leaves the target untouched.
		EList keyExpressionsList = fromCopy.getHasLookup_Derivation();
		if (keyExpressionsList.size() > 0) {
			DSDerivation dsDerivation = (DSDerivation)keyExpressionsList.get(0);
			m_dsDerivationDelegateMapper.fromPersistentModel(toCopy, dsDerivation, fromContainingJobObject, false);
		}
		
		m_mapper.mapCommon(toCopy, fromCopy);
	}
	
	/**
	 * Stage variables skip the referencer, key and data-element steps and have no lookup
	 * derivation. They are always change-tracked, so true is passed to getExistingOrNewDerivation
	 * and dontPersistEmptyProps.
	 */
	protected void toPersistentModel(DSFlowVariable toCopy, StageVar fromCopy) throws DSException
	{
		super.toPersistentModel(toCopy, fromCopy);

		boolean newDSDataItemProps = false;
		DSDataItemProps dsDataItemProps = toCopy.getHas_DSDataItemProps();
		if (dsDataItemProps == null) {
			dsDataItemProps = DataStageXFactory.eINSTANCE.createDSDataItemProps();
			newDSDataItemProps = true;
		}
		
		// store the extended data type information 
		m_dataTypeHandler.fromESToCM(fromCopy, toCopy, dsDataItemProps);		
		
		Object[] args = {m_mapper};
		RIDSynchroniser ridSync = (RIDSynchroniser)m_mapper.getInstance(MapperFullyQualifiedClassName.RIDSynchroniserPath, args);
		if (m_dsDerivationDelegateMapper.needsDerivation(fromCopy)) {
			if ((m_dsDerivationDelegateMapper.hasTrivialDerivation(fromCopy) == true) &&
				(fromCopy.getSourceColumn().length() <= m_maxSourceColumnIDLength)) {
				m_dsDerivationDelegateMapper.storeTrivialDerivation(toCopy, fromCopy);
				ridSync.clearList(toCopy.getHasValue_Derivation());
			}
			else {
				m_dsDerivationDelegateMapper.clearTrivialDerivation(toCopy);
				DSDerivation dsDerivation = getExistingOrNewDerivation(toCopy.getHasValue_Derivation(), true);				
				m_dsDerivationDelegateMapper.toPersistentModel(dsDerivation, fromCopy);
			}
		}
		else {
			m_dsDerivationDelegateMapper.clearTrivialDerivation(toCopy);
			ridSync.clearList(toCopy.getHasValue_Derivation());
		}
		
		m_dsDataItemPropsDelegateMapper.dontPersistEmptyProps(toCopy, dsDataItemProps, newDSDataItemProps, true);		
	}
	
	protected void fromPersistentModel(StageVar toCopy, DSFlowVariable fromCopy, JobObject fromContainingJobObject)
	{
		super.fromPersistentModel(toCopy, fromCopy);
		
		// store the extended data type information 
		m_dataTypeHandler.fromCMToES(fromCopy, toCopy);
		
		EList derivationsList = fromCopy.getHasValue_Derivation();
		if (derivationsList.size() > 0) {
			DSDerivation dsDerivation = (DSDerivation)derivationsList.get(0);
			m_dsDerivationDelegateMapper.fromPersistentModel(toCopy, dsDerivation, fromContainingJobObject);
		}
		else
			m_dsDerivationDelegateMapper.retrieveTrivialDerivation(toCopy, fromCopy, fromContainingJobObject);
	}

	/**
	 * Reuses the first list entry when one exists. Otherwise it creates a derivation, from the
	 * mapper's tracking factory when doChangeTracking is set or from the static factory otherwise,
	 * and adds it to the list before returning it, so callers fill in an object that is already
	 * attached.
	 */
	private DSDerivation getExistingOrNewDerivation(EList derivationList, boolean doChangeTracking)
	{
		if (derivationList.size() > 0) {
			return (DSDerivation)derivationList.get(0);
		}
		else {
			DSDerivation dsDerivation;
			
			if (doChangeTracking)
				dsDerivation = m_dsFactory.createDSDerivation();
			else
				dsDerivation = DataStageXFactory.eINSTANCE.createDSDerivation(); 
			
			derivationList.add(dsDerivation);
			
			return dsDerivation;
		}
	}
	
	/**
	 * Lets other mappers register a variable for derivation lookup without going through
	 * toPersistentModel.
	 */
	public void addDerivationReferencerLookup(DSFlowVariable toCopy)
	{
		m_dsDerivationDelegateMapper.addReferencerLookup(toCopy);
	}
}
