package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.FolderedObjectInfo;

/**
 * FolderedObjectResults holds an array of FolderedObjectInfo.
 *
 */
public class FolderedObjectResults extends RepositoryResults {

	/**
	 * FolderedObjectResults for serialization
	 */
	private static final long serialVersionUID = -4958430096221622977L;

	/**
	 * Constructor for FolderedObjectResults 
	 * @param array An array of FolderedObjectInfos
	 */
	public FolderedObjectResults(FolderedObjectInfo[] array) {
		super();
		// The array is kept by reference, so later changes by the caller to its elements or slots
		// show in this result.
		setInfo(array);
	}

	/**
	 * FolderedObjectResults constructor
	 */
	public FolderedObjectResults() {
		super();
	}

	/**
	 * Sets the array of FolderedObjectInfos
	 * @param array An array of FolderedObjectInfos
	 */
	public void setInfo(FolderedObjectInfo[] array)
    	{
    		m_infoArray = array;
    	}
	
	/**
	 * Returns the array of FolderedObjectInfos
	 * @return An array of FolderedObjectInfos
	 */
	public FolderedObjectInfo[] getInfo()
    	{
		// Never returns null. An unset array reads as an empty list of foldered objects.
		return (FolderedObjectInfo[]) (m_infoArray == null ? new FolderedObjectInfo[0] : m_infoArray);
    	}
}
