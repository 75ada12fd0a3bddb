/*
 * Carries one RTEngineInfo as runtime results, stored as the single element of the inherited
 * m_infoArray.
 */
package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.RTEngineInfo;

/**
 * The class that is returned from the Engine API for DataStage.
 * 
 */
public class RTEngineResult extends RuntimeResults {

	private static final long serialVersionUID = -355011076655270070L;
	
	public RTEngineResult(RTEngineInfo engineInfo) {
		setInfo(engineInfo);
	}
	
	public RTEngineResult() {
	}
	
	public void setInfo(RTEngineInfo engineInfo) {
		// Wrapping in a one-element array makes the inherited getTotalCount return 1, even when
		// engineInfo is null.
		m_infoArray = new RTEngineInfo[] { engineInfo };
	}
	
	public RTEngineInfo getInfo() {
		if (m_infoArray == null) {
			return null;
		}
		if (m_infoArray.length == 0) {
			return null;
		}
		return (RTEngineInfo)(m_infoArray[0]);
	}
	
}
