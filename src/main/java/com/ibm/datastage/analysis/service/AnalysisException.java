package com.ibm.datastage.analysis.service;

/**
 * 
 * The AnalysisException is the base exception of the analysis services.
 * 
 * AnalysisException.java.
 * 
 */
public class AnalysisException extends Exception {
	private static final long serialVersionUID = 976872365792653475L;
	
	public AnalysisException(String message) {
		super(message);
	}
	
	public AnalysisException(String message, Throwable cause) {
		super(message, cause);
	}
}
