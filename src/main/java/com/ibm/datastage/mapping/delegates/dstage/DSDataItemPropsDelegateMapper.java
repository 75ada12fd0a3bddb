/*
 * Copies shared properties in both directions between the editing-service objects (BaseColumn,
 * RtnArgument) and persistent DSDataItemProps through the mapper's mapCommon. The public
 * dontPersistEmptyProps overloads each pick the containment reference for their owner type and
 * pass it to one private method. That method detaches empty props so they are not stored, and
 * marks them for deletion when the owner already exists. For non-empty props on a new owner it
 * attaches them, optionally marks them for save, and then logs the mapping with the object tracer.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSColumnDefinition;
import DataStageX.DSDataItemProps;
import DataStageX.DSFlowVariable;
import DataStageX.DSParameterDef;

import EditServ.BaseColumn;
import EditServ.RtnArgument;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.delegates.dstage.common.XMetaRepositoryObjectDelegateMapper;
import com.ibm.datastage.mapping.util.EmptyObjectChecker;
import com.ibm.datastage.repository.ObjectTracer;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

public class DSDataItemPropsDelegateMapper extends XMetaRepositoryObjectDelegateMapper
{
    /**
     * Built in the constructor for the DSDataItemProps class and shared by every
     * dontPersistEmptyProps call to decide whether a props object carries any data.
     */
    private EmptyObjectChecker emptyObjectChecker;

    public DSDataItemPropsDelegateMapper(Mapper mapper) throws DSException
    {
        super(mapper);
        emptyObjectChecker = new EmptyObjectChecker(m_dsPackage.getDSDataItemProps(), m_logger);
    }

    public void fromPersistentModel(BaseColumn toCopy, DSDataItemProps fromCopy)
    {
        m_mapper.mapCommon(toCopy, fromCopy);
    }

    public void toPersistentModel(DSDataItemProps toCopy, BaseColumn fromCopy)
    {
        m_mapper.mapCommon(toCopy, fromCopy);
    }

    public void fromPersistentModel(RtnArgument toCopy, DSDataItemProps fromCopy)
    {
        m_mapper.mapCommon(toCopy, fromCopy);
    }

    public void toPersistentModel(DSDataItemProps toCopy, RtnArgument fromCopy)
    {
        m_mapper.mapCommon(toCopy, fromCopy);
    }

    public void dontPersistEmptyProps(DSColumnDefinition cmObj, DSDataItemProps cmProps, boolean newObject)
            throws DSException
    {
        // Column definitions always request change tracking, so non-empty props on a new column
        // are always marked for save.
        dontPersistEmptyProps(cmObj, m_dsPackage.getDSColumnDefinition_Has_DSDataItemProps(), cmProps, newObject, true);
    }

    /**
     * The only overload that lets the caller skip markForSave for new owners.
     */
    public void dontPersistEmptyProps(DSFlowVariable cmObj, DSDataItemProps cmProps, boolean newObject,
            boolean doChangeTrackForSave) throws DSException
    {
        dontPersistEmptyProps(cmObj, m_dsPackage.getDSFlowVariable_Has_DSDataItemProps(), cmProps, newObject,
                doChangeTrackForSave);
    }

    public void dontPersistEmptyProps(DSParameterDef cmObj, DSDataItemProps cmProps, boolean newObject)
            throws DSException
    {
        dontPersistEmptyProps(cmObj, m_dsPackage.getDSParameterDef_Has_DSDataItemProps(), cmProps, newObject, true);
    }

    private void dontPersistEmptyProps(EObject cmObj, EReference eRef, DSDataItemProps cmProps, boolean newObject,
            boolean doChangeTrackForSave) throws DSException
    {
        // With null props nothing happens, and the owner's reference is left as it is.
        if (cmProps != null)
        {
            if (emptyObjectChecker.isEmpty(cmProps))
            {
                // An existing owner may already have these props in the store, so they are
                // scheduled for deletion; props for a new owner were never saved.
                if (!newObject)
                {
                    m_mapper.markForDelete(cmProps); // mark for deletion if removing from the persistent store
                }
                // The reference is cleared for new and existing owners alike, so no empty props
                // object is ever attached.
                cmObj.eSet(eRef, null); // don't want empty props object(s) persisted
            }
            else
            // not empty
            {
                // Props on an existing owner are assumed to be attached already and are only
                // traced; on a new owner they are attached here.
                if (newObject)
                {
                    if (doChangeTrackForSave)
                    {
                        m_mapper.markForSave(cmProps);
                    }
                    cmObj.eSet(eRef, cmProps);
                }
                ObjectTracer objectTracer = (ObjectTracer) m_mapper.getInstance(
                        MapperFullyQualifiedClassName.ObjectTracerPath, new Object[] { m_mapper.getSingletonFactory() });
                // cmObj must be an XMetaRepositoryObject, or this cast throws ClassCastException.
                objectTracer.logToPersistentName(cmProps, (XMetaRepositoryObject) cmObj);
            }
        }
    }
}
