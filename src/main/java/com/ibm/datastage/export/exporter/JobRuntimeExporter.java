package com.ibm.datastage.export.exporter;

import ASCLModel.JobTypeEnum;

import DataStageX.DSJobDef;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSServiceException;
import com.ibm.datastage.export.dsx.DSXExecJobBuilder;
import com.ibm.datastage.export.exception.DSNoRuntimeException;
import com.ibm.datastage.export.exception.DSRepositoryExportException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.repository.exception.DSRuntimeAccessException;
import com.ibm.datastage.repository.universe.UVAccessor;

import java.text.MessageFormat;

/**
 * Performs export - of the job runtime information from the universe.
 * 
 */
public class JobRuntimeExporter {
	/** Accessor to the DataStage universe. */
	private UVAccessor m_uvAccessor = null;

	/** DataStage object to be exported. */
	private DSJobDef m_jobObject = null;

	/** Job type. */
	private JobTypeEnum m_jobType = null;

	/**
	 * Constructor.
	 * 
	 * @param jobObject
	 *            The DataStage job object.
	 * @param uvAccessor
	 *            The DataStage universe accessor.
	 */
	JobRuntimeExporter(DSJobDef jobObject, UVAccessor uvAccessor) {
		// Only stores references; the job type is not read until export.
		m_jobObject = jobObject;
		m_uvAccessor = uvAccessor;
	}

	/**
	 * Exports the runtime DataStage object into DSX form.
	 * 
	 * @return String The DataStage runtime information in DSX form.
	 */
	public String export() throws DSException, DSServiceException, DSRepositoryExportException,
			DSRuntimeAccessException, DSNoRuntimeException {
		// Ensure the job object has runtime information.

		validateCanHaveRuntime();

		// validateCanHaveRuntime must run first, because it sets m_jobType, which buildDSX
		// receives.
		String jobName = m_jobObject.getName();
		DSXExecJobBuilder dsxBuilder = new DSXExecJobBuilder(jobName, m_uvAccessor);
		String dsxOutput = dsxBuilder.buildDSX(jobName, m_jobType);

		return dsxOutput;
	}

	/**
	 * Validate that the job object can have runtime information.
	 * 
	 * @throws DSNoRuntimeException
	 *             Thrown if a mainframe job is identified.
	 */
	private void validateCanHaveRuntime() throws DSNoRuntimeException {
		// The job type is re-read on every export call rather than at construction.
		m_jobType = m_jobObject.getJobType();

		// Mainframe jobs are rejected here, with the job name in the message, before the universe
		// is queried.
		if (m_jobType.equals(JobTypeEnum.MAINFRAME_LITERAL)) {
			throw new DSNoRuntimeException(MessageFormat.format(Messages
					.getString("JobRuntimeExporter_NO_RUNTIME"), m_jobObject.getName())); //$NON-NLS-1$
		}
	}
}
