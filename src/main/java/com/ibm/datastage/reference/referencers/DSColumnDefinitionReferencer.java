/*
 * Resolves a DSColumnDefinition's DataElementName string into its BasedOn link to a DSDataElement.
 * The caller first calls primeRef to save the old name, then setRef, which hands the inherited
 * setRef the current name, the saved name and the DSDataElement cache, and then resets the saved
 * name.
 */
package com.ibm.datastage.reference.referencers;

import DataStageX.DSColumnDefinition;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.reference.ReferencerManager;
import com.ibm.datastage.reference.referencers.cache.ReferencerCache;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import org.eclipse.emf.ecore.EReference;

public class DSColumnDefinitionReferencer extends ForwardReferencerBase {
    private EReference m_basedOnDataItemDef     = asPackage.getDataItemBase_BasedOn_DataItemDef();
    private ReferencerCache m_dsDataElementTargets = getMainCache(dsPackage.getDSDataElement());
    /**
     * Name saved by primeRef; it is still "" when setRef runs without a prime first, and it is
     * reset after each setRef so it does not reach another object.
     */
    private String m_prevDataElementName        = "";

    public DSColumnDefinitionReferencer(ReferencerManager referencerManager) throws DSException {
        super(dsPackage.getDSColumnDefinition(), referencerManager);
    }

    protected DanglingRefDef[] declareDanglingRefDefs() {
        DanglingRefDef[] dangles = new DanglingRefDef[1];
        // The single dangling definition ties the DataElementName attribute to the BasedOn
        // reference and to the Name attribute of DSDataElement targets.
        dangles[0] =
                new DanglingRefDef(this, dsPackage.getDSColumnDefinition(), dsPackage.getDSColumnDefinition_DataElementName(),
                        m_basedOnDataItemDef, dsPackage.getDSDataElement(), asPackage.getMainObject_Name());
        return dangles;
    }

    /**
     * Primes the referencer with current ref values
     */
    public void primeRef(XMetaRepositoryObject fromObj) {
        DSColumnDefinition fromObject = (DSColumnDefinition)fromObj;
        m_prevDataElementName = MappingHandler.safelyGet(fromObject.getDataElementName());
    }

    /**
     * Actual referencing work pertaining to sourceObject goes here
     */
    public void setRef(XMetaRepositoryObject fromObj) throws DSException {
        DSColumnDefinition fromObject = (DSColumnDefinition)fromObj;
        String dataElementName = MappingHandler.safelyGet(fromObject.getDataElementName());

        setRef(fromObject,
               m_basedOnDataItemDef,
               m_dsDataElementTargets,
               dataElementName,
               m_prevDataElementName);

        // clear saved values
        m_prevDataElementName = "";
    }
}
