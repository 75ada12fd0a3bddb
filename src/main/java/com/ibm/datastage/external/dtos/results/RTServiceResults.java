/*
 * Carries an RTServiceInfo array as runtime results; setInfo keeps the caller's array itself, so
 * later changes to it show through getInfo.
 */
package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.RTServiceInfo;

/**
 * The class that is returned from the Service API for DataStage.
 * 
 */
public class RTServiceResults extends RuntimeResults {

	private static final long serialVersionUID = -8369705549264221110L;
	
	public RTServiceResults(RTServiceInfo[] info) {
		setInfo(info);
	}
	
	public RTServiceResults() {
	}
	
	public void setInfo(RTServiceInfo[] info) {
		m_infoArray = info;
	}
	
	public RTServiceInfo[] getInfo() {
		// Returns an empty array instead of null while unset.
		if (m_infoArray == null) {
			return new RTServiceInfo[0];
		}
		return (RTServiceInfo[])m_infoArray;
	}
	
}
