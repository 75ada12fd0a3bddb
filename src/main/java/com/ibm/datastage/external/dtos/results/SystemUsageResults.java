/*
 * Carries an array of SystemUsageInfo as usage results, held by reference in the inherited
 * m_infoArray.
 */
package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.SystemUsageInfo;

/**
 * The class that is returned from the Usage API for DataStage.
 * 
 */
public class SystemUsageResults extends UsageResults {

	private static final long serialVersionUID = -8840827190278088447L;
	
	public SystemUsageResults(SystemUsageInfo[] usageInfo) {
		setInfo(usageInfo);
	}
	
	public SystemUsageResults() {
	}
	
	public void setInfo(SystemUsageInfo[] usageInfo) {
		m_infoArray = usageInfo;
	}
	
	public SystemUsageInfo[] getInfo() {
		// Returns a fresh empty array while unset, so callers can loop without a null check.
		if (m_infoArray == null) {
			return new SystemUsageInfo[0];
		}
		return (SystemUsageInfo[])m_infoArray;
	}
	
}
