package com.ibm.datastage.mapping.util;

import ASCLModel.JobObject;

import DataStageX.DSDerivation;
import DataStageX.DSFlowVariable;
import DataStageX.DSJobDef;
import DataStageX.DSLink;
import DataStageX.DSLocalContainerDef;
import DataStageX.DSMetaBag;
import DataStageX.DSOutputPin;
import DataStageX.DSSharedContainerDef;
import DataStageX.DSStage;
import DataStageX.DSStageRecord;
import DataStageX.DataStageXFactory;

import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.unmodelled.dataaccess.MetaBagHandler;
import com.ibm.datastage.util.LocalContainerHelper;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Utility class for handling sourceToTarget mapping.
 */
public class SourceColumnHandler {

    /**
     * The MBEntry owner key that will hold the (semicolon delimited) SourceColumnIDs of a DSFlowVariable
     */
    public static final String ORIGINAL_SOURCECOLUMN_MPOWNER = "SC";

    /**
     * A null factory is replaced by DataStageXFactory.eINSTANCE, so dataStageXFactory_ is never
     * null after construction.
     */
    private DSJulLogger logger_ = DSJulLogger.getLogger();
    private DataStageXFactory dataStageXFactory_;
    /**
     * Keyed by DSMetaBag, so each bag has at most one MetaBagHandler for the life of this object,
     * or until clearCache().
     */
    private HashMap<DSMetaBag, MetaBagHandler> metaBagHandlerCache_ = new HashMap<DSMetaBag, MetaBagHandler>();
    
    public SourceColumnHandler(DataStageXFactory dataStageXFactory) {
        dataStageXFactory_ = dataStageXFactory;
        if (dataStageXFactory_ == null) {
            logger_.warn("No DataStageXFactory passed to SourceColumnHandler - using default factory");
            dataStageXFactory_ = DataStageXFactory.eINSTANCE;
        }
    }
    
    /**
     * Remove any cached MetaBagHandler references
     */
    public void clearCache() {
        // Detach each cached handler from its bag before dropping it, so a handler still held
        // elsewhere no longer writes into the model.
        for (MetaBagHandler mbh: metaBagHandlerCache_.values())
            mbh.setDSMetaBag(null);
        metaBagHandlerCache_.clear();
    }
    
    /**
     * Builds "LinkName.ColumnName" for sources on a DSLink, and the bare column name for anything
     * else. Sources with an empty name are skipped, and duplicates collapse into one entry.
     */
    private HashSet<String> convertSourceColumnRelationshipToHashSet(List<DSFlowVariable> sourceColumnRelationship) {
        HashSet<String> hs = new HashSet<String>();
        for (DSFlowVariable sourceFlowVariable: sourceColumnRelationship) {
            String columnContainerName;
            JobObject columnContainer = sourceFlowVariable.getOf_JobObject();
            if (columnContainer != null  &&  columnContainer instanceof DSLink) {
                columnContainerName = sourceFlowVariable.getOf_JobObject() != null ? 
                        MappingHandler.safelyGet(sourceFlowVariable.getOf_JobObject().getName()) : "";
            }
            else {
                // We only support sourceColumn relationships back to DS Links
                columnContainerName = "";
            }
            String columnName = MappingHandler.safelyGet(sourceFlowVariable.getName());
            if (columnName.length() == 0)
                continue;
            String sourceColumn = (columnContainerName.length() == 0 ? "" : columnContainerName + ".") + columnName;
            hs.add(sourceColumn);
        }
        return hs;
    }
    /**
     * Joins the set with ";" and no trailing separator. Entries follow HashSet order, not list
     * order, so the order of the result is not stable; readers compare the text as a set.
     */
    private String convertSourceColumnRelationshipToString(List<DSFlowVariable> sourceColumnRelationship) {
        HashSet<String> hs = convertSourceColumnRelationshipToHashSet(sourceColumnRelationship);
        StringBuffer sb = new StringBuffer();
        boolean needSep = false;
        for (String sourceColumn: hs) {
            if (needSep)
                sb.append(";");
            sb.append(sourceColumn);
            needSep = true;
        }
        return sb.toString();
    }
    
