/*
 * Carries an RTProjectInfo array as runtime results, stored by reference in the inherited
 * m_infoArray.
 */
package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.RTProjectInfo;

/**
 * The class that is returned from the Project API for DataStage.
 * 
 */
public class RTProjectResults extends RuntimeResults {

	private static final long serialVersionUID = 3962026561913542345L;
	
	public RTProjectResults(RTProjectInfo[] info) {
		setInfo(info);
	}
	
	public RTProjectResults() {
	}
	
	public void setInfo(RTProjectInfo[] info) {
		m_infoArray = info;
	}
	
	public RTProjectInfo[] getInfo() {
		// Unset or null input yields a fresh empty array, so its length matches the inherited
		// getTotalCount of 0.
		if (m_infoArray == null) {
			return new RTProjectInfo[0];
		}
		return (RTProjectInfo[])m_infoArray;
	}
	
}
