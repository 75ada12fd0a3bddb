package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSArgumentMap;

import EditServ.ArgumentMap;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.delegates.dstage.common.XMetaRepositoryObjectDelegateMapper;

/**
 * DSArgumentMap maps from/to EditServ/ArgumentMap
 */
public class DSArgumentMapDelegateMapper extends XMetaRepositoryObjectDelegateMapper
{
    /**
     * @param mapper
     * @throws DSException 
     */
    public DSArgumentMapDelegateMapper(Mapper mapper) throws DSException
    {
        super(mapper);
    }

    /**
     * Public, with exact interface parameter types, persistent type first, because
     * BaseDelegateMapper finds it through getMethod.
     */
    public void toPersistentModel(DSArgumentMap toCopy, ArgumentMap fromCopy)
    {
        super.toPersistentModel(toCopy, fromCopy);

        // set the argumentMap
        toCopy.setArgumentMap(fromCopy.getArgumentMap());

        // update references to this object
        m_objectTracer.logToPersistentName(toCopy);
    }

    /**
     * Here fromCopy is the DSX object and toCopy the EditServ one; as in the parent, they are
     * received EditServ first, because BaseDelegateMapper finds it through getMethod.
     */
    public void fromPersistentModel(ArgumentMap toCopy, DSArgumentMap fromCopy)
    {
        super.fromPersistentModel(toCopy, fromCopy);

        // set the argumentMap
        toCopy.setArgumentMap(fromCopy.getArgumentMap());

        // track this object
        m_objectTracer.logFromPersistentName(fromCopy);
    }
}