    /**
     * Determine if the sourceColumn needs migrating.  The sourceColumn requires migrating if the sourceColumn
     * text in the CM does not contain all of the Mapping information now being saved.
     */
    private boolean doesSourceColumnNeedMigrating(String sourceColumnAttribute, 
    															List<DSFlowVariable> sourceColumnRelationship) {
        // if no mapping relationships then don't bother migrating anything - it is redundant
        if (sourceColumnRelationship.size() == 0)
            return false;

        // The stored text is split on ";" with blanks trimmed and empty pieces dropped. For
        // example, " A.x ; ;B.y" gives {A.x, B.y}.
        HashSet<String> sourceColumnAttributes = new HashSet<String>();
    	sourceColumnAttribute = MappingHandler.safelyGet(sourceColumnAttribute);
    	for (String s: sourceColumnAttribute.split(";")) {
    		s = s.trim();
    		if (s.length() == 0)
    			continue;
    		sourceColumnAttributes.add(s);
    	}
    	
    	// Only missing entries force a migration. Extra entries in the stored text, or a different
    	// order, leave it alone.
    	HashSet<String> sourceColumnRelationships = convertSourceColumnRelationshipToHashSet(sourceColumnRelationship);
    	// if all the source columns in the mapping information are already represented in the
    	// source column text of the CM then we don't need to migrate the source column information.
    	if (!sourceColumnAttributes.containsAll(sourceColumnRelationships))
    		return true;
    	return false;
    }
    
    /**
     * Only DSStage and DSLink owners have a bag; any other JobObject yields null. With
     * create=false the model is never modified.
     */
    private MetaBagHandler getMetaBagHandlerForJobObject(JobObject owningJobObject, boolean create) {
        DSMetaBag mb = null;
        if (owningJobObject instanceof DSStage) {
            mb = ((DSStage)owningJobObject).getOf_DSMetaBag();
            if (mb == null  &&  create) {
                mb = dataStageXFactory_.createDSMetaBag();
                ((DSStage)owningJobObject).setOf_DSMetaBag(mb);
            }
        }
        else if (owningJobObject instanceof DSLink) {
            // For a link, the bag is on the output pin of the link that actually carries the
            // columns. That link is resolved through local containers, and the link itself is used
            // when resolution finds nothing.
            DSLink columnContainingLink = LocalContainerHelper.resolveToColumnContainingLink((DSLink)owningJobObject);
            if (columnContainingLink == null)
                columnContainingLink = (DSLink)owningJobObject;
            mb = ((DSOutputPin)columnContainingLink.getFrom_OutputPin()).getHas_DSMetaBag();
            if (mb == null  &&  create) {
                mb = dataStageXFactory_.createDSMetaBag();
                ((DSOutputPin)columnContainingLink.getFrom_OutputPin()).setHas_DSMetaBag(mb);
            }
        }
        
        if (mb == null)
            return null;
        
        if (!metaBagHandlerCache_.containsKey(mb))
            metaBagHandlerCache_.put(mb, new MetaBagHandler(mb));
        
        return metaBagHandlerCache_.get(mb);
    }
    
    /**
     * Save key is "<flow variable save name>.<V|L>.<index>". For example, the second value
     * derivation of column Col in a record with internal ID R1 gives "R1.Col.V.1". The value list
     * is searched first, so it wins if a derivation appears in both lists. Returns null when no
     * key can be built.
     */
    private String getSaveNameForDSDerivation(DSDerivation derivation) {
        DSFlowVariable flowVariable = (DSFlowVariable) derivation.eContainer();
        if (flowVariable == null) {
            String msg = MessageFormat.format("Container of DSDerivation is null.  " +
            		"Expression: ''{0}''", derivation.getExpression());
        	logger_.warn(msg);
            return null;
            
        }
        // Value derivations are tagged "V", lookup derivations "L"
        int derivationIndex = flowVariable.getHasValue_Derivation().indexOf(derivation);
        String derivationType = "V";
        if (derivationIndex == -1) {
            derivationIndex = flowVariable.getHasLookup_Derivation().indexOf(derivation);
            derivationType = "L";
        }
        if (derivationIndex == -1) {
            String msg = MessageFormat.format("Invalid derivation index of -1.  " +
            		"Expression: ''{0}''", derivation.getExpression());
        	logger_.warn(msg);
            return null;
        }
        return getSaveNameForDSFlowVariable(flowVariable) + "." + derivationType + "." + String.valueOf(derivationIndex);
    }
    
