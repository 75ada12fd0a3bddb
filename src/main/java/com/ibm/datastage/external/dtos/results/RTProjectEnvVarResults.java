/*
 * Carries an RTProjectEnvVarInfo array as runtime results; the inherited getTotalCount gives its
 * length, or 0 while unset.
 */
package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.RTProjectEnvVarInfo;

/**
 * The class that is returned from the Project/EnvVar API for DataStage.
 * 
 */
public class RTProjectEnvVarResults extends RuntimeResults {

	private static final long serialVersionUID = -3570263134988123639L;
	
	public RTProjectEnvVarResults(RTProjectEnvVarInfo[] info) {
		setInfo(info);
	}
	
	public RTProjectEnvVarResults() {
	}
	
	public void setInfo(RTProjectEnvVarInfo[] info) {
		m_infoArray = info;
	}
	
	public RTProjectEnvVarInfo[] getInfo() {
		// Returns a fresh empty array when unset, so callers can loop without a null check.
		if (m_infoArray == null) {
			return new RTProjectEnvVarInfo[0];
		}
		return (RTProjectEnvVarInfo[])m_infoArray;
	}
	
}
