/*
 * A lineage-specific AnalysisException carrying a message and, optionally, the underlying cause,
 * so handlers for AnalysisException also catch it.
 */
package com.ibm.datastage.datalineage.service;

import com.ibm.datastage.analysis.service.AnalysisException;

public class StaticDataLineageException extends AnalysisException {

	private static final long serialVersionUID = -6564131036730693059L;

	public StaticDataLineageException(String message) {
		super(message);
	}

	public StaticDataLineageException(String message, Throwable cause) {
		super(message, cause);
	}

}
