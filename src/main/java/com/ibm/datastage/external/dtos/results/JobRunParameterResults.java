package com.ibm.datastage.external.dtos.results;

import com.ibm.datastage.external.dtos.JobRunParameterInfo;

/**
 * A JobRunParameterResults object holds an array of JobRunParameterInfos.
 *
 */
public class JobRunParameterResults extends RuntimeResults {
	
	// For serialization
	private static final long serialVersionUID = -3759632588930809926L;

	/**
	 * JobRunParameterResults constructor
	 * @param array the array of JobRunParameterInfos
	 */
	public JobRunParameterResults(JobRunParameterInfo[] array) {
		super();
		// Null is accepted here and reads back as an empty parameter list.
		setInfo(array);
	}

	/**
	 * JobRunParameterResults constructor
	 */
	public JobRunParameterResults() {
		super();
	}
	
	/**
	 * Sets the array of JobRunParameterInfos
	 * @param array the array of JobRunParameterInfos
	 */
	public void setInfo(JobRunParameterInfo[] array)
	{
		m_infoArray = array;
	}
	
	/**
	 * Returns the array of JobRunParameterInfos
	 * @return the array of JobRunParameterInfos
	 */
	public JobRunParameterInfo[] getInfo()
    	{
		// Never null for callers. An unset array gives a zero-length one, while a set one is
		// shared, not copied.
		return (JobRunParameterInfo[]) (m_infoArray == null ? new JobRunParameterInfo[0] : m_infoArray);
    	}

}
