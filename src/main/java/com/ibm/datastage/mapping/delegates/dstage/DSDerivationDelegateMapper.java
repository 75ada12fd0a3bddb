package com.ibm.datastage.mapping.delegates.dstage;

import ASCLModel.JobObject;

import DataStageX.DSDerivation;
import DataStageX.DSFlowVariable;

import EditServ.OutputColumn;
import EditServ.StageVar;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.delegates.dstage.common.MainObjectDelegateMapper;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.mapping.util.SourceColumnHandler;
import com.ibm.datastage.reference.ReferencerFullyQualifiedClassName;
import com.ibm.datastage.reference.referencers.DerivationAndConstraintReferencer;
import com.ibm.datastage.reference.referencers.SourceColumnFixer;

/**
 * Maps DSDerivation and DSFlowVariable data to and from OutputColumn and StageVar edit objects,
 * and registers each persisted derivation with the derivation and constraint referencer.
 */
public class DSDerivationDelegateMapper extends MainObjectDelegateMapper
{
    private DSFunctionCallDelegateMapper m_dsFunctionCallDelegateMapper;

    private DerivationAndConstraintReferencer m_derivationAndConstraintReferencer;

    private SourceColumnHandler m_sourceColumnHandler;

    private static final String DERIVATION_NAME_MARKER = "LU";

    public DSDerivationDelegateMapper(Mapper mapper) throws DSException
    {
        super(mapper);

        if (m_dsFunctionCallDelegateMapper == null)
        {
            m_dsFunctionCallDelegateMapper = (DSFunctionCallDelegateMapper) mapper.getInstance(
                    MapperFullyQualifiedClassName.DSFunctionCallDelegateMapperPath, new Object[] { mapper });
        }

        if (m_derivationAndConstraintReferencer == null)
        {
            m_derivationAndConstraintReferencer = (DerivationAndConstraintReferencer) mapper.getInstance(
                    ReferencerFullyQualifiedClassName.DerivationAndConstraintReferencerPath,
                    new Object[] { mapper.getReferencer() });
        }

        // source column handler built from the DataStageX factory
        m_sourceColumnHandler = (SourceColumnHandler) mapper.getInstance(SourceColumnHandler.class.getName(),
                new Object[] { mapper.getDataStageXFactory() });
    }

    /**
     * Is the derivation in the incoming OutputColumn merely a copy of the source column?
     * 
     * @param fromCopy
     * @return If the derivation is trivial (merely a copy of the source column), returns true; otherwise returns false
     */
    protected boolean hasTrivialDerivation(OutputColumn fromCopy)
    {
        // A derivation is trivial only when it is non-empty, its parsed derivation and source
        // column equal it exactly, no stage variables are listed and the transform holds no
        // function calls.
        String derivation = MappingHandler.safelyGet(fromCopy.getDerivation());
        // An empty derivation is never trivial, so a cleared column never takes the trivial path.
        if (derivation.equals(""))
        {
            return false;
        }

        if (!derivation.equals(MappingHandler.safelyGet(fromCopy.getParsedDerivation())))
        {
            return false;
        }

        if (!derivation.equals(MappingHandler.safelyGet(fromCopy.getSourceColumn())))
        {
            return false;
        }

        if (!MappingHandler.isEmptyString(fromCopy.getStageVars()))
        {
            return false;
        }

        // function-calls have to be empty
        if (!m_dsFunctionCallDelegateMapper.isEmptyFunctionString(MappingHandler.safelyGet(fromCopy.getTransform())))
        {
            return false;
        }

        return true;
    }

    /**
     * Is the derivation in the incoming StageVar merely a copy of the source column?
     * 
     * @param fromCopy
     * @return If the derivation is trivial (merely a copy of the source column), returns true; otherwise returns false
     */
    protected boolean hasTrivialDerivation(StageVar fromCopy)
    {
        // Same rule as for OutputColumn, with the expression and parsed expression in place of the
        // derivation.
        String derivation = MappingHandler.safelyGet(fromCopy.getExpression());
        if (derivation.equals(""))
        {
            return false;
        }

        if (!derivation.equals(MappingHandler.safelyGet(fromCopy.getParsedExpression())))
        {
            return false;
        }

        if (!derivation.equals(MappingHandler.safelyGet(fromCopy.getSourceColumn())))
        {
            return false;
        }

        if (!MappingHandler.isEmptyString(fromCopy.getStageVars()))
        {
            return false;
        }

        // function-calls have to be empty
        if (!m_dsFunctionCallDelegateMapper.isEmptyFunctionString(MappingHandler.safelyGet(fromCopy.getTransform())))
        {
            return false;
        }

        return true;
    }