    /**
     * Qualified by the stage record's internal ID when there is one, so same-named columns in
     * different records get distinct keys.
     */
    private String getSaveNameForDSFlowVariable(DSFlowVariable flowVariable) {
    	if (flowVariable.getOf_DSStageRecord() != null)
    		return flowVariable.getOf_DSStageRecord().getInternalID() + "." + flowVariable.getName();
    	
        return flowVariable.getName();
    }
    
    /**
     * Lookup the SourceColumn IDs for a specific flow variable.  This looks up the
     * value that has been preserved for migration in a DSMetaBag of the owning JobObject.
     * @param containingJobObject The JobObject that directly contains the flow variable.
     * @param flowVariable The flow variable for which to find the mapping key.
     * @return The mapping string value that has been preserved on the owning JobObject
     * for a flow variable, or the SourceColumnID of the flow variable if none was preserved.
     */
    public String getSourceColumnIDs(JobObject containingJobObject, DSFlowVariable flowVariable) {
    	String sourceColumn = null;
    	// Lookup only: passing false means reading never creates a DSMetaBag.
    	MetaBagHandler mbh = getMetaBagHandlerForJobObject(containingJobObject, false);
    	if (null != mbh) {
    		sourceColumn = mbh.getValue(SourceColumnHandler.ORIGINAL_SOURCECOLUMN_MPOWNER, getSaveNameForDSFlowVariable(flowVariable));
    	}
		// With no preserved entry, fall back to the current SourceColumnID; null becomes a value
		// from MappingHandler.safelyGet.
		if (sourceColumn == null) {
			sourceColumn = MappingHandler.safelyGet(flowVariable.getSourceColumnID());
		}
		return sourceColumn;
    }
    
    /**
     * Lookup the SourceColumn IDs for a specific DSDerivation.  This looks up the
     * value that has been preserved for migration in a DSMetaBag of the owning JobObject.
     * @param containingJobObject The JobObject that directly contains the flow variable.
     * @param derivation The derivation for which to find the mapping key.
     * @return The mapping string value that has been preserved on the owning JobObject
     * for a DSDerivation, or the SourceColumn of the derivation if none was preserved.
     */
    public String getSourceColumnIDs(JobObject containingJobObject, DSDerivation derivation) {
    	String sourceColumn = null;
    	MetaBagHandler mbh = getMetaBagHandlerForJobObject(containingJobObject, false);
    	if (null != mbh) {
    		sourceColumn = mbh.getValue(SourceColumnHandler.ORIGINAL_SOURCECOLUMN_MPOWNER, getSaveNameForDSDerivation(derivation));
    	}
    	// With no preserved entry, fall back to the derivation's current SourceColumn text.
    	if (sourceColumn == null) {
        	sourceColumn = MappingHandler.safelyGet(derivation.getSourceColumn());
    	}
        return sourceColumn;
    }
    
    /**
     * Migrate the mapping data for this job so that it will not be lost on the next save.
     * This is a two step process:
     *     1.  Save the mapping.
     *     2.  Change the "SourceColumn" string to be consistent with the mapping data.
     * @param job The job for which to migrate mapping.
     */
    public void migrateSourceColumns(DSJobDef job) {
        for (JobObject jobObject: job.getContains_JobObject()) {
            migrateSourceColumnsForJobObject(jobObject);
        }
    }
    
    /**
     * Migrate the mapping data for this shared container so that it will not be lost on the next save.
     * This is a two step process:
     *     1.  Save the mapping.
     *     2.  Change the "SourceColumn" string to be consistent with the mapping data.
     * @param container The shared container for which to migrate mapping.
     */
    public void migrateSourceColumns(DSSharedContainerDef container) {
        for (JobObject jobObject: container.getContains_JobObject()) {
            migrateSourceColumnsForJobObject(jobObject);
        }
    }
    
