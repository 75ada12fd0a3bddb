package com.ibm.datastage.analysis.service;

/**
 * 
 * The ObjectNotFoundException is thrown when a specific analysis object can not
 * be found based on a unique resource identifier.
 * 
 * ObjectNotFoundException.java.
 * 
 */
public class ObjectNotFoundException extends AnalysisException {
	private static final long serialVersionUID = -866861131402064357L;
	private String objRid_;
	
	/**
	 * The identifier is kept apart from the message so a caller can read back which lookup failed.
	 */
	public ObjectNotFoundException(String message, String objID) {
		super(message);
		objRid_ = objID;
	}
	
	public String getObjectID() {
		return objRid_;
	}
}
