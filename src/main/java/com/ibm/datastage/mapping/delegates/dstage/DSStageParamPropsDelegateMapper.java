/*
 * Maps stage parameter properties between DSStageParamProps and StagePropType in both directions,
 * leaving all of the work to the mapper's common mapping.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSStageParamProps;

import EditServ.StagePropType;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.delegates.dstage.common.XMetaRepositoryObjectDelegateMapper;

import org.eclipse.emf.ecore.EObject;

public class DSStageParamPropsDelegateMapper extends XMetaRepositoryObjectDelegateMapper
{

    public DSStageParamPropsDelegateMapper(Mapper mapper) throws DSException
    {
        super(mapper);
    }

    /**
     * The transient object comes first here and the persistent object first in toPersistentModel,
     * as in the other delegates.
     */
    public void fromPersistentModel(StagePropType toCopy, DSStageParamProps fromCopy)
    {
        m_mapper.mapCommon((EObject)toCopy, (EObject)fromCopy);
    }

    public void toPersistentModel(DSStageParamProps toCopy, StagePropType fromCopy)
    {
        m_mapper.mapCommon((EObject)toCopy, (EObject)fromCopy);
    }
}
