/*
 * Carries one SystemUsageInfo as usage results, as the single element of the inherited
 * m_infoArray.
 */
package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.SystemUsageInfo;

/**
 * The class that is returned from the Usage API for DataStage.
 * 
 */
public class SystemUsageResult extends UsageResults {

	private static final long serialVersionUID = 2738437685489419202L;
	
	public SystemUsageResult(SystemUsageInfo usageInfo) {
		setInfo(usageInfo);
	}
	
	public SystemUsageResult() {
	}
	
	public void setInfo(SystemUsageInfo usageInfo) {
		m_infoArray = new SystemUsageInfo[] { usageInfo };
	}
	
	public SystemUsageInfo getInfo() {
		// Null when nothing was set; a null element passed to setInfo also comes back as null.
		if (m_infoArray == null) {
			return null;
		}
		// Guards against an empty array assigned directly to the protected field.
		if (m_infoArray.length == 0) {
			return null;
		}
		return (SystemUsageInfo)(m_infoArray[0]);
	}
	
}