    /**
     * Has no trivial derivation, so it requires a reference
     * 
     * @param toCopy
     */
    protected void addReferencerLookup(DSFlowVariable toCopy)
    {
        // it requires a reference
        m_derivationAndConstraintReferencer.add(toCopy, true);
    }

    /**
     * Put the trivial derivation into the supplied DSFlowVariable, along with the reference itself
     * 
     * @param toCopy
     * @param fromCopy
     */
    protected void storeTrivialDerivation(DSFlowVariable toCopy, OutputColumn fromCopy)
    {
        // Only the derivation text is kept, as the source column ID; the referencer entry passes
        // false, where addReferencerLookup passes true.
        toCopy.setSourceColumnID(fromCopy.getDerivation());
        m_derivationAndConstraintReferencer.add(toCopy, false);
    }

    /**
     * Put the trivial derivation into the supplied DSFlowVariable, along with the reference itself
     * 
     * @param toCopy
     * @param fromCopy
     */
    protected void storeTrivialDerivation(DSFlowVariable toCopy, StageVar fromCopy)
    {
        toCopy.setSourceColumnID(fromCopy.getExpression());
        m_derivationAndConstraintReferencer.add(toCopy, false);
    }

    /**
     * Clear the trivial derivation.
     * 
     * @param toCopy
     */
    protected void clearTrivialDerivation(DSFlowVariable toCopy)
    {
        // Cleared to an empty string, not null.
        toCopy.setSourceColumnID("");
    }

    /**
     * @param toCopy
     * @param fromCopy
     * @param fromContainingJobObject
     */
    protected void retrieveTrivialDerivation(OutputColumn toCopy, DSFlowVariable fromCopy,
            JobObject fromContainingJobObject)
    {
        // An empty result leaves toCopy untouched. Otherwise the three text fields get the same
        // value and stage vars and transform are emptied, which is the shape hasTrivialDerivation
        // tests for.
        String derivation = m_sourceColumnHandler.getSourceColumnIDs(fromContainingJobObject, fromCopy);
        if (!derivation.equals(""))
        {
            toCopy.setDerivation(derivation);
            toCopy.setParsedDerivation(derivation);
            toCopy.setSourceColumn(derivation);
            toCopy.setStageVars("");
            toCopy.setTransform("");
        }
    }

    /**
     * @param toCopy
     * @param fromCopy
     * @param fromContainingJobObject
     */
    protected void retrieveTrivialDerivation(StageVar toCopy, DSFlowVariable fromCopy, JobObject fromContainingJobObject)
    {
        // Same rule as the OutputColumn overload, using expression and parsed expression.
        String derivation = m_sourceColumnHandler.getSourceColumnIDs(fromContainingJobObject, fromCopy);
        if (!derivation.equals(""))
        {
            toCopy.setExpression(derivation);
            toCopy.setParsedExpression(derivation);
            toCopy.setSourceColumn(derivation);
            toCopy.setStageVars("");
            toCopy.setTransform("");
        }
    }

