package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.ODBLocatorInfo;

/**
 * An ODBLocatorResult holds a single ODBLocatorInfo.
 *
 */
public class ODBLocatorResult extends ODBResults {
	
	/**
	 * For serialization
	 */
	private static final long serialVersionUID = -6410680325200138683L;

	/**
	 * Constructor for ODBLocatorResult
	 * @param singleton a single ODBLocatorInfo
	 */
	public ODBLocatorResult(ODBLocatorInfo singleton) {
		// Java calls the no-arg superclass constructor implicitly here, so both constructors start
		// alike.
		setInfo(singleton);
	}

	/**
	 * Constructor for ODBLocatorResult
	 */
	public ODBLocatorResult() {
		super();
	}
	
	/**
	 * set a single ODBLocatorInfo
	 * @param singleton a single ODBLocatorInfo
	 */
	public void setInfo(ODBLocatorInfo singleton)
    	{
		// Wrapped as a one-element array, so a null argument still gives length 1.
		m_infoArray = new ODBLocatorInfo[] {singleton};
    	}
	
	/**
	 * Returns a single ODBLocatorInfo
	 * @return a single ODBLocatorInfo
	 */
	public ODBLocatorInfo getInfo()
    	{
		if (m_infoArray == null)
			return null;
		if (m_infoArray.length == 0)
			return null;
		return (ODBLocatorInfo) m_infoArray[0];	
    	}
}
