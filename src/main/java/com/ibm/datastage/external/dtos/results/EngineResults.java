package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.EngineInfo;

/**
 * EngineResults holds an array of EngineInfo.
 *
 */
public class EngineResults extends RepositoryResults {

	/**
	 * For serialization
	 */
	private static final long serialVersionUID = 4284165506966436636L;
	
	/**
	 * EngineResults constructor
	 * @param array the array of EngineInfo
	 */
	public EngineResults(EngineInfo[] array) {
		super();
		// A null argument is stored as is, and getInfo then reports zero engines.
		setInfo(array);
	}

	/**
	 * EngineResults constructor
	 */
	public EngineResults() {
		super();
	}
	
	/**
	 * Sets the array of EngineInfo
	 * @param array the array of EngineInfo
	 */
	public void setInfo(EngineInfo[] array)
    	{
    		m_infoArray = array;
    	}
	
	/**
	 * Returns the array of EngineInfo
	 * @return the array of EngineInfo
	 */
	public EngineInfo[] getInfo()
    	{
		// An unset array gives a fresh empty array on each call. A set array is handed out without
		// copying.
		return (EngineInfo[]) (m_infoArray == null ? new EngineInfo[0] : m_infoArray);
    	}
}