    /**
     * Does the source OutputColumn contain enough information to warrant the creation of a derivation?
     * 
     * @param fromCopy
     * @param forMainDerivation
     * @return If derivation is empty, return false; otherwise it needs to be created, so return true
     */
    protected boolean needsDerivation(OutputColumn fromCopy, boolean forMainDerivation)
    {
        // A transform alone never warrants a derivation: the main derivation checks only
        // derivation, parsed derivation, source column and stage vars, and a join key ignores
        // PKeyTransform.
        if (forMainDerivation)
        // processing a derivation
        {
            // do we have sufficient information now to warrant the creation of a derivation?
            if (!MappingHandler.isEmptyString(fromCopy.getDerivation()))
            {
                return true; // needed
            }
            if (!MappingHandler.isEmptyString(fromCopy.getParsedDerivation()))
            {
                return true; // needed
            }
            if (!MappingHandler.isEmptyString(fromCopy.getSourceColumn()))
            {
                return true; // needed
            }
            if (!MappingHandler.isEmptyString(fromCopy.getStageVars()))
            {
                return true; // needed
            }
        }
        else
        // processing a join key
        {
            // do we have sufficient information now to warrant the creation of a join key?
            if (!MappingHandler.isEmptyString(fromCopy.getKeyExpression()))
            {
                return true; // needed
            }
            if (!MappingHandler.isEmptyString(fromCopy.getPKeyParsedDerivation()))
            {
                return true; // needed
            }
            if (!MappingHandler.isEmptyString(fromCopy.getPKeySourceColumn()))
            {
                return true; // needed
            }
        }
        return false; // don't bother creating the derivation, as no information present
    }

    /**
     * Does the source StageVar contain enough information to warrant the creation of a derivation?
     * 
     * @param fromCopy
     * @return If derivation is empty, return false; otherwise it needs to be created, so return true
     */
    protected boolean needsDerivation(StageVar fromCopy)
    {
        // do we have sufficient information now to warrant the creation of a derivation?
        if (!MappingHandler.isEmptyString(fromCopy.getExpression()))
        {
            return true; // needed
        }
        if (!MappingHandler.isEmptyString(fromCopy.getParsedExpression()))
        {
            return true; // needed
        }
        if (!MappingHandler.isEmptyString(fromCopy.getSourceColumn()))
        {
            return true; // needed
        }
        if (!MappingHandler.isEmptyString(fromCopy.getStageVars()))
        {
            return true; // needed
        }
        return false; // don't bother creating the derivation, as no information present
    }

    /**
     * @param toCopy
     * @param fromCopy
     * @param forMainDerivation
     * @param markName
     * @throws DSException
     */
    protected void toPersistentModel(DSDerivation toCopy, OutputColumn fromCopy, boolean forMainDerivation,
            boolean markName) throws DSException
    {
        // mark for referential lookup later
        if (markName)
        // mark it as being for lookup?
        {
            // The "LU" name marks the derivation for referential lookup; otherwise the name is
            // cleared, so a reused derivation never keeps the marker.
            toCopy.setName("LU"); // mark it
        }
        else
        {
            toCopy.setName("");
        }

        // do we process a derivation or a join key?
        if (forMainDerivation)
        // we process a derivation
        {
            toCopy.setExpression(fromCopy.getDerivation());
            toCopy.setParsedExpression(fromCopy.getParsedDerivation());
            toCopy.setSourceColumn(fromCopy.getSourceColumn());
            toCopy.setStageVars(fromCopy.getStageVars());
            // now do the function calls
            m_dsFunctionCallDelegateMapper.toPersistentRTList(toCopy, fromCopy.getTransform());
        }
        else
        // we process a join key
        {
            toCopy.setExpression(fromCopy.getKeyExpression());
            toCopy.setParsedExpression(fromCopy.getPKeyParsedDerivation());

            // If this derivation is the first lookup derivation of its flow variable and holds a RANGE(...)
            // expression, its source column is not set.
            boolean isRangeLookup;
            try
            {
                // A range lookup is the first entry in the containing flow variable's lookup list
                // whose parsed expression starts with "RANGE(", ignoring case. A container that is
                // not a DSFlowVariable, an empty list or a null value raises an exception and
                // counts as not a range lookup.
                isRangeLookup = (((DSFlowVariable) toCopy.eContainer()).getHasLookup_Derivation().get(0) == toCopy)
                        && toCopy.getParsedExpression().toUpperCase().startsWith("RANGE(");
            }
            catch (Exception e)
            // prevent any possible crash due to some unexpected model missing a Lookup for a Derivation
            {
                isRangeLookup = false;
            }
            // For a range lookup the source column is left as it was, not overwritten.
            if (!isRangeLookup)
            {
                toCopy.setSourceColumn(fromCopy.getPKeySourceColumn());
            }

            // A join key never carries stage variables.
            toCopy.setStageVars("");
            // now do the function calls
            m_dsFunctionCallDelegateMapper.toPersistentRTList(toCopy, fromCopy.getPKeyTransform());
        }

        // send mapping information to the objectTracer component
        m_objectTracer.logToPersistentName(toCopy, fromCopy);

        // add to the referencer
        boolean forceReferenceProcessing = false; // set to true to force reference processing

        // Reference processing is forced only when the expression is non-empty and the column is a
        // source column fix-up candidate.
        if (!MappingHandler.isEmptyString(toCopy.getExpression()))
        {
            // force reference processing for output columns that are source column fix-up candidates
            if (SourceColumnFixer.isOutputColumnFixUpCandidate(fromCopy))
            {
                forceReferenceProcessing = true;
            }
        }

        // Every derivation is added to the referencer, forced or not.
        m_derivationAndConstraintReferencer.add(toCopy, forceReferenceProcessing);
    }

