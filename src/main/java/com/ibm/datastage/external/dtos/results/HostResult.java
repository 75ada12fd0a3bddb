package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.HostInfo;

/**
 * HostResult holds a single HostInfo.
 *
 */
public class HostResult extends UsageResults {

	/**
	 * For serialization
	 */
	private static final long serialVersionUID = 5153398209212894016L;

	/**
	 * HostResult constructor
	 * @param singleton the HostInfo
	 */
	public HostResult(HostInfo singleton) {
		super();
		setInfo(singleton);
	}

	/**
	 * HostResult constructor
	 */
	public HostResult() {
		super();
	}
	
	/**
	 * Sets the HostInfo
	 * @param singleton the HostInfo
	 */
	public void setInfo(HostInfo singleton)
    	{
		// The single HostInfo is wrapped in a one-element array, so even a null argument gives
		// length 1.
		m_infoArray = new HostInfo[] {singleton};
    	}
	
	/**
	 * Returns the HostInfo
	 * @return the HostInfo
	 */
	public HostInfo getInfo()
    	{
		// An unset array, an empty array and a stored null entry all give null.
		if (m_infoArray == null)
			return null;
		if (m_infoArray.length == 0)
			return null;
		return (HostInfo) m_infoArray[0];	
    	}
}