    private void migrateSourceColumnsForJobObject(JobObject jobObject) {
        if (jobObject instanceof DSLink) {
            DSLink link = (DSLink)jobObject;
            migrateSourceColumnsForDSFlowVariables(link, link.getContains_FlowVariable());
        }
        else if (jobObject instanceof DSStage) {
            DSStage stage = (DSStage)jobObject;
            for (DSStageRecord record: stage.getHas_DSStageRecord())
                migrateSourceColumnsForDSFlowVariables(stage, record.getHas_DSFlowVariable());
            migrateSourceColumnsForDSFlowVariables(stage, stage.getContains_FlowVariable());
        }
        // Separate from the checks above, so a local container is also walked after its own link
        // or stage handling. This recurses through nested containers.
        if (jobObject instanceof DSLocalContainerDef) {
            DSLocalContainerDef localContainer = (DSLocalContainerDef)jobObject;
            for (JobObject subJobObject: localContainer.getContains_JobObject()) {
                migrateSourceColumnsForJobObject(subJobObject);
            }
        }
    }
    
    /**
     * The list of flow variables must belong to containingJobObject, because the save key is
     * looked up in that object's bag.
     */
    private void migrateSourceColumnsForDSFlowVariables(JobObject containingJobObject, List<DSFlowVariable> flowVariables) {
        for (DSFlowVariable flowVariable: flowVariables) {
            List<DSFlowVariable> sourceColumnRelationship = flowVariable.getHasSource_FlowVariable();
            // Does a Derivation or Lookup exist
            // Yes: Migrate and change the Source Column of each value Derivation to the mapping
            if (flowVariable.getHasLookup_Derivation().size() > 0  ||  flowVariable.getHasValue_Derivation().size() > 0) {
                String sourceColumnRelationshipAsString = null;
                for (DSDerivation d: flowVariable.getHasValue_Derivation()) {
                    if (doesSourceColumnNeedMigrating(d.getSourceColumn(), sourceColumnRelationship)) {
                        // Preserve the old text in the bag before overwriting it. Reversing these
                        // two steps would store the new value and lose the original.
                        saveSourceColumnIDsToDSMetaBag(containingJobObject, d);
                        // Built once per flow variable and shared by every derivation that needs
                        // migrating.
                        if (sourceColumnRelationshipAsString == null)
                            sourceColumnRelationshipAsString = convertSourceColumnRelationshipToString(sourceColumnRelationship);
                        d.setSourceColumn(sourceColumnRelationshipAsString);
                    }
                }
            }
            // No:  Migrate and change the Source Column of the DSFlowVariable to the mapping
            else {
                if (doesSourceColumnNeedMigrating(flowVariable.getSourceColumnID(), sourceColumnRelationship)) {
                    saveSourceColumnIDsToDSMetaBag(containingJobObject, flowVariable);                
                    flowVariable.setSourceColumnID(convertSourceColumnRelationshipToString(sourceColumnRelationship));
                }
            }
        }
    }
    
    /**
     * Creates the owner's DSMetaBag if it is missing. A failed add is logged and not rethrown, and
     * the caller still overwrites the source column text.
     */
    public void saveSourceColumnIDsToDSMetaBag(JobObject containingJobObject, DSDerivation derivation) {
        String name = getSaveNameForDSDerivation(derivation);
        MetaBagHandler mbh = getMetaBagHandlerForJobObject(containingJobObject, true);
        if (mbh != null) {
            try {
                mbh.add(ORIGINAL_SOURCECOLUMN_MPOWNER, name, derivation.getSourceColumn(), null);
            } catch (IllegalAccessException e) {
                String msg = MessageFormat.format("Failed to add source column DSMetaBag entry for name = {0}, value = {1}",
                        name, MappingHandler.safelyGet(derivation.getSourceColumn()));
                logger_.warn(msg, e);
            }
        }            
    }
    
    /**
     * Same as the DSDerivation overload, but the key is the flow variable's save name and the
     * value is its SourceColumnID.
     */
    public void saveSourceColumnIDsToDSMetaBag(JobObject containingJobObject, DSFlowVariable flowVariable) {
        String name = getSaveNameForDSFlowVariable(flowVariable);
        MetaBagHandler mbh = getMetaBagHandlerForJobObject(containingJobObject, true);
        if (mbh != null) {
            try {
                mbh.add(ORIGINAL_SOURCECOLUMN_MPOWNER, name, flowVariable.getSourceColumnID(), null);
            } catch (IllegalAccessException e) {
                String msg = MessageFormat.format("Failed to add source column DSMetaBag entry for name = {0}, value = {1}",
                        name, MappingHandler.safelyGet(flowVariable.getSourceColumnID()));
                logger_.warn(msg, e);
            }
        }        
    }
}
