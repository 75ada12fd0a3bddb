package com.ibm.datastage.export.exporter;

import DataStageX.DSDataQualitySpec;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSServiceException;
import com.ibm.datastage.export.dsx.DSXQSBuilder;
import com.ibm.datastage.export.exception.DSRepositoryExportException;
import com.ibm.datastage.repository.exception.DSRuntimeAccessException;
import com.ibm.datastage.repository.universe.UVAccessor;
import com.ibm.datastage.util.StringEscapeHelper;

/**
 * Performs export - of the runtime QS stage information from the universe.
 * 
 */
public class QSRuntimeExporter {

	/** Accessor to the DataStage universe. */
	private UVAccessor m_uvAccessor = null;

	/** DataStage object to be exported. */
	private DSDataQualitySpec m_QSObject = null;

	/**
	 * Constructor.
	 * 
	 * @param QSObject
	 *            The DataStage QS object.
	 * @param uvAccessor
	 *            The DataStage universe accessor.
	 */
	QSRuntimeExporter(DSDataQualitySpec QSObject, UVAccessor uvAccessor) {
		m_QSObject = QSObject;
		m_uvAccessor = uvAccessor;
	}

	/**
	 * Exports the runtime DataStage QS object into DSX form.
	 * 
	 * @return String The DataStage runtime information in DSX form.
	 */
	public String export() throws DSException, DSServiceException, DSRepositoryExportException,
			DSRuntimeAccessException {
		// Unlike job exports, no check is made here for whether this object can have runtime
		// information.
		String QSName = m_QSObject.getName();
		// The stored content is unescaped first, so the builder receives the plain text rather
		// than the escaped form.
		String QSDeployContent = StringEscapeHelper.unescape(m_QSObject.getContent());
		// The name is given both to the builder and to buildDSX.
		DSXQSBuilder dsxBuilder = new DSXQSBuilder(QSName, m_uvAccessor);
		String dsxOutput = dsxBuilder.buildDSX(QSName, QSDeployContent);

		return dsxOutput;
	}
}