    /**
     * Map an incoming DSDerivation to the specified OutputColumn
     * 
     * @param toCopy
     * @param fromCopy
     * @param fromContainingJobObject
     * @param forMainDerivation
     */
    protected void fromPersistentModel(OutputColumn toCopy, DSDerivation fromCopy, JobObject fromContainingJobObject,
            boolean forMainDerivation)
    {
        // The source column is rebuilt from the containing job object by the handler, not copied
        // from the stored source column text.
        String sourceColumn = m_sourceColumnHandler.getSourceColumnIDs(fromContainingJobObject, fromCopy);

        // do we process a derivation or a join key?
        if (forMainDerivation)
        // we process a derivation
        {
            toCopy.setDerivation(fromCopy.getExpression());
            toCopy.setParsedDerivation(fromCopy.getParsedExpression());
            toCopy.setSourceColumn(sourceColumn);
            toCopy.setStageVars(fromCopy.getStageVars());
            // now do the function calls
            toCopy.setTransform(m_dsFunctionCallDelegateMapper.fromPersistentRTList(fromCopy));
        }
        else
        // we process a join key
        {
            // A join key read leaves the column's stage vars unchanged.
            toCopy.setKeyExpression(fromCopy.getExpression());
            toCopy.setPKeyParsedDerivation(fromCopy.getParsedExpression());
            toCopy.setPKeySourceColumn(sourceColumn);
            // now do the function calls
            toCopy.setPKeyTransform(m_dsFunctionCallDelegateMapper.fromPersistentRTList(fromCopy));
        }

        // send mapping information to the objectTracer component
        m_objectTracer.logFromPersistentName(fromCopy, toCopy);
    }

    /**
     * @param toCopy
     * @param fromCopy
     * @throws DSException
     */
    protected void toPersistentModel(DSDerivation toCopy, StageVar fromCopy) throws DSException
    {
        // StageVar derivations are never marked with the lookup name.
        toCopy.setName("");
        toCopy.setExpression(fromCopy.getExpression());
        toCopy.setParsedExpression(fromCopy.getParsedExpression());
        toCopy.setSourceColumn(fromCopy.getSourceColumn());
        toCopy.setStageVars(fromCopy.getStageVars());
        // now do the function calls
        m_dsFunctionCallDelegateMapper.toPersistentRTList(toCopy, fromCopy.getTransform());

        // send mapping information to the objectTracer component
        m_objectTracer.logToPersistentName(toCopy, fromCopy);

        // add to the referencer
        m_derivationAndConstraintReferencer.add(toCopy, false);
    }

    /**
     * @param toCopy
     * @param fromCopy
     * @param fromContainingJobObject
     */
    protected void fromPersistentModel(StageVar toCopy, DSDerivation fromCopy, JobObject fromContainingJobObject)
    {
        // As for output columns, the source column comes from the handler rather than the stored
        // text.
        String sourceColumn = m_sourceColumnHandler.getSourceColumnIDs(fromContainingJobObject, fromCopy);
        toCopy.setExpression(fromCopy.getExpression());
        toCopy.setParsedExpression(fromCopy.getParsedExpression());
        toCopy.setSourceColumn(sourceColumn);
        // now do the function calls
        toCopy.setTransform(m_dsFunctionCallDelegateMapper.fromPersistentRTList(fromCopy));
        toCopy.setStageVars(fromCopy.getStageVars());

        // send mapping information to the objectTracer component
        m_objectTracer.logFromPersistentName(fromCopy, toCopy);
    }
}
