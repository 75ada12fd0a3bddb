/*
 * Maps a job definition between the JobDef model and the JobDefn persisted form, covering version,
 * job type, the job's parameters and its stages. Parameters are mapped one by one through a
 * DSParameterDefDelegateMapper and stages through a DSStageDelegateMapper, both built once per
 * instance. In the persistent direction, a LinkHandler obtained from the mapper holds pin lists
 * that are initialised before stages are copied and cleared after link partners are set.
 */
package com.ibm.datastage.mapping.delegates.dstage.common;

import ASCLModel.JobDef;

import DataStageX.DSParameterDef;

import EditServ.JobDefn;
import EditServ.Parameters;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.delegates.dstage.DSParameterDefDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.DSStageDelegateMapper;
import com.ibm.datastage.mapping.util.JobTypeConverter;
import com.ibm.datastage.mapping.util.LinkHandler;
import com.ibm.datastage.mapping.util.RIDSynchroniser;
import com.ibm.datastage.repository.JobObjectLoaderException;

import org.eclipse.emf.common.util.EList;

public class JobDefDelegateMapper extends MainObjectDelegateMapper {
  private DSParameterDefDelegateMapper m_dsParameterDefDelegateMapper;

  private DSStageDelegateMapper m_dsStageDelegateMapper;

  protected LinkHandler m_linkHandler;

  /**
   * Builds the two child delegates directly, while the link handler is created through
   * mapper.getInstance with the mapper as its constructor argument.
   */
  public JobDefDelegateMapper(Mapper mapper) throws DSException {
    super(mapper);

    if (m_dsParameterDefDelegateMapper == null)
      m_dsParameterDefDelegateMapper = new DSParameterDefDelegateMapper(mapper);

    if (m_dsStageDelegateMapper == null)
      m_dsStageDelegateMapper = new DSStageDelegateMapper(mapper);

    if (m_linkHandler == null) {
      Object[] args = {mapper};

      m_linkHandler = (LinkHandler)mapper.getInstance(MapperFullyQualifiedClassName.LinkHandlerPath,
          args);
    }
  }

  protected void toPersistentModel(JobDef toCopy, JobDefn fromCopy)
      throws JobObjectLoaderException, DSException {
    super.toPersistentModel(toCopy, fromCopy);

    toCopy.setVersion(fromCopy.getJobVersion());
    // Job type goes through JobTypeConverter in both directions: fromESToCM here and fromCMToES in
    // fromPersistentModel.
    toCopy.setJobType(JobTypeConverter.fromESToCM(fromCopy.getJobType()));

    // Hook up the DSParameterDefs to be "owned" by the JobDef.
    Object[] args = {m_mapper};

    RIDSynchroniser ridSync = (RIDSynchroniser)m_mapper.getInstance(
        MapperFullyQualifiedClassName.RIDSynchroniserPath, args);

    EList toParameterDefList = toCopy.getHas_ParameterDef();
    EList fromParametersList = fromCopy.getParameters();

    // The loop below indexes both lists with the same i, so it depends on sync leaving
    // toParameterDefList with a DSParameterDef at every index of fromParametersList, in the same
    // order; otherwise get or the cast throws.
    ridSync.sync(toParameterDefList, fromParametersList, m_dsPackage.getDSParameterDef());

    for (int i = 0; i < fromParametersList.size(); i++) {
      DSParameterDef dsParameterDef = (DSParameterDef)toParameterDefList.get(i);
      Parameters parameters = (Parameters)fromParametersList.get(i);

      m_dsParameterDefDelegateMapper.toPersistentModel(dsParameterDef, parameters);
    }

    // Pin lists stay in place across the stage copy and the orphan and partner passes, and are
    // cleared at the end of this call.
    m_linkHandler.initPinLists();

    EList toStageList = toCopy.getContains_JobObject();

    m_dsStageDelegateMapper.copyStagesToPersistent(toStageList, fromCopy, fromCopy.getHasView());
    m_linkHandler.removeOrphans(toStageList);

    m_linkHandler.setPartners(toStageList);
    m_linkHandler.clearPinLists();
  }

  protected void fromPersistentModel(JobDefn toCopy, JobDef fromCopy) throws DSException {
    super.fromPersistentModel(toCopy, fromCopy);

    toCopy.setJobVersion(fromCopy.getVersion());
    toCopy.setJobType(JobTypeConverter.fromCMToES(fromCopy.getJobType()));

    // The job's Parameters objects.
    EList toList = toCopy.getParameters();

    // The ParameterDefs held directly under this job.
    EList fromList = fromCopy.getHas_ParameterDef();

    // Parameters are rebuilt rather than updated: existing entries are dropped and one new
    // Parameters is created per ParameterDef, in the same order. Each is added to the list before
    // its fields are filled.
    toList.clear();

    for (int i = 0; i < fromList.size(); i++) {
      Parameters toParameters = m_esFactory.createParameters();

      toList.add(toParameters);
      m_dsParameterDefDelegateMapper.fromPersistentModel(toParameters, (DSParameterDef)fromList.get(i));
    }

    // Stages are only copied when the whole object is being mapped,
    // not for a partial object map.
    if (!m_mapper.isPartialObjectMap())
      m_dsStageDelegateMapper.copyStagesFromPersistent(toCopy.getHasView(),
          fromCopy.getContains_JobObject());
  }
}
