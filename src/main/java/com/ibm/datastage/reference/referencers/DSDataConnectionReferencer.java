/*
 * Keeps two name-based links of a DSDataConnection current: its ParameterSet string to a
 * DSParameterSet, and its StageType string to a DSStageType. Each link has its own reference,
 * target cache and saved previous name. primeRef records both names before a change. setRef then
 * resolves each link through the inherited setRef, passing the current and saved names, and resets
 * each saved name right after its own call.
 */
package com.ibm.datastage.reference.referencers;

import DataStageX.DSDataConnection;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.reference.ReferencerManager;
import com.ibm.datastage.reference.referencers.cache.ReferencerCache;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import org.eclipse.emf.ecore.EReference;

/**
 * This stores the ref to the DSParameterSet containing the Connection parameter(s)
 * and the ref to the implementing DSStageType.
 */
public class DSDataConnectionReferencer extends ForwardReferencerBase {
    private EReference m_usesDSParameterSet      = dsPackage.getDSDataConnection_Uses_DSParameterSet();
    private ReferencerCache m_dsParameterSetTargets = getMainCache(dsPackage.getDSParameterSet());
    /**
     * Saved by primeRef and consumed and reset by setRef; it is empty when no prime came first.
     */
    private String m_prevParameterSetName       = "";

    private EReference m_implementedBy_DSStageType = dsPackage.getDSDataConnection_ImplementedBy_DSStageType();
    private ReferencerCache m_dsStageTypeTargets   = getMainCache(dsPackage.getDSStageType());
    /**
     * Plays the same role as m_prevParameterSetName, for the stage type link.
     */
    private String m_prevStageTypeName             = "";




    public DSDataConnectionReferencer(ReferencerManager referencerManager) throws DSException {
        super(dsPackage.getDSDataConnection(), referencerManager);
    }

    protected DanglingRefDef[] declareDanglingRefDefs() {
        DanglingRefDef[] dangles = new DanglingRefDef[2];
        // There is one entry per name attribute: ParameterSet feeds the Uses reference and
        // StageType feeds the ImplementedBy reference. Each is matched against the target's Name
        // attribute.
        dangles[0] = new DanglingRefDef(this, dsPackage.getDSDataConnection(), dsPackage.getDSDataConnection_ParameterSet(),
                                        m_usesDSParameterSet, dsPackage.getDSParameterSet(), asPackage.getMainObject_Name());
        dangles[1] = new DanglingRefDef(this, dsPackage.getDSDataConnection(), dsPackage.getDSDataConnection_StageType(),
                                        m_implementedBy_DSStageType, dsPackage.getDSStageType(), asPackage.getMainObject_Name());
        return dangles;
    }

    /**
     * Primes the referencer with current ref values
     */
    public void primeRef(XMetaRepositoryObject fromObj) {
        DSDataConnection fromObject = (DSDataConnection)fromObj;
        m_prevParameterSetName      = MappingHandler.safelyGet(fromObject.getParameterSet());
        m_prevStageTypeName         = MappingHandler.safelyGet(fromObject.getStageType());
    }

    /**
     * Actual referencing work pertaining to sourceObject goes here
     */
    public void setRef(XMetaRepositoryObject fromObj) throws DSException {
        DSDataConnection fromObject = (DSDataConnection)fromObj;
        String dsParameterSetName = MappingHandler.safelyGet(fromObject.getParameterSet());

        setRef(fromObject, m_usesDSParameterSet, m_dsParameterSetTargets, dsParameterSetName, m_prevParameterSetName);
        // clear saved values
        m_prevParameterSetName = "";

        // The parameter set name is already reset by this point, so a DSException from the call
        // below leaves only m_prevStageTypeName uncleared.
        String dsStageTypeName = MappingHandler.safelyGet(fromObject.getStageType());
        setRef(fromObject, m_implementedBy_DSStageType, m_dsStageTypeTargets, dsStageTypeName, m_prevStageTypeName);
        m_prevStageTypeName = "";
    }}
